// Stand-in for the ads SDK's start-up listener.
package callbacks;

public interface Callback {
}
