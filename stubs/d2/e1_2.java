// Stand-in for the ads SDK's ad view manager: i is the loaded ad's interface, null while no ad
// is held.
package d2;

public final class e1_2 {
    public z_2 i;
}
