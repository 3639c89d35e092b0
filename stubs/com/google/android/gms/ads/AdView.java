// Stand-in for Google Mobile Ads' AdView, the banner view used in layouts.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private n2.b_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(n2.b_2 listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
        setBackground(null);
    }

    /** "Loads" a placeholder ad: a grey box, then onAdLoaded on the main thread. */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.e();
            }
        });
    }
}
