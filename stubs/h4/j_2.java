// Stand-in for the shrunk Games achievements client: unlocked ids live in SharedPreferences.
package h4;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class j_2 extends com.google.android.gms.common.api.b_2 implements u3.a_2 {
    static final String PREFS = "stub_games";
    private static final String KEY_UNLOCKED = "unlocked";

    public j_2(Context context) {
        super(context);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void f(String id) {
        synchronized (j_2.class) {
            Set<String> unlocked = new HashSet<>(unlockedAchievements(context));
            // Any id is accepted here; Play Games rejects ids not defined for the game.
            unlocked.add(id);
            prefs(context).edit().putStringSet(KEY_UNLOCKED, unlocked).commit();
        }
        Log.d("GamesClient", "achievement unlocked: " + id);
    }

    public static Set<String> unlockedAchievements(Context context) {
        return new HashSet<>(prefs(context).getStringSet(KEY_UNLOCKED, new HashSet<>()));
    }
}
