// Stand-in for the shrunk crash reporter's executors: a is its background executor.
package b5;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class n0_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();
}
