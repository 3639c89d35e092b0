// Stand-in for the shrunk Tasks library's Task: n() success, j() result, i() exception.
package q4;

public abstract class i_2 {
    public abstract boolean n();

    public abstract Object j();

    public abstract Exception i();
}
