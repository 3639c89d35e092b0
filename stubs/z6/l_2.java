// Stand-in for Kotlin's shrunk Function1 (i = invoke).
package z6;

public interface l_2 {
    Object i(Object p1);
}
