// Stand-in for the shrunk Games leaderboards call: p makes the leaderboards screen Intent.
package h4;

import android.content.Intent;

public final class e_2 {
    public static final String ACTION_SHOW_LEADERBOARDS = "stub.gms.games.SHOW_LEADERBOARDS";
    public static final i3.j_2 p = context -> new Intent(ACTION_SHOW_LEADERBOARDS);

    private e_2() {
    }
}
