// Stand-in for the shrunk tween library's rotation property holder.
package m6;

public final class c_2 {
    public static final String[] a = {"rotation"};
}
