// Stand-in for the shrunk Tasks library's Task implementation. Stand-in tasks are complete when
// made; listeners still run through the executor they are given.
package q4;

import java.util.concurrent.Executor;

public final class v_2 extends i_2 {
    private final Object result;
    private final Exception exception;

    private v_2(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static v_2 forResult(Object result) {
        return new v_2(result, null);
    }

    public static v_2 forException(Exception exception) {
        return new v_2(null, exception);
    }

    @Override
    public boolean n() {
        return exception == null;
    }

    @Override
    public Object j() {
        return result;
    }

    @Override
    public Exception i() {
        return exception;
    }

    /** Adds an on-success listener. */
    public i_2 d(Executor executor, f_2 listener) {
        if (n()) {
            executor.execute(() -> listener.c(result));
        }
        return this;
    }

    public i_2 addOnCompleteListener(Executor executor, d_2 listener) {
        executor.execute(() -> listener.f(this));
        return this;
    }
}
