// Stand-in for the shrunk tween library's step: one view, its properties, a duration in seconds.
package j6;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

public class j_2 extends a_2 {
    private final View view;
    private final String[] properties;
    private final long duration;
    private float[] targets;
    private TimeInterpolator ease;
    private long delay;

    j_2(View view, String[] properties, float seconds) {
        this.view = view;
        this.properties = properties;
        this.duration = (long) (seconds * 1000);
    }

    public j_2 j(float... targets) {
        this.targets = targets;
        return this;
    }

    public j_2 h(TimeInterpolator ease) {
        this.ease = ease;
        return this;
    }

    public j_2 g(float seconds) {
        delay = (long) (seconds * 1000);
        return this;
    }

    @Override
    Animator toAnimator() {
        PropertyValuesHolder[] values = new PropertyValuesHolder[properties.length];
        for (int i = 0; i < properties.length; i++) {
            values[i] = PropertyValuesHolder.ofFloat(properties[i], targets[Math.min(i, targets.length - 1)]);
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, values);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        if (ease != null) {
            animator.setInterpolator(ease);
        }
        return animator;
    }
}
