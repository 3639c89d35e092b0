// Stand-in for the shrunk tween library's timeline: j() a sequence, k() a parallel group.
package j6;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

public class d_2 extends e_2 {
    public boolean n;
    private final boolean sequence;
    private final List<a_2> children = new ArrayList<>();

    private d_2(boolean sequence) {
        this.sequence = sequence;
    }

    public static d_2 j() {
        return new d_2(true);
    }

    public static d_2 k() {
        return new d_2(false);
    }

    @Override
    public d_2 g(j_2 step) {
        children.add(step);
        return this;
    }

    public d_2 f(d_2 timeline) {
        children.add(timeline);
        return this;
    }

    @Override
    public d_2 a() {
        return this;
    }

    @Override
    Animator toAnimator() {
        List<Animator> animators = new ArrayList<>();
        for (a_2 child : children) {
            animators.add(child.animator());
        }
        AnimatorSet set = new AnimatorSet();
        if (sequence) {
            set.playSequentially(animators);
        } else {
            set.playTogether(animators);
        }
        return set;
    }
}
