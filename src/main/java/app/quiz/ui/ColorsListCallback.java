/*
 * Stateless r2.c_2 callback, shared through its single INSTANCE field.
 */
package app.quiz.ui;

public final class ColorsListCallback implements r2.c_2 {
    public static final ColorsListCallback INSTANCE = new ColorsListCallback();

    /**
     * Ignores initStatus.
     */
    @Override
    public final void a(r2.b_2 initStatus) {
    }
}
