// Stand-in for Google Sign-In's client: a plain sign-in Intent and sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "stub.gms.auth.SIGN_IN";

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        // A bare action Intent, not the library's sign-in activity Intent.
        return new Intent(ACTION_SIGN_IN);
    }

    public q4.i_2 signOut() {
        GoogleSignIn.prefs(context).edit().remove(GoogleSignIn.KEY_ACCOUNT).commit();
        Log.d("GoogleSignIn", "signed out");
        return q4.v_2.forResult(null);
    }
}
