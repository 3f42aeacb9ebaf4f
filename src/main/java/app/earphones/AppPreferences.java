/*
 * Opens the private file named after the package plus "_preferences", which is the platform's
 * default preferences file; callers read and write it through the public field.
 */
package app.earphones;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences holder: preferences is the app's private SharedPreferences.
 */
public final class AppPreferences {

    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
