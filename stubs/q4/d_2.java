// Stand-in for the shrunk Tasks library's on-complete listener.
package q4;

public interface d_2 {
    void f(i_2 task);
}
