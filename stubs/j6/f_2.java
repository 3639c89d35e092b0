// Stand-in for the shrunk tween library's buildable tween.
package j6;

public abstract class f_2 extends a_2 {
    public abstract d_2 a();
}
