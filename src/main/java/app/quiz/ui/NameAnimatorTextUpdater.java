/*
 * Copies each animation frame's current value into a TextView as text, so a running ValueAnimator
 * shows its progress live; an int animator at 7 shows "7".
 */
package app.quiz.ui;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Updates TextView with current animation value.
 */
public final class NameAnimatorTextUpdater implements ValueAnimator.AnimatorUpdateListener {

    private final TextView textView;

    public NameAnimatorTextUpdater(final TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animator) {
        final Object value = animator.getAnimatedValue();
        textView.setText(value.toString());
    }
}
