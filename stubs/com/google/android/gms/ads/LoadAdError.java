// Stand-in for Google Mobile Ads' LoadAdError (readable side of n2.i_2).
package com.google.android.gms.ads;

public class LoadAdError extends n2.i_2 {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
