// Stand-in for the shrunk Google Mobile Ads ad view base: a destroy, b(request) load.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class b_2 extends FrameLayout {
    private n2.b_2 listener;

    public b_2(Context context) {
        super(context);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(n2.b_2 listener) {
        this.listener = listener;
    }

    public void a() {
        listener = null;
        setBackground(null);
    }

    /** "Loads" a placeholder ad: a grey box, then onAdLoaded on the main thread. */
    public void b(n2.d_2 request) {
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.e();
            }
        });
    }
}
