/*
 * Turns touches into press feedback and actions. Modes 0 and 1 swap a MainActivity button to its
 * pressed drawable on press and back on release. On release, mode 0 then opens EarProfAbb, and
 * mode 1 lists the saved profile files and shows their names in a dialog. Other modes post the
 * popup's resize runnable 250 ms after a press inside the showing popup and cancel it on any
 * release.
 */
package app.earphones;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;

import com.valrolio.earphonesprofile.EarProfAbb;
import com.valrolio.earphonesprofile.MainActivity;
import com.valrolio.earphonesprofile.R;

import java.io.File;
import java.util.Arrays;

import sorting.ModeComparator;

/**
 * Touch listener whose mode picks the behaviour: modes 0 and 1 need data to be a MainActivity, any
 * other mode needs a ListPopupWindow. A mismatched type throws ClassCastException on the first event.
 */
public final class TouchHandler implements View.OnTouchListener
{
    public final int mode;
    public final Object data;

    public TouchHandler(int mode, Object data) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        switch (mode) {
            case 0:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((MainActivity) data).abbButton.setBackgroundResource(R.drawable.abbk);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    MainActivity context = (MainActivity) data;
                    context.abbButton.setBackgroundResource(R.drawable.abb);
                    Intent intent = new Intent(context.activity, EarProfAbb.class);
                    context.startActivity(intent);
                }
                // Returning true on ACTION_DOWN keeps later events of the gesture coming,
                // including the ACTION_UP that triggers the action.
                return true;
            case 1:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((MainActivity) data).profilesButton.setBackgroundResource(R.drawable.lstk);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    MainActivity activity = (MainActivity) data;
                    activity.profilesButton.setBackgroundResource(R.drawable.lst);

                    // Profiles sit in a profiles folder under the app's files directory; a missing
                    // folder, an empty listing and a null listing from an I/O error all show the
                    // same toast.
                    File profilesDir = new File(activity.getFilesDir(), "profiles");
                    if (!profilesDir.exists()) {
                        Toast.makeText(activity, "No saved profiles", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    File[] profiles = profilesDir.listFiles(new app.earphones.ProfileFileFilter());
                    if (profiles == null || profiles.length == 0) {
                        Toast.makeText(activity, "No saved profiles", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    // Sorted with ModeComparator in mode 1 before the names are built, so dialog
                    // item i, profileNames[i] and profiles[i] all line up.
                    Arrays.sort(profiles, new ModeComparator(1));
                    String[] profileNames = new String[profiles.length];
                    for (int i = 0; i < profiles.length; i++) {
                        // Removes every occurrence, not only a trailing one: a.profile.profile
                        // becomes a.
                        profileNames[i] = profiles[i].getName().replace(".profile", "");
                    }

                    CharSequence[] items = new CharSequence[profileNames.length];
                    for (int i = 0; i < items.length; i++) {
                        items[i] = profileNames[i];
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Saved Profiles");
                    // Receives profileNames in dialog order, so a clicked item index i corresponds
                    // to profileNames[i].
                    SettingsDialogListener listener = new SettingsDialogListener(activity, profileNames, 1);
                    // Fills the builder's AlertParams directly; with a null negative listener,
                    // Cancel just dismisses the dialog.
                    AlertController.AlertParams params = builder.P;
                    params.mItems = items;
                    params.mOnClickListener = listener;
                    params.mNegativeButtonText = "Cancel";
                    params.mNegativeButtonListener = null;
                    builder.create().show();
                }
                return true;
            default:
                // Always returns false, so the view's own touch handling still runs.
                boolean handled = false;

                int action = event.getAction();
                // Coordinates are truncated to view-relative ints; a press at x -1 or at x equal
                // to the popup width counts as outside.
                int x = (int) event.getX();
                int y = (int) event.getY();

                if (action == MotionEvent.ACTION_DOWN) {
                    ListPopupWindow popup = (ListPopupWindow) data;
                    // The delayed post happens only for a down inside the popup's bounds while
                    // it is showing.
                    if (popup.mPopup != null && popup.mPopup.isShowing() && x >= 0 && x < popup.mPopup.getWidth() && y >= 0 && y < popup.mPopup.getHeight()) {
                        popup.mHandler.postDelayed(popup.mResizePopupRunnable, 250L);
                    }
                }

                if (action == MotionEvent.ACTION_UP) {
                    ListPopupWindow popup = (ListPopupWindow) data;
                    // Any release cancels a pending resize, whether or not one was posted.
                    popup.mHandler.removeCallbacks(popup.mResizePopupRunnable);
                }

                return handled;
        }
    }
}
