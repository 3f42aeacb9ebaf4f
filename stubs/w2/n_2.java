// Stand-in for the consent SDK's form WebView: blank, it takes the SDK's messages and ignores
// them; leaving the window, as when its dialog is dismissed, tells the form's dismissed listener.
package w2;

import android.webkit.WebView;

public final class n_2 extends WebView {
    public final j_2 form;

    public n_2(j_2 form) {
        super(form.a);
        this.form = form;
    }

    public final void a(String message, String arguments) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        w3.b_2 listener = form.j.getAndSet(null);
        if (listener != null) {
            listener.checkConsent();
        }
    }
}
