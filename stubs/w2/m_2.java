// Stand-in for the consent SDK's WebView client.
package w2;

import android.webkit.WebViewClient;

public final class m_2 extends WebViewClient {
    public final n_2 view;

    public m_2(n_2 view) {
        this.view = view;
    }
}
