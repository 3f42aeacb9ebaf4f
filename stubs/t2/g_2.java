// Stand-in for the ads SDK's full-screen content callback holder.
package t2;

import f4.e_2;

public final class g_2 {
    public e_2 a;
}
