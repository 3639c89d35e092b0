// Stand-in for Kotlin's shrunk compareValues (kotlin.comparisons).
package v;

import kotlin.comparisons.ComparisonsKt;

public final class g_2 {
    public static int a(Comparable<?> first, Comparable<?> second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
