// Stand-in for Google Mobile Ads' AdError: a code and a message.
package com.google.android.gms.ads;

public class AdError {
    public final int a;
    public final String d;

    public AdError(int code, String message) {
        a = code;
        d = message;
    }

    public int getCode() {
        return a;
    }

    public String getMessage() {
        return d;
    }
}
