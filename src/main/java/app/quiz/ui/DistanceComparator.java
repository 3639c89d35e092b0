/*
 * Orders ColorItem objects by ascending distance, so sorting a candidate list puts the nearest
 * color first; any other element type fails the cast.
 */
package app.quiz.ui;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Comparator to order candidate colors by their distance.
 */
public final class DistanceComparator<T> implements Comparator {

    @Override
    public int compare(final Object lhs, final Object rhs) {
        double d1 = ((ColorItem) lhs).distance;
        double d2 = ((ColorItem) rhs).distance;
        return ComparisonsKt.compareValues(d1, d2);
    }
}
