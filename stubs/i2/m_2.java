// Stand-in for the shrunk transport's work initializer: i is the work it schedules.
package i2;

public final class m_2 {
    public final Work i;

    public m_2(Work work) {
        i = work;
    }

    public interface Work {
        void b();
    }
}
