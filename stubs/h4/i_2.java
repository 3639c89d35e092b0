// Stand-in for the shrunk Games achievements call: p makes the achievements screen Intent.
package h4;

import android.content.Intent;

public final class i_2 {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "stub.gms.games.SHOW_ACHIEVEMENTS";
    public static final i3.j_2 p = context -> new Intent(ACTION_SHOW_ACHIEVEMENTS);

    private i_2() {
    }
}
