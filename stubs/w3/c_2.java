// Stand-in for the consent SDK's form-loaded listener.
package w3;

public interface c_2 {
    void b(w2.j_2 form);
}
