// Stand-in for the shrunk tween library's step factory.
package j6;

import android.view.View;

public final class g_2 {
    public static j_2 k(View view, String[] property, float seconds) {
        return new j_2(view, property, seconds);
    }
}
