// Stand-in for the shrunk transport's logging helper; hands on to android.util.Log.
package y;

import android.util.Log;

public final class b_2 {
    public static void c(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void g(String tag, String message) {
        Log.i(tag, message);
    }
}
