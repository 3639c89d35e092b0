// Stand-in for the shrunk Games call that sets the pop-up gravity; it keeps and logs the values.
package w2;

import android.util.Log;

public final class m_2 extends i3.l_2<int[]> {
    public m_2(int kind, int gravity) {
        super(context -> {
            Log.d("GamesClient", "pop-up gravity: " + kind + ", " + gravity);
            return new int[] {kind, gravity};
        });
    }
}
