// Stand-in for the shrunk Tasks library's on-success listener.
package q4;

public interface f_2 {
    void c(Object result);
}
