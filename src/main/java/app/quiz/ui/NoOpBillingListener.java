package app.quiz.ui;

/**
 * It is stateless, so one shared instance serves every caller, and the callback ignores the
 * initialization status it receives.
 */
public final class NoOpBillingListener implements r2.c_2 {
    public static final NoOpBillingListener INSTANCE = new NoOpBillingListener();

    @Override
    public final void a(final r2.b_2 initStatus) {
        // Nothing to do.
    }
}
