/*
 * Checks start-up in the order the user meets it. First come the splash's one-step-a-second
 * progress and hand-off, then the app-open ad manager, which the application starts loading and
 * which loads again when asked to show. After that come the banner that follows the activity
 * lifecycle and the consent form, which appears only when the stored consent status is 2. Library
 * behaviour is read back through log lines counted by logged().
 */
package com.valrolio.earphonesprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.RemoteException;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.internal.ads.AdInterface;
import com.google.android.gms.internal.consent_sdk.ConsentComponent;
import com.google.android.gms.internal.consent_sdk.FormWebView;
import com.google.android.ump.ConsentInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.earphones.ConsentFormListener;

/** The splash, the ad stand-ins and the consent flow at start. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static int logged(String tag, String text) {
        // Counts every log line under tag that contains text; the log holds all lines written
        // during the test, including those from application start.
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
    }

    @Test
    public void splashRisesOnceASecondThenOpensMainScreen() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // After one idle pass the bar already reads 1, and each second of looper time adds one.
        ShadowLooper.idleMainLooper();
        assertEquals(1, splash.progressBar.getProgress());
        // Three seconds later it reads 4 and the splash is still open. Two more seconds, five in
        // all, start MainActivity and finish the splash.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(4, splash.progressBar.getProgress());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appOpenAdLoadsAtStartAndOnShowAndBannerGetsLifecycle() {
        EarProfCle app = (EarProfCle) RuntimeEnvironment.getApplication();
        // The application is created before the test body runs, so its start-up load has already
        // failed once with no fill and cleared isLoading.
        assertEquals(1, logged("AppOpenAdManager", "onAdFailedToLoad: No fill."));
        assertFalse(app.startupManager.isLoading);

        List<String> released = new ArrayList<>();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // With no ad loaded, showAd calls the listener straight away and starts a second load,
        // which also fails.
        app.startupManager.showAd(activity, () -> released.add("released"));
        assertEquals(1, released.size());
        assertEquals(2, logged("AppOpenAdManager", "onAdFailedToLoad: No fill."));

        // The banner becomes adContainer's first child only once the main looper runs.
        ShadowLooper.idleMainLooper();
        assertSame(activity.adView, activity.adContainer.getChildAt(0));
        // The banner's interface is replaced with one that records calls, so the lifecycle calls
        // below can be seen in order after the earlier "released".
        activity.adView.manager.adInterface = new AdInterface() {
            @Override
            public void destroy() throws RemoteException {
                released.add("destroy");
            }

            @Override
            public void pause() throws RemoteException {
                released.add("pause");
            }

            @Override
            public void resume() throws RemoteException {
                released.add("resume");
            }
        };
        // pause, resume and destroy on the activity reach the banner in that order.
        controller.pause().resume().destroy();
        assertEquals(List.of("released", "pause", "resume", "destroy"), released);
    }

    @Test
    public void consentFormShowsOnceForStatusTwoAndDismissalLoadsItAgain() {
        ConsentInformation consent = ConsentComponent.of(RuntimeEnvironment.getApplication()).consentInformation.get();
        // commit writes synchronously, so the status is stored before the activity reads it at
        // launch.
        consent.storage.preferences.edit().putInt("consent_status", 2).commit();
        MainActivity activity = Helpers.launchMain(false);
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        FormWebView view = findForm(form);
        // Counted now, so the test can show that the second show below adds no dialog.
        int shown = ShadowDialog.getShownDialogs().size();

        // A second show of the same form is refused, and the check still runs and reloads.
        new ConsentFormListener(activity).onConsentFormLoadSuccess(view.form);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(1, logged("UserMessagingPlatform", "ConsentForm#show can only be invoked once."));
        assertEquals(1, logged("UserMessagingPlatform", "No available form can be built."));

        // Dismissing the form makes the app load it again, which logs a second no-form line.
        form.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(2, logged("UserMessagingPlatform", "No available form can be built."));
    }

    @Test
    public void consentFormStaysHiddenUnlessStatusTwo() {
        Helpers.launchMain(false);
        // Other dialogs may show at launch; none of them may hold the form.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(findForm(dialog));
        }
    }

    private static FormWebView findForm(Dialog dialog) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // The form's dialog holds a FormWebView as the content view's first child; any other
        // dialog gives null.
        return content.getChildAt(0) instanceof FormWebView ? (FormWebView) content.getChildAt(0) : null;
    }
}
