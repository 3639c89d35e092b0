// Stand-in for the shrunk crash reporter's logger; hands on to android.util.Log.
package y4;

import android.util.Log;

public final class c_2 {
    public static final c_2 a = new c_2();

    public void b(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void e(String message) {
        Log.e("FirebaseCrashlytics", message);
    }
}
