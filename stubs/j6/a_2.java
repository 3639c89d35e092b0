// Stand-in for the shrunk tween library's tween base.
package j6;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public abstract class a_2 {
    private volatile boolean finished;
    private z6.l_2 callback;

    public boolean e() {
        return finished;
    }

    public void setCallback(z6.l_2 callback) {
        this.callback = callback;
    }

    abstract Animator toAnimator();

    // This tween's animator; when it ends, the tween is finished and its callback runs.
    Animator animator() {
        finished = false;
        Animator animator = toAnimator();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (finished) {
                    return;
                }
                finished = true;
                if (callback != null) {
                    callback.i(a_2.this);
                }
            }
        });
        return animator;
    }
}
