/*
 * Handles three click kinds on the start screen: 0 opens the colour list, 1 shows the leaderboard,
 * and any other value logs that the full version is not bought and opens the purchase dialog. The
 * leaderboard path logs an analytics event and builds a client for the signed-in account. It then
 * requests an Intent through a task and hands it to StartActivityResultCallback kind 1, which
 * starts it with request code 50098.
 */
package app.quiz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.gardevia.colornamequizzz.ColorsListActivity;
import com.gardevia.colornamequizzz.DialogPurchase;
import com.gardevia.colornamequizzz.StartActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class StartActivityLeaderboardListener implements View.OnClickListener {

    public final int kind;

    public final StartActivity activity;

    public StartActivityLeaderboardListener(StartActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                activity.startActivity(new Intent(activity, ColorsListActivity.class));
                return;
            }
            case 1: {
                Bundle bundle = new Bundle();
                bundle.putString("btnGLeaderboard_pres", "Показать ГуглРейтинг");
                FirebaseAnalytics firebaseAnalytics = activity.firebaseAnalytics;
                // With analytics still null the event is skipped and the leaderboard is still
                // requested.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("btnGLeaderboard_pres", bundle);
                }
                GoogleSignInAccount signedInAccount = e3.a_2.a(activity);
                // Throws when no account is signed in, before any client is built, so this button
                // needs a prior sign-in.
                Intrinsics.checkNotNull(signedInAccount);
                com.google.android.gms.common.api.b_2 leaderboardsClient = u3.d_2.b(activity, signedInAccount);
                i3.j_2 intentCall = h4.e_2.p;
                i3.l_2.a_2 callBuilder = new i3.l_2.a_2<>();
                callBuilder.a = new h4.c_2(intentCall, 0);
                q4.i_2 intentTask = leaderboardsClient.c(0, callBuilder.a());
                StartActivityResultCallback resultCallback = new StartActivityResultCallback(activity, 1);
                q4.v_2 taskImpl = (q4.v_2) intentTask;
                Objects.requireNonNull(taskImpl);
                taskImpl.d(q4.k_2.a, resultCallback);
                return;
            }
            // Every kind except 0 and 1 ends here and opens the purchase dialog.
            default: {
                Log.d(activity.tag, "Не куплена полная версия!");
                activity.startActivity(new Intent(activity, DialogPurchase.class));
                return;
            }
        }
    }
}
