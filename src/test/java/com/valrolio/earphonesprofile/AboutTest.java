/*
 * Starts at the main screen with the microphone granted and presses its about button. It opens
 * EarProfAbb from the intent that press started, then presses each about button in turn. Every
 * press is checked twice: the pressed and idle background images, and the intent it launched.
 */
package com.valrolio.earphonesprofile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The about screen and its five buttons. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private static int background(View view) {
        // The resource id the background drawable was loaded from, which tells the pressed image
        // from the idle one.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Holds the button down, checks its pressed image, releases it and returns what it started. */
    private static Intent press(EarProfAbb activity, View button, int pressed, int idle) {
        Helpers.touch(button, MotionEvent.ACTION_DOWN, 1);
        assertEquals(pressed, background(button));
        Helpers.touch(button, MotionEvent.ACTION_UP, 1);
        assertEquals(idle, background(button));
        // getNextStartedActivity removes the intent it returns, so each press sees only the intent
        // it started itself.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aboutButtonOpensTheScreenWhoseButtonsStartTheirIntents() {
        MainActivity main = Helpers.launchMain(true);
        Helpers.touch(main.abbButton, MotionEvent.ACTION_DOWN, 1);
        assertEquals(R.drawable.abbk, background(main.abbButton));
        Helpers.touch(main.abbButton, MotionEvent.ACTION_UP, 1);
        assertEquals(R.drawable.abb, background(main.abbButton));
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(EarProfAbb.class.getName(), about.getComponent().getClassName());
        // Built from the started intent, so the screen receives exactly what the main screen sent.
        EarProfAbb activity = Robolectric.buildActivity(EarProfAbb.class, about).setup().get();

        Intent web = press(activity, activity.webButton, R.drawable.webk, R.drawable.web);
        assertEquals(Uri.parse(activity.getString(R.string.strmweb)), web.getData());
        Intent video = press(activity, activity.videoButton, R.drawable.cttubek, R.drawable.cttube);
        assertEquals(Uri.parse(activity.getString(R.string.videoUrl)), video.getData());
        // Share and mail start a wrapper intent, as a chooser does; the real intent is read from
        // its EXTRA_INTENT.
        Intent share = press(activity, activity.shareButton, R.drawable.ctsharek, R.drawable.ctshare)
                .getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.valrolio.earphonesprofile",
                share.getStringExtra(Intent.EXTRA_TEXT));
        Intent mail = press(activity, activity.mailButton, R.drawable.ctmailk, R.drawable.ctmail)
                .getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // With activity checks off, the market-scheme intent is started as it is.
        Intent store = press(activity, activity.moreAppsButton, R.drawable.adsk, R.drawable.ads);
        assertEquals("market://details?id=com.valrolio.earphonesprofile", store.getDataString());
        // Without a store app the same listing opens on the web.
        String listing = "https://play.google.com/store/apps/details?id=com.valrolio.earphonesprofile";
        // checkActivities(true) makes a start throw ActivityNotFoundException when no activity
        // resolves the intent. Only the web listing is registered, so the market intent now fails
        // and the web one is started. This must run last, because the other buttons' intents are
        // not registered and would now fail too.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(listing)), new ResolveInfo());
        assertEquals(listing, press(activity, activity.moreAppsButton, R.drawable.adsk, R.drawable.ads).getDataString());
    }
}
