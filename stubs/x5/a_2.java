// Stand-in for Kotlin's shrunk Intrinsics (kotlin.jvm.internal.Intrinsics).
package x5;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void c(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void d(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static String h(String self, Object other) {
        return Intrinsics.stringPlus(self, other);
    }

    public static void i(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
