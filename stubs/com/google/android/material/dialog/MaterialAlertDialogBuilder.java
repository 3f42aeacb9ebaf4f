// Stand-in for the material alert dialog builder: the compat builder.
package com.google.android.material.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    public MaterialAlertDialogBuilder(Context context) {
        // Skips the Material theme overlay.
        super(context);
    }
}
