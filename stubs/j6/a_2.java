// Stand-in for the shrunk tween library's tween base.
package j6;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.functions.Function1;

public abstract class a_2 {
    private volatile boolean finished;
    private Function1<Object, ?> callback;

    public boolean e() {
        return finished;
    }

    public void setCallback(Function1<Object, ?> callback) {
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
                    callback.invoke(a_2.this);
                }
            }
        });
        return animator;
    }
}
