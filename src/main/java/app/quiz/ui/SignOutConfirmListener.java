package app.quiz.ui;

import android.content.DialogInterface;

import com.gardevia.colornamequizzz.StartActivity;

/**
 * The Yes button of the sign-out dialog: signs the user out through the start activity.
 */
public final class SignOutConfirmListener implements DialogInterface.OnClickListener {

    private final StartActivity activity;

    public SignOutConfirmListener(final StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.signOut();
    }
}
