// Stand-in for the shrunk tween library's step container.
package j6;

public abstract class e_2 extends f_2 {
    public abstract e_2 g(j_2 step);
}
