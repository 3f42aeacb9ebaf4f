// Stand-in for the compat library's action bar: wraps the framework action bar of an activity.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

public final class WindowDecorActionBar {
    public final Context mContext;
    public final ToolbarWidgetWrapper mDecorToolbar;
    public boolean mDisplayHomeAsUpSet;

    public WindowDecorActionBar(Activity activity) {
        this.mContext = activity;
        this.mDecorToolbar = new ToolbarWidgetWrapper(new Toolbar(activity));
    }
}
