// Stand-in for Google Sign-In's entry point; the signed-in account name lives in SharedPreferences.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public final class GoogleSignIn {
    static final String PREFS = "stub_google_sign_in";
    static final String KEY_ACCOUNT = "account";

    private GoogleSignIn() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String name = prefs(context).getString(KEY_ACCOUNT, null);
        return name == null ? null : new GoogleSignInAccount(name);
    }

    public static GoogleSignInClient getClient(Context context) {
        return new GoogleSignInClient(context);
    }

    /** Reads the "authAccount" extra of the sign-in result and keeps it as the signed-in account. */
    public static q4.i_2 getSignedInAccountFromIntent(Context context, Intent data) {
        String name = data == null ? null : data.getStringExtra("authAccount");
        if (name == null) {
            return q4.v_2.forException(new Exception("Sign-in failed: no account in the result"));
        }
        prefs(context).edit().putString(KEY_ACCOUNT, name).commit();
        Log.d("GoogleSignIn", "signed in as " + name);
        return q4.v_2.forResult(new GoogleSignInAccount(name));
    }
}
