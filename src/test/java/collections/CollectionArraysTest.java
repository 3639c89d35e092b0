/*
 * Checks CollectionArraysKt.toArray against collections whose iterator yields a different count
 * from size(), and the fill rule for a caller's array that is longer than the list.
 */
package collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CollectionArraysTest {
    // A collection whose size() reports a fixed count, whatever its iterator yields.
    private static Collection<Object> sized(int size, Object... items) {
        return new AbstractCollection<>() {
            @Override
            public Iterator<Object> iterator() {
                return Arrays.asList(items).iterator();
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    @Test
    public void trimsWhenIteratorYieldsFewerThanSize() {
        // size() reports 3 but one item comes out, so the result is trimmed to length 1.
        assertArrayEquals(new Object[] {"a"}, CollectionArraysKt.toArray(sized(3, "a")));
    }

    @Test
    public void growsWhenIteratorYieldsMoreThanSize() {
        // size() reports 2 but three items come out, so the result grows to length 3.
        assertArrayEquals(new Object[] {"a", "b", "c"}, CollectionArraysKt.toArray(sized(2, "a", "b", "c")));
    }

    @Test
    public void largerArrayGetsNullAfterLastElement() {
        Object[] array = {"x", "x", "x"};
        // The same array comes back with "a" at 0 and null right after it, while index 2 keeps its
        // "x".
        assertSame(array, CollectionArraysKt.toArray(List.of("a"), array));
        assertArrayEquals(new Object[] {"a", null, "x"}, array);
    }
}
