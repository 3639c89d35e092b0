package app.quiz.ui;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders ColorItem rows by answer through compareValues; any other element type fails the cast.
 */
public final class ColorRowComparator<T> implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        ColorItem first = (ColorItem) lhs;
        return ComparisonsKt.compareValues(first.answer, ((ColorItem) rhs).answer);
    }
}
