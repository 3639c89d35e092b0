// Stand-in for the shrunk tween library's quadratic easing.
package n6;

import android.animation.TimeInterpolator;

public final class a_2 implements TimeInterpolator {
    public static final a_2 IN = new a_2(false);
    public static final a_2 OUT = new a_2(true);

    private final boolean out;

    private a_2(boolean out) {
        this.out = out;
    }

    @Override
    public float getInterpolation(float t) {
        return out ? 1 - (1 - t) * (1 - t) : t * t;
    }
}
