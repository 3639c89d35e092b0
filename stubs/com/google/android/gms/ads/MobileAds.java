// Stand-in for Google Mobile Ads' MobileAds: initialization completes at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, r2.c_2 listener) {
        listener.a(new r2.b_2());
    }
}
