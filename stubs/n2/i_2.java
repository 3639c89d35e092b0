// Stand-in for the shrunk Google Mobile Ads LoadAdError.
package n2;

public class i_2 extends com.google.android.gms.ads.AdError {
    public i_2(int code, String message) {
        super(code, message);
    }
}
