package b2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences holder: a is the app's private SharedPreferences.
 */
public final class d_2 {

    public final SharedPreferences a;

    public d_2(Context context, int mode) {
        this.a = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
