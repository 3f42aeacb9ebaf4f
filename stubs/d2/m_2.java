// Stand-in for the ads SDK's flag registry: every flag reads false.
package d2;

public final class m_2 {
    public static final m_2 d = new m_2();
    public final m_2 c = this;

    public final Object a(Object flag) {
        return Boolean.FALSE;
    }
}
