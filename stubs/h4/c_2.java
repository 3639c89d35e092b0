// Stand-in for the shrunk Games remote call that wraps a screen-Intent call.
package h4;

import android.content.Context;
import android.util.Log;

public final class c_2 implements i3.j_2 {
    private final i3.j_2 inner;
    private final int kind;

    public c_2(i3.j_2 inner, int kind) {
        this.inner = inner;
        this.kind = kind;
    }

    @Override
    public Object call(Context context) {
        Log.d("GamesClient", "call kind " + kind);
        return inner.call(context);
    }
}
