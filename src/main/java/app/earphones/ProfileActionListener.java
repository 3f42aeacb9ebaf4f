/*
 * Handles taps in the dialogs for one saved profile, named by profileName. In mode 0, the options
 * list, the tapped index picks one of three actions. View opens ProfileActivity with the name as
 * an extra. Load reads filesDir/profiles/<name>.profile back into activity.currentProfile and
 * redraws the graph. Delete opens a yes/no confirmation whose yes button is a new listener of this
 * class in mode 1. Any other mode deletes that file and reports the result in a toast.
 */
package app.earphones;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.valrolio.earphonesprofile.MainActivity;
import com.valrolio.earphonesprofile.ProfileActivity;
import com.valrolio.earphonesprofile.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

public final class ProfileActionListener implements DialogInterface.OnClickListener{

    public final MainActivity activity;

    public final String profileName;
    public final int mode;

    public ProfileActionListener(final MainActivity mainActivity, final String profileName, int mode){
        this.mode=mode;
        this.activity=mainActivity;
        this.profileName=profileName;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int j) {
                /**Opção de profile**/
        switch (mode){
            case 0:{
                switch (j) {
                    case 0: { // Visualizar perfil
                        Intent intent = new Intent(activity, ProfileActivity.class);
                        intent.putExtra("profile_name", profileName);
                        activity.startActivity(intent);
                        break;
                    }

                    case 1: { // Carregar perfil

                        try {
                            // This is the same path that SettingsDialogListener writes, holding
                            // one serialized EarphoneProfile.
                            File file = new File(activity.getFilesDir() + "/profiles/", profileName + ".profile");
                            try (FileInputStream fis = new FileInputStream(file)) {
                                try (ObjectInputStream ois = new ObjectInputStream(fis)) {
                                    // currentProfile changes only when both the read and the cast
                                    // succeed. A missing file, a stream error or an object of
                                    // another class lands in the catch and shows
                                    // profile_load_error.
                                    activity.currentProfile = (EarphoneProfile) ois.readObject();

                                    // Atualiza a visualização do gráfico
                                    if (activity.currentProfile.items != null && !activity.currentProfile.items.isEmpty()) {
                                        activity.spectrumView.setFrequencyResponses(activity.currentProfile.items);
                                        // invalidate makes the view redraw with the new responses.
                                        activity.spectrumView.invalidate();
                                    }
                                    Toast.makeText(activity, R.string.profile_loaded, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(activity, R.string.profile_load_error, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 2: { // Excluir perfil
                        AlertDialog.Builder confirmDialog = new AlertDialog.Builder(activity);
                        confirmDialog.setTitle(profileName);
                        AlertController.AlertParams params = confirmDialog.P;
                        // The message is set through the builder's params and resolved from the
                        // params' context.
                        params.mMessage = params.mContext.getText(R.string.confirm_delete);
                        // Mode 1 carries the same name, so yes deletes this profile. No has no
                        // listener and only closes the dialog.
                        confirmDialog.setPositiveButton(R.string.yes, new ProfileActionListener(activity, profileName, 1));
                        confirmDialog.setNegativeButton(R.string.no, null);
                        confirmDialog.create().show();
                        break;
                    }
                }
                break;
            }
            default:{
                try {
                    File file = new File(activity.getFilesDir() + "/profiles/", profileName + ".profile");
                    // delete returns false rather than throwing when the file is missing or cannot
                    // be removed, which leads to the error toast.
                    if (file.delete()) {
                        Toast.makeText(activity, R.string.profile_deleted, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, R.string.profile_delete_error, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, R.string.profile_delete_error, Toast.LENGTH_SHORT).show();
                }
            }

        }
    }
}
