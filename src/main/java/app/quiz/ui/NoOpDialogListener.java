/*
 * Stateless dialog click listener that ignores every click; one shared INSTANCE can serve all
 * callers because it holds no state.
 */
package app.quiz.ui;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Nothing to do.
    }
}
