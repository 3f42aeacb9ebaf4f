// Stand-in for the consent SDK's storage.
package w2;

import android.content.Context;
import android.content.SharedPreferences;

public final class p_2 {
    public final SharedPreferences preferences;

    public p_2(Context context) {
        this.preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }
}
