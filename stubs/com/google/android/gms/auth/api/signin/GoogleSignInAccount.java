// Stand-in for Google Sign-In's account: t is the display name.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    public final String t;

    public GoogleSignInAccount(String displayName) {
        t = displayName;
    }
}
