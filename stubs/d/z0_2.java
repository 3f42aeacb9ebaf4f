// Stand-in for the compat library's action bar: wraps the framework action bar of an activity.
package d;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.m3_2;

public final class z0_2 {
    public final Context a;
    public final m3_2 e;
    public boolean h;

    public z0_2(Activity activity) {
        this.a = activity;
        this.e = new m3_2(new Toolbar(activity));
    }
}
