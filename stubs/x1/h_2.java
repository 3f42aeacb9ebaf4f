// Stand-in for the ads SDK's banner view: never loads an ad and shows nothing.
package x1;

import android.content.Context;

public final class h_2 extends j_2 {
    public h_2(Context context) {
        super(context);
    }
}
