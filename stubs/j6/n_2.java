// Stand-in for the shrunk tween library's runner: plays a timeline on the main thread.
package j6;

import android.os.Handler;
import android.os.Looper;

public class n_2 {
    public void a(d_2 timeline) {
        Runnable start = () -> timeline.animator().start();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
    }
}
