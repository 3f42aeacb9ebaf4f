// Stand-in for the consent SDK's form data: base URL a and page b.
package w2;

public final class l_2 {
    public final String a;
    public final String b;

    public l_2(String baseUrl, String html) {
        this.a = baseUrl;
        this.b = html;
    }
}
