package app.quiz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.gardevia.colornamequizzz.GuessTheColorActivity;
import com.gardevia.colornamequizzz.GuessTheNameActivity;
import com.gardevia.colornamequizzz.R;
import com.gardevia.colornamequizzz.StartActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * One listener for several start-screen buttons: kind 0 opens the colour quiz, 1 signs in or out,
 * 2 shows achievements, and any other value opens the name quiz.
 */
public final class StartActivityButtonListener implements View.OnClickListener {

    public final int kind;

    public final StartActivity activity;

    public StartActivityButtonListener(StartActivity startActivity, int i) {
        kind = i;
        activity = startActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                StartActivity this$0 = activity;
                int i = StartActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.startActivity(new Intent(this$0, GuessTheColorActivity.class));
                return;
            }
            case 1: {
                StartActivity this$0 = activity;
                int i = StartActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // When signed in, ask for confirmation before signing out; otherwise log the click
                // and start sign-in at once.
                if (this$0.isSignedIn()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("buttonUser_signOut", "нажали Пользователь - SignOut");
                    FirebaseAnalytics firebaseAnalytics = this$0.firebaseAnalytics;
                    // Analytics may be null; the click still goes ahead without logging.
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("buttonUser_signOut", bundle);
                    }
                    androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this$0);
                    // title: "<sign out> (<account name>)"
                    StringBuilder title = new StringBuilder().append(this$0.getString(R.string.sign_out)).append(" (");
                    GoogleSignInAccount signedInAccount = e3.a_2.a(this$0);
                    // With no signed-in account, StringBuilder appends the text "null" between the
                    // parentheses.
                    String string = title.append(signedInAccount == null ? null : (Object) signedInAccount.t)
                            .append(')').toString();
                    AlertController.b_2 alertParams = builder.a;
                    alertParams.d = string;
                    String string2 = this$0.getString(R.string.do_you_want_to_sign_out);
                    AlertController.b_2 alertParams2 = builder.a;
                    alertParams2.f = string2;
                    String string3 = this$0.getString(R.string.yes);
                    // Only the Yes button carries an action; Cancel gets the shared
                    // NoOpDialogListener instance.
                    SignOutConfirmListener confirmListener = new SignOutConfirmListener(this$0);
                    AlertController.b_2 alertParams3 = builder.a;
                    alertParams3.g = string3;
                    alertParams3.h = confirmListener;
                    String string4 = this$0.getString(R.string.cancel);
                    NoOpDialogListener noOpDialogListener = NoOpDialogListener.INSTANCE;
                    AlertController.b_2 alertParams4 = builder.a;
                    alertParams4.i = string4;
                    alertParams4.j = noOpDialogListener;
                    builder.a().show();
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("buttonUser_signIn", "нажали Пользователь - SignIn");
                FirebaseAnalytics firebaseAnalytics2 = this$0.firebaseAnalytics;
                if (firebaseAnalytics2 != null) {
                    firebaseAnalytics2.logEvent("buttonUser_signIn", bundle2);
                }
                this$0.signIn();
                return;
            }
            case 2: {
                StartActivity this$0 = activity;
                int i = StartActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Bundle bundle3 = new Bundle();
                bundle3.putString("btnGAchievements_pres", "Показать ГуглАчивки");
                FirebaseAnalytics firebaseAnalytics3 = this$0.firebaseAnalytics;
                if (firebaseAnalytics3 != null) {
                    firebaseAnalytics3.logEvent("btnGAchievements_pres", bundle3);
                }
                // The account from e3.a_2.a is checked for null before it is handed to the
                // achievements client.
                GoogleSignInAccount signedInAccount2 = e3.a_2.a(this$0);
                Intrinsics.checkNotNull(signedInAccount2);
                com.google.android.gms.common.api.b_2 achievementsClient = (h4.j_2) u3.d_2.a(this$0, signedInAccount2);
                i3.j_2 intentCall = h4.i_2.p;
                i3.l_2.a_2 callBuilder = new i3.l_2.a_2<>();
                callBuilder.a = new h4.c_2(intentCall, 1);
                q4.i_2 intentTask = achievementsClient.c(0, callBuilder.a());
                // Kind 0 of StartActivityResultCallback launches the returned intent with request
                // code 11.
                StartActivityResultCallback resultCallback = new StartActivityResultCallback(this$0, 0);
                q4.v_2 taskImpl = (q4.v_2) intentTask;
                Objects.requireNonNull(taskImpl);
                taskImpl.d(q4.k_2.a, resultCallback);
                return;
            }
            // Every kind other than 0, 1 or 2 lands here.
            default: {
                StartActivity this$0 = activity;
                int i = StartActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.startActivity(new Intent(this$0, GuessTheNameActivity.class));
                return;
            }
        }
    }
}
