// Stand-in for the shrunk Games client base: e runs a call (such as the pop-up settings).
package h4;

import android.content.Context;

public class b_2 extends com.google.android.gms.common.api.b_2 {
    public b_2(Context context) {
        super(context);
    }

    public q4.i_2 e(i3.l_2<?> call) {
        return c(1, call);
    }
}
