// Stand-in for the shrunk tween library's view entry point.
package k6;

import android.view.View;

public final class b_2 {
    public static j6.n_2 c(View view) {
        return new j6.n_2();
    }
}
