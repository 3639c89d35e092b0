/*
 * Receives an Intent delivered by a task and starts it from the start activity for a result. Kind
 * 0, used by the achievements button, gives request code 11, and any other kind gives 50098, as
 * the leaderboard listener uses.
 */
package app.quiz.ui;

import android.content.Intent;

import com.gardevia.colornamequizzz.StartActivity;

public final class StartActivityResultCallback implements q4.f_2 {

    public final int kind;

    public final StartActivity activity;

    public StartActivityResultCallback(StartActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // q4.f_2
    public final void c(Object obj) {
        switch (kind) {
            case 0: {
                Intent intent = (Intent) obj;
                activity.startActivityForResult(intent, 11);
                return;
            }
            default: {
                Intent intent = (Intent) obj;
                activity.startActivityForResult(intent, 50098);
                return;
            }
        }
    }
}
