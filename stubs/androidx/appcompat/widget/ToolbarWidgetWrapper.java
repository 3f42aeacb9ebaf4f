// Stand-in for the compat library's toolbar wrapper: display options and title, written through
// to the framework action bar behind its Toolbar.
package androidx.appcompat.widget;

public final class ToolbarWidgetWrapper {
    public final Toolbar mToolbar;
    public int mDisplayOpts;
    public boolean mTitleSet;
    public CharSequence mTitle;

    public ToolbarWidgetWrapper(Toolbar toolbar) {
        this.mToolbar = toolbar;
        this.mDisplayOpts = toolbar.bar.getDisplayOptions();
    }

    public final void setDisplayOptions(int options) {
        mDisplayOpts = options;
        // The options are written to the framework bar, while the library applies them to its
        // Toolbar's own views.
        mToolbar.bar.setDisplayOptions(options);
    }
}
