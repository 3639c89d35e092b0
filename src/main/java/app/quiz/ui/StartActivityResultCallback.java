package app.quiz.ui;

import android.content.Intent;

import com.gardevia.colornamequizzz.StartActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Launches the intent from a completed task. Kind 0 uses request code 11 and any other kind uses
 * 50098. The codes must stay distinct so the results can be told apart.
 */
public final class StartActivityResultCallback implements q4.f_2 {

    public final int kind;

    public final StartActivity activity;

    public StartActivityResultCallback(StartActivity startActivity, int i) {
        kind = i;
        activity = startActivity;
    }

    @Override // q4.f_2
    public final void c(Object obj) {
        switch (kind) {
            case 0: {
                StartActivity this$0 = activity;
                Intent intent = (Intent) obj;
                int i = StartActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.startActivityForResult(intent, 11);
                return;
            }
            default: {
                StartActivity this$0 = activity;
                Intent intent = (Intent) obj;
                int i = StartActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.startActivityForResult(intent, 50098);
                return;
            }
        }
    }
}
