// Stand-in for the shrunk Games call that sets the view for pop-ups; it keeps and logs the view.
package h1;

import android.util.Log;
import android.view.View;

public final class a_2 extends i3.l_2<View> {
    public a_2(View view) {
        super(context -> {
            Log.d("GamesClient", "view for pop-ups: " + view);
            return view;
        });
    }
}
