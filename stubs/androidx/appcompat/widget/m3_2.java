// Stand-in for the compat library's toolbar wrapper: display options and title, written through
// to the framework action bar behind its Toolbar.
package androidx.appcompat.widget;

public final class m3_2 {
    public final Toolbar a;
    public int b;
    public boolean g;
    public CharSequence h;

    public m3_2(Toolbar toolbar) {
        this.a = toolbar;
        this.b = toolbar.bar.getDisplayOptions();
    }

    public final void a(int options) {
        b = options;
        a.bar.setDisplayOptions(options);
    }
}
