// Stand-in for the shrunk Games client built from games options.
package h4;

import android.content.Context;

public class d_2 extends b_2 {
    public d_2(Context context, u3.d_2.Options options) {
        super(context);
    }
}
