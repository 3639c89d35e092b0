// Stand-in for Kotlin's shrunk Lambda base (kotlin.jvm.internal.Lambda).
package a7;

public abstract class f_2 extends kotlin.jvm.internal.Lambda<Object> {
    public f_2(int arity) {
        super(arity);
    }
}
