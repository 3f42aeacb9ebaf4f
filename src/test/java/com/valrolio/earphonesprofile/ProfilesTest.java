/*
 * Tests the saved-profile flow under Robolectric. save() serializes an EarphoneProfile straight
 * into the app's files/profiles folder with a chosen modification time, so each test sets up the
 * list and its order without the sweep. openProfiles and choose drive two nested dialogs, the list
 * and then the options for the first entry, and then drain the main looper so toasts and started
 * screens exist before the asserts. The details tests build ProfileActivity directly from a
 * profile_name extra, and the last two tests call showProfile and computeAverage to pin the
 * quality bounds and the averaging rules.
 */
package com.valrolio.earphonesprofile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.earphones.EarphoneProfile;
import app.earphones.FrequencyResponse;

/** The saved profiles list, their options and the details screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

    /**
     * Each gain becomes one reading at 1000 Hz times its position, with no samples; for example
     * save("home", t, -10f, -20f) writes home.profile holding 1000 Hz at -10 dB and 2000 Hz at -20
     * dB.
     */
    private static File save(String name, long modified, float... gains) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "profiles");
        // The result of mkdirs is ignored, so an existing folder from an earlier save in the same
        // test is fine.
        dir.mkdirs();
        FrequencyResponse[] items = new FrequencyResponse[gains.length];
        for (int i = 0; i < gains.length; i++) {
            items[i] = new FrequencyResponse(1000 * (i + 1), gains[i], null);
        }
        EarphoneProfile profile = new EarphoneProfile(List.of(items));
        profile.profileName = name;
        File file = new File(dir, name + ".profile");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(profile);
        }
        // This is set after the stream closes, because closing stamps the file with the write
        // time. The list order rests on this value.
        file.setLastModified(modified);
        return file;
    }

    /** Presses the profiles button and returns the list it shows. */
    private static AlertDialog openProfiles(MainActivity activity) {
        Helpers.press(activity.profilesButton);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Picks the first listed profile and then its option: 0 view, 1 load, 2 delete. */
    private static void choose(MainActivity activity, int option) {
        // Item 0 is the newest profile; clicking it opens the options dialog, which becomes the
        // latest dialog for the next line.
        shadowOf(openProfiles(activity)).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        // Runs the work the option posted, such as toasts or starting an activity, so the caller
        // can assert on it at once.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void profilesButtonListsSavedProfilesNewestFirst() throws Exception {
        MainActivity activity = Helpers.launchMain(true);
        // Whatever dialog is latest right after launch must still be latest after the press, which
        // shows that an empty folder gives only a toast and no list dialog.
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        Helpers.press(activity.profilesButton);
        assertEquals("No saved profiles", ShadowToast.getTextOfLatestToast());
        assertSame(tip, ShadowAlertDialog.getLatestAlertDialog());

        // The files are saved oldest first with times 1,000,000,000 and 2,000,000,000 ms, so the
        // order checked below can come only from the modification time and not from the save
        // order.
        save("old", 1000000000L, -10f);
        save("new", 2000000000L, -10f);
        AlertDialog list = openProfiles(activity);
        assertEquals("Saved Profiles", shadowOf(list).getTitle().toString());
        assertArrayEquals(new CharSequence[] {"new", "old"}, shadowOf(list).getItems());
    }

    @Test
    public void profileOptionsViewLoadAndDelete() throws Exception {
        MainActivity activity = Helpers.launchMain(true);
        File file = save("home", 1000000000L, -10f, -20f);
        // Option 0 only starts ProfileActivity with the name as its profile_name extra; nothing is
        // loaded into the main screen yet.
        choose(activity, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("home", view.getStringExtra("profile_name"));

        // Option 1 loads the file: its two readings replace the spectrum's, and its name becomes
        // the current profile's.
        choose(activity, 1);
        assertEquals(activity.getString(R.string.profile_loaded), ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.spectrumView.frequencyResponses.size());
        assertEquals("home", activity.currentProfile.profileName);

        // Option 2 only asks for confirmation; the file must survive until the positive button is
        // pressed.
        choose(activity, 2);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.confirm_delete), shadowOf(confirm).getMessage().toString());
        assertTrue(file.exists());
        Helpers.click(confirm, AlertDialog.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertEquals(activity.getString(R.string.profile_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableOrMissingProfilesShowTheirErrors() throws Exception {
        MainActivity activity = Helpers.launchMain(true);
        // The profile is overwritten with bytes that are not a serialized object, so reading it
        // back fails.
        File file = save("broken", 1000000000L, -10f);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not a profile".getBytes());
        }
        EarphoneProfile before = activity.currentProfile;
        choose(activity, 1);
        assertEquals(activity.getString(R.string.profile_load_error), ShadowToast.getTextOfLatestToast());
        // Same instance, not just equal: a failed load must leave the previous profile in place.
        assertSame(before, activity.currentProfile);

        choose(activity, 2);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The file is removed between the confirmation and the press, so the deletion itself fails
        // and must report its own error.
        file.delete();
        Helpers.click(confirm, AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.profile_delete_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsShowTheProfileUnderATitledActionBarWithUp() throws Exception {
        // Gains of -20 and -30 average -25 dB, which falls in the Good band pinned by the quality
        // test below.
        save("desk", 1000000000L, -20f, -30f);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("profile_name", "desk")).setup().get();
        assertEquals("desk", activity.profileNameText.getText().toString());
        // Only the prefix is checked, since the date text depends on when the file was written.
        assertTrue(activity.creationDateText.getText().toString().startsWith("Created on "));
        assertEquals("Quality: Good", activity.qualityText.getText().toString());
        assertEquals(activity.getColor(android.R.color.holo_green_light), activity.qualityText.getCurrentTextColor());
        assertEquals("Average level: -25.0 dB", activity.averageDbText.getText().toString());
        assertEquals(2, activity.profileSpectrumView.frequencyResponses.size());
        assertTrue(activity.profileSpectrumView.showMinMaxLabels);

        ActionBar bar = activity.getActionBar();
        assertEquals(activity.getString(R.string.profile_details), bar.getTitle().toString());
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // A menu item with the home id stands for the Up arrow; handling it must report true and
        // finish the screen.
        MenuItem up = new RoboMenuItem(android.R.id.home);
        assertTrue(activity.onOptionsItemSelected(up));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailsRejectMissingProfilesAndPathsOutsideTheFolder() throws Exception {
        File outside = save("x", 1000000000L, -10f);
        // x.profile is moved one folder up, next to profiles, so "../x" names a real file; it must
        // still be refused, the same as "missing", which never existed.
        outside.renameTo(new File(outside.getParentFile().getParentFile(), "x.profile"));
        for (String name : new String[] {"missing", "../x"}) {
            ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                    new Intent().putExtra("profile_name", name)).setup().get();
            assertEquals(activity.getString(R.string.profile_load_error), activity.profileNameText.getText().toString());
        }
    }

    @Test
    public void qualityWordFollowsStrictBoundsOfTheAverage() {
        // No extra is given; showProfile is then fed each case directly.
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The bounds are strict, so each boundary falls to the lower word: -19.9 is Excellent, but
        // exactly -20 is Good, -30 is Average and -40 is Poor.
        Object[][] cases = {
            {-19.9f, "Excellent", android.R.color.holo_green_dark},
            {-20f, "Good", android.R.color.holo_green_light},
            {-30f, "Average", android.R.color.holo_orange_light},
            {-40f, "Poor", android.R.color.holo_red_light},
        };
        for (Object[] c : cases) {
            activity.showProfile(new EarphoneProfile(List.of(new FrequencyResponse(1000, (Float) c[0], null))));
            assertEquals("Quality: " + c[1], activity.qualityText.getText().toString());
            assertEquals(activity.getColor((Integer) c[2]), activity.qualityText.getCurrentTextColor());
        }
    }

    @Test
    public void averageIsTheMeanGainZeroWhenEmptyAndComputedOnce() {
        EarphoneProfile profile = new EarphoneProfile(List.of(new FrequencyResponse(100, -10f, null),
                new FrequencyResponse(200, -20f, null)));
        profile.computeAverage();
        // (-10 + -20) / 2 = -15.
        assertEquals(-15f, profile.averageGain, 0f);
        profile.items.add(new FrequencyResponse(300, -90f, null));
        // The list now holds -10, -20 and -90, which average -40, yet a second call must leave the
        // stored -15.
        profile.computeAverage();
        assertEquals(-15f, profile.averageGain, 0f);

        EarphoneProfile empty = new EarphoneProfile(List.of());
        empty.computeAverage();
        // An empty profile must give 0, not the NaN that 0 divided by 0 would give.
        assertEquals(0f, empty.averageGain, 0f);
    }
}
