/*
 * Mirrors a running ValueAnimator into a TextView. On every animation frame the current animated
 * value is turned into a string with toString and set as the view's text.
 */
package app.quiz.ui;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Update TextView with current animator value.
 */
public final class ColorAnimatorTextUpdater implements ValueAnimator.AnimatorUpdateListener {

    private final TextView textView;

    public ColorAnimatorTextUpdater(final TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        final Object animatedValue = animation.getAnimatedValue();
        // The animated value must not be null, since toString is called on it directly; an int
        // animator at 42 shows the text "42".
        textView.setText(animatedValue.toString());
    }
}
