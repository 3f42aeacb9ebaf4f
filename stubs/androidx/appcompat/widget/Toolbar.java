// Stand-in for the compat library's Toolbar: its title goes to the activity's framework action
// bar, and its root view is the activity's window.
package androidx.appcompat.widget;

import android.app.ActionBar;
import android.app.Activity;
import android.view.View;

public final class Toolbar {
    public final ActionBar bar;
    public final View root;

    public Toolbar(Activity activity) {
        this.bar = activity.getActionBar();
        this.root = activity.getWindow().getDecorView();
    }

    public final void setTitle(CharSequence title) {
        // The title goes to the framework action bar, while the library's Toolbar is a view that
        // shows the title itself.
        bar.setTitle(title);
    }

    public final View getRootView() {
        return root;
    }
}
