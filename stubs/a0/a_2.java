// Stand-in for the shrunk name of androidx.core ColorUtils.
package a0;

import androidx.core.graphics.ColorUtils;

public final class a_2 {
    public static void b(int color, double[] outLab) {
        ColorUtils.colorToLAB(color, outLab);
    }

    public static double f(double[] labX, double[] labY) {
        return ColorUtils.distanceEuclidean(labX, labY);
    }
}
