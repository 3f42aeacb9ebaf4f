// Stand-in for the consent SDK's form-dismissed listener.
package w3;

public interface b_2 {
    void checkConsent();
}
