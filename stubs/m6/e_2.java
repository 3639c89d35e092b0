// Stand-in for the shrunk tween library's translation property holder (a = X, b = Y).
package m6;

public final class e_2 {
    public static final String[] a = {"translationX"};
    public static final String[] b = {"translationY"};
}
