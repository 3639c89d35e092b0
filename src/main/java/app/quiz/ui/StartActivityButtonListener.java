/*
 * Dispatches start-screen clicks by kind: 0 opens the guess-the-colour game, 1 toggles sign-in, 2
 * shows achievements, and any other value opens the guess-the-name game. For kind 1, a signed-in
 * user gets a confirmation dialog, while a signed-out user starts sign-in on the activity. Kinds 1
 * and 2 log an analytics event first when analytics is set up. The achievements path asks a client
 * for an Intent through a task and hands it to StartActivityResultCallback kind 0, which starts it
 * with request code 11.
 */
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

public final class StartActivityButtonListener implements View.OnClickListener {

    public final int kind;

    public final StartActivity activity;

    public StartActivityButtonListener(StartActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                activity.startActivity(new Intent(activity, GuessTheColorActivity.class));
                return;
            }
            case 1: {
                // isSignedIn chooses between the sign-out dialog and the sign-in flow, and each
                // path logs its own event name.
                if (activity.isSignedIn()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("buttonUser_signOut", "нажали Пользователь - SignOut");
                    FirebaseAnalytics firebaseAnalytics = activity.firebaseAnalytics;
                    // A null analytics field only skips the event; the click is still handled.
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("buttonUser_signOut", bundle);
                    }
                    androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity);
                    // title: "<sign out> (<account name>)"
                    StringBuilder title = new StringBuilder().append(activity.getString(R.string.sign_out)).append(" (");
                    GoogleSignInAccount signedInAccount = e3.a_2.a(activity);
                    AlertController.b_2 alertParams = builder.a;
                    // The account's t value fills the parentheses. With no account the text null
                    // goes there, giving a title that ends in (null).
                    alertParams.d = title.append(signedInAccount == null ? null : signedInAccount.t)
                            .append(')').toString();
                    alertParams.f = activity.getString(R.string.do_you_want_to_sign_out);
                    alertParams.g = activity.getString(R.string.yes);
                    // Only Yes signs out, through SignOutConfirmListener; Cancel gets the shared
                    // NoOpDialogListener.
                    alertParams.h = new SignOutConfirmListener(activity);
                    alertParams.i = activity.getString(R.string.cancel);
                    alertParams.j = NoOpDialogListener.INSTANCE;
                    builder.a().show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("buttonUser_signIn", "нажали Пользователь - SignIn");
                FirebaseAnalytics firebaseAnalytics = activity.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("buttonUser_signIn", bundle);
                }
                activity.signIn();
                return;
            }
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putString("btnGAchievements_pres", "Показать ГуглАчивки");
                FirebaseAnalytics firebaseAnalytics = activity.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("btnGAchievements_pres", bundle);
                }
                // The account from e3.a_2.a is checked for null before it is handed to the
                // achievements client.
                GoogleSignInAccount signedInAccount = e3.a_2.a(activity);
                Intrinsics.checkNotNull(signedInAccount);
                com.google.android.gms.common.api.b_2 achievementsClient = (h4.j_2) u3.d_2.a(activity, signedInAccount);
                i3.j_2 intentCall = h4.i_2.p;
                i3.l_2.a_2 callBuilder = new i3.l_2.a_2<>();
                callBuilder.a = new h4.c_2(intentCall, 1);
                // c(0, ...) submits the built call and returns a task whose Intent result goes to
                // the callback registered below.
                q4.i_2 intentTask = achievementsClient.c(0, callBuilder.a());
                StartActivityResultCallback resultCallback = new StartActivityResultCallback(activity, 0);
                q4.v_2 taskImpl = (q4.v_2) intentTask;
                Objects.requireNonNull(taskImpl);
                taskImpl.d(q4.k_2.a, resultCallback);
                return;
            }
            // Any kind other than 0, 1 and 2 lands here, so an unexpected value still opens the
            // guess-the-name game.
            default: {
                activity.startActivity(new Intent(activity, GuessTheNameActivity.class));
                return;
            }
        }
    }
}
