/*
 * Dialog button listener that ignores which dialog and button were clicked and calls
 * onDialogConfirmed on the stored start activity. Any button it is set on therefore confirms.
 */
package app.quiz.ui;

import android.content.DialogInterface;

import com.gardevia.colornamequizzz.StartActivity;

/**
 * Forwards a dialog button click to the start activity.
 */
public final class StartDialogOkListener implements DialogInterface.OnClickListener {

    private final StartActivity activity;

    public StartDialogOkListener(final StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.onDialogConfirmed();
    }
}
