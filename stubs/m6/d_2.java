// Stand-in for the shrunk tween library's scale property holder.
package m6;

public final class d_2 {
    public static final String[] a = {"scaleX", "scaleY"};
}
