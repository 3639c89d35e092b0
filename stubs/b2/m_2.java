// Stand-in for the shrunk transport's parsed upload response: a is the next-request wait in ms.
package b2;

public final class m_2 {
    public final long a;

    public m_2(long nextRequestWaitMillis) {
        a = nextRequestWaitMillis;
    }
}
