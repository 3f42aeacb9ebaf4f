// Stand-in for the ads SDK's full-screen content callback: dismissed E, failed to show F, shown G.
package f4;

public abstract class e_2 {
    public e_2(int mode) {
    }

    public abstract void E();

    public abstract void F(x1.a_2 error);

    public abstract void G();
}
