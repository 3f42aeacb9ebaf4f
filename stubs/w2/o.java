// Stand-in for the consent SDK's WebView factory: d() makes the form's blank WebView.
package w2;

public final class o {
    public final j_2 form;

    public o(j_2 form) {
        this.form = form;
    }

    public final n_2 d() {
        return new n_2(form);
    }
}
