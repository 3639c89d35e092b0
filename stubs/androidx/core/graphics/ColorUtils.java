// Stand-in for AndroidX core's ColorUtils: CIE L*a*b* conversion (D65) and distance.
package androidx.core.graphics;

import android.graphics.Color;

public final class ColorUtils {
    /**
     * No length check, unlike AndroidX, which rejects an outLab not of length 3; here a longer
     * array just gets its first three slots filled.
     */
    public static void colorToLAB(int color, double[] outLab) {
        double r = linear(Color.red(color));
        double g = linear(Color.green(color));
        double b = linear(Color.blue(color));
        // sRGB -> XYZ, scaled to the D65 white (95.047, 100, 108.883)
        double x = (0.4124 * r + 0.3576 * g + 0.1805 * b) * 100 / 95.047;
        double y = (0.2126 * r + 0.7152 * g + 0.0722 * b) * 100 / 100.0;
        double z = (0.0193 * r + 0.1192 * g + 0.9505 * b) * 100 / 108.883;
        double fx = labF(x);
        double fy = labF(y);
        double fz = labF(z);
        outLab[0] = Math.max(0, 116 * fy - 16);
        outLab[1] = 500 * (fx - fy);
        outLab[2] = 200 * (fy - fz);
    }

    public static double distanceEuclidean(double[] labX, double[] labY) {
        double dl = labX[0] - labY[0];
        double da = labX[1] - labY[1];
        double db = labX[2] - labY[2];
        return Math.sqrt(dl * dl + da * da + db * db);
    }

    private static double linear(int channel) {
        double c = channel / 255.0;
        return c < 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    private static double labF(double t) {
        return t > 216.0 / 24389 ? Math.cbrt(t) : (24389.0 / 27 * t + 16) / 116;
    }
}
