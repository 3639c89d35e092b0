/*
 * Sorts ColorItem objects by ascending distance through compareValues; for distances 3.5 and 1.2
 * it returns a positive value, placing 1.2 first.
 */
package app.quiz.ui;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Compares color items by distance for sorting.
 */
public final class NameDistanceComparator<T> implements Comparator {

    @Override
    public int compare(final Object a, final Object b) {
        double d1 = ((ColorItem) a).distance;
        double d2 = ((ColorItem) b).distance;
        return ComparisonsKt.compareValues(d1, d2);
    }
}
