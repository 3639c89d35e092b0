// Stand-in for the shrunk Play services API call (built by a_2) that a client runs.
package i3;

import android.content.Context;

public class l_2<T> {
    private final j_2 body;

    public l_2(j_2 body) {
        this.body = body;
    }

    @SuppressWarnings("unchecked")
    public T run(Context context) {
        return (T) body.call(context);
    }

    /** The call's builder: a is the remote call, a() builds. */
    public static final class a_2<T> {
        public j_2 a;

        public l_2<T> a() {
            return new l_2<>(a);
        }
    }
}
