// Stand-in for the shrunk GoogleSignIn: a is getLastSignedInAccount.
package e3;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class a_2 {
    private a_2() {
    }

    public static GoogleSignInAccount a(Context context) {
        return GoogleSignIn.getLastSignedInAccount(context);
    }
}
