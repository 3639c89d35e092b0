package app.quiz.ui;

import com.gardevia.colornamequizzz.ColorsListActivity;

public final class ColorsListCallback implements r2.c_2 {
    public static final ColorsListCallback INSTANCE = new ColorsListCallback();

    /**
     * Ignores initStatus; the body only reads ColorsListActivity.INIT_MARKER.
     */
    @Override
    public final void a(r2.b_2 initStatus) {
        int i = ColorsListActivity.INIT_MARKER;
    }
}
