// Stand-in for Kotlin's shrunk Unit holder.
package q6;

public final class f_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
