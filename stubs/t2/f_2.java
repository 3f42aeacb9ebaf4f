// Stand-in for the ads SDK's app-open ad: its service a and its content callback holder b.
package t2;

public class f_2 {
    public final a_2 a = new a_2();
    public final g_2 b = new g_2();
}
