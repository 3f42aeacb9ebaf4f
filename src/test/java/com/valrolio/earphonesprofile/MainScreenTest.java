/*
 * Drives MainActivity through Helpers and checks four behaviours. The first is the volume tip and
 * its don't-show preference, which carries across relaunches because the application's preferences
 * persist through the test. The second is the RECORD_AUDIO request with code 200 and what a denial
 * does. The last two are the range selector's thumbs feeding the activity's bounds, and the mic
 * label, icon and toasts as headset-plug broadcasts arrive.
 */
package com.valrolio.earphonesprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The volume tip, the microphone permission, the range and the headset. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void volumeTipShowsUntilDontShowIsTicked() {
        Helpers.launchMain(true);
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        // The tip is not cancelable, so it goes away only through its button.
        assertFalse(shadowOf(tip).isCancelable());
        // OK alone keeps the tip for the next start.
        Helpers.click(tip, AlertDialog.BUTTON_POSITIVE);
        // The same application and preferences are used, so a second launch shows a new tip.
        Helpers.launchMain(true);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(tip, again);

        ((CheckBox) again.findViewById(R.id.checkBoxDontShow)).setChecked(true);
        Helpers.click(again, AlertDialog.BUTTON_POSITIVE);
        MainActivity activity = Helpers.launchMain(true);
        assertFalse(activity.prefs.preferences.getBoolean("showVolumeTip", true));
        // The latest dialog is still the previous one, so the third launch showed no tip.
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void microphonePermissionIsAskedAndItsDenialClosesTheScreen() {
        MainActivity activity = Helpers.launchMain(false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);

        // Start without the permission asks again instead of testing.
        activity.startButton.performClick();
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        assertFalse(activity.testing);

        // Robolectric does not answer permission requests, so the result is delivered by calling
        // the handler directly.
        activity.onRequestPermissionsResult(200, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_required), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rangeSelectorSetsTheBoundsAndThumbsDoNotCross() {
        MainActivity activity = Helpers.launchMain(true);
        FrequencyRangeSelector range = activity.rangeSelector;
        // A press at the min thumb's spot takes min, and the move drags it to about 1000 Hz. A
        // press at the far right takes max and drags it to about 5000 Hz. The tolerances cover
        // rounding through pixel positions.
        Helpers.touch(range, MotionEvent.ACTION_DOWN, range.frequencyToX(20));
        Helpers.touch(range, MotionEvent.ACTION_MOVE, range.frequencyToX(1000));
        Helpers.touch(range, MotionEvent.ACTION_DOWN, range.frequencyToX(20000));
        Helpers.touch(range, MotionEvent.ACTION_MOVE, range.frequencyToX(5000));
        assertEquals(1000, activity.minFrequency, 10);
        assertEquals(5000, activity.maxFrequency, 50);

        // The press at 1000 Hz's x is 0 from min, so min is dragged; moving it to 10000 Hz stops
        // it at max, 5000.
        Helpers.touch(range, MotionEvent.ACTION_DOWN, range.frequencyToX(1000));
        Helpers.touch(range, MotionEvent.ACTION_MOVE, range.frequencyToX(10000));
        assertEquals(activity.maxFrequency, activity.minFrequency);
    }

    @Test
    public void headsetPlugSwitchesTheMicIndicator() {
        Context app = RuntimeEnvironment.getApplication();
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
        MainActivity activity = Helpers.launchMain(true);
        assertEquals(activity.getString(R.string.using_headset_mic), activity.micLabel.getText().toString());

        // State 0 means unplugged: the label falls back to the internal mic and a disconnect toast
        // appears.
        plug(app, 0, 0);
        assertEquals(activity.getString(R.string.using_internal_mic), activity.micLabel.getText().toString());
        assertEquals(R.drawable.ic_mic_builtin, shadowOf(activity.micIcon.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.headset_disconnected_message), ShadowToast.getTextOfLatestToast());

        plug(app, 1, 1);
        assertEquals(R.drawable.ic_mic_headset, shadowOf(activity.micIcon.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.headset_connected_message), ShadowToast.getTextOfLatestToast());

        // A headset without a microphone keeps the internal one, with no toast.
        ShadowToast.reset();
        plug(app, 1, 0);
        assertEquals(activity.getString(R.string.using_internal_mic), activity.micLabel.getText().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    private static void plug(Context app, int state, int microphone) {
        // state and microphone are the extras of the platform's headset-plug broadcast, 1 meaning
        // plugged in and having a microphone. Idling lets the activity's receiver run on the main
        // looper.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state).putExtra("microphone", microphone));
        ShadowLooper.idleMainLooper();
    }
}
