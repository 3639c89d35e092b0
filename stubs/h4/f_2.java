// Stand-in for the shrunk Games leaderboards client: the last score per leaderboard lives in SharedPreferences.
package h4;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class f_2 extends com.google.android.gms.common.api.b_2 {
    public f_2(Context context) {
        super(context);
    }

    public void e(g_2 score) {
        // Stores the last score, even if lower; Play Games keeps the best.
        j_2.prefs(context).edit().putLong("score:" + score.leaderboardId, score.score).commit();
        Log.d("GamesClient", "score submitted to " + score.leaderboardId + ": " + score.score);
    }

    public static Long submittedScore(Context context, String leaderboardId) {
        SharedPreferences prefs = j_2.prefs(context);
        String key = "score:" + leaderboardId;
        return prefs.contains(key) ? prefs.getLong(key, 0L) : null;
    }
}
