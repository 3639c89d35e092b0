package app.quiz.ui;

import com.gardevia.colornamequizzz.ColorsListActivity;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders ColorItem rows by answer through compareValues; any other element type fails the cast.
 */
public final class ColorRowComparator<T> implements Comparator {
@Override
    public final int compare(Object ColorRowModelOne, Object ColorRowModelTwo) {
        ColorItem first = (ColorItem) ColorRowModelOne;
        int i = ColorsListActivity.INIT_MARKER;
        return ComparisonsKt.compareValues(first.answer,((ColorItem) ColorRowModelTwo).answer);
    }
}
