// Stand-in for the shrunk Tasks library's continuation.
package q4;

public interface a_2 {
    Object e(i_2 task);
}
