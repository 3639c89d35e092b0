// Stand-in for the shrunk tween library's alpha property holder.
package m6;

public final class a_2 {
    public static final String[] a = {"alpha"};
}
