// Stand-in for the ads SDK's base ad view: an empty frame whose manager c holds no ad interface,
// as the stand-in never fills.
package x1;

import android.content.Context;
import android.widget.FrameLayout;

import d2.e1_2;

public class j_2 extends FrameLayout {
    public final e1_2 c = new e1_2();

    public j_2(Context context) {
        super(context);
    }
}
