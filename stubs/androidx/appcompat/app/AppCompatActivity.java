// Stand-in for the compat library's activity base: a framework Activity whose
// getSupportActionBar() wraps the framework action bar.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    /**
     * The action bar wrapped as WindowDecorActionBar, or null when the theme gives none.
     */
    public WindowDecorActionBar getSupportActionBar() {
        // A new wrapper is made on each call; the library returns one kept action bar.
        return getActionBar() == null ? null : new WindowDecorActionBar(this);
    }
}
