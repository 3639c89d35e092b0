// Stand-in for the shrunk tween library's cubic easing.
package n6;

import android.animation.TimeInterpolator;

public final class b_2 implements TimeInterpolator {
    public static final b_2 IN = new b_2(false);
    public static final b_2 OUT = new b_2(true);

    private final boolean out;

    private b_2(boolean out) {
        this.out = out;
    }

    @Override
    public float getInterpolation(float t) {
        float u = out ? 1 - t : t;
        return out ? 1 - u * u * u : u * u * u;
    }
}
