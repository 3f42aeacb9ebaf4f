/*
 * Shared click handler for three dialogs. mode picks the action and data holds what that dialog
 * needs. Mode 0 reads a CheckBox and can turn off the volume tip. Mode 1 takes an array of profile
 * names, uses the tapped index to pick one and opens the options dialog handled by
 * ProfileActionListener. Any other mode reads a TextInputEditText and saves
 * activity.currentProfile under that name in filesDir/profiles.
 */
package app.earphones;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.valrolio.earphonesprofile.MainActivity;
import com.valrolio.earphonesprofile.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public final class SettingsDialogListener implements DialogInterface.OnClickListener{

    public final MainActivity activity;

    /**
     * Its type must match mode: CheckBox for 0, String[] for 1, TextInputEditText otherwise. A
     * mismatch throws ClassCastException when the dialog is clicked.
     */
    public final Object data;
    public final int mode;

    public SettingsDialogListener(final MainActivity mainActivity, final Object data, int mode){
        this.mode=mode;
        this.activity=mainActivity;
        this.data=data;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        switch (mode){
            case 0:
            {
                CheckBox showVolumeTip=(CheckBox)data;
                // Salva a preferência de não mostrar mais o tip de volume
                if (showVolumeTip.isChecked()) {
                    activity.prefs.preferences.edit().putBoolean("showVolumeTip", false).apply();
                }
                break;
            }
            case 1:
            {

                String[] profiles=(String[])data;
                // i is the tapped item's index. For example, tapping the second entry of {"a","b"}
                // picks "b".
                String profileName = profiles[i];

                // Mostra opções para o perfil selecionado
                String[] profileOptions = {
                        activity.getString(R.string.view_profile),
                        activity.getString(R.string.load_profile),
                        activity.getString(R.string.delete_profile)
                };

                AlertDialog.Builder profileOptionsDialog = new AlertDialog.Builder(activity);
                profileOptionsDialog.setTitle(profileName);
                ProfileActionListener optionListener = new ProfileActionListener(activity,profileName,0);
                AlertController.AlertParams params = profileOptionsDialog.P;
                // This order fixes the indices that ProfileActionListener mode 0 expects: 0 view,
                // 1 load, 2 delete.
                params.mItems = profileOptions;
                params.mOnClickListener = optionListener;
                // Cancel has no listener and only closes the dialog.
                params.mNegativeButtonText = "Cancel";
                params.mNegativeButtonListener = null;
                profileOptionsDialog.create().show();
                break;
            }
            default:
            {
                /**Dialog de perfil**/
                TextInputEditText profileNameInput = (TextInputEditText)data;
                String name = profileNameInput.getText().toString();
                // An empty name saves nothing and shows no toast.
                if (!name.isEmpty()) {
                    EarphoneProfile profile = activity.currentProfile;
                    // The name is set on the shared current profile before writing, so it stays
                    // even if the save fails.
                    profile.profileName = name;
                    try{
                        File dir = new File(activity.getFilesDir(), "profiles");
                        if (!dir.exists()) {
                            // If mkdirs fails, opening the stream below throws and the save error
                            // toast is shown.
                            dir.mkdirs();
                        }
                        // The path must stay filesDir/profiles/<name>.profile to match loading,
                        // deleting and ProfileFileFilter. An existing file of that name is
                        // overwritten; a name that leads out of that folder is refused.
                        File file = new File(dir, profile.profileName + ".profile");
                        // For example, the name "../x" gives filesDir/profiles/../x.profile, whose
                        // canonical parent is filesDir rather than profiles, so the save is
                        // refused.
                        if (!file.getCanonicalFile().getParentFile().equals(dir.getCanonicalFile())) {
                            throw new IOException("Profile path outside profiles directory: " + name);
                        }
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            try (ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                                // writeObject needs the profile and every object it references to
                                // be Serializable. Both streams are closed before the success
                                // toast.
                                oos.writeObject(profile);
                            }
                        }
                        Toast.makeText(activity, R.string.profile_saved, Toast.LENGTH_SHORT).show();
                    }catch(Exception e){
                        Toast.makeText(activity, R.string.profile_save_error, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
