// Stand-in for the shrunk Tasks library's executors: a is the main-thread executor.
package q4;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class k_2 implements Executor {
    public static final Executor a = new k_2();

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
