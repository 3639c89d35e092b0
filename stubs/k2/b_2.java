// Stand-in for the shrunk transport's synchronization guard; a_2 is its critical section.
package k2;

public interface b_2 {
    interface a_2 {
        Object c();
    }
}
