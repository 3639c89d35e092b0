// Stand-in for the shrunk Play services API client: c runs a call and returns a completed task.
package com.google.android.gms.common.api;

import android.content.Context;

public class b_2 {
    protected final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    public q4.i_2 c(int kind, i3.l_2<?> call) {
        return q4.v_2.forResult(call.run(context));
    }
}
