// Stand-in for the compat library's activity base: a framework Activity whose s() wraps the
// framework action bar.
package d;

import android.app.Activity;

public class o extends Activity {
    /**
     * The action bar wrapped as z0_2, or null when the theme gives none.
     */
    public z0_2 s() {
        return getActionBar() == null ? null : new z0_2(this);
    }
}
