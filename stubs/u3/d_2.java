// Stand-in for the shrunk Games entry point: a achievements client, b leaderboards client, c options.
package u3;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class d_2 {
    private d_2() {
    }

    public static a_2 a(Context context, GoogleSignInAccount account) {
        return new h4.j_2(context);
    }

    public static h4.f_2 b(Context context, GoogleSignInAccount account) {
        return new h4.f_2(context);
    }

    public static Options c(GoogleSignInAccount account) {
        return new Options(account);
    }

    /** The games options for an account. */
    public static final class Options {
        public final GoogleSignInAccount account;

        public Options(GoogleSignInAccount account) {
            this.account = account;
        }
    }
}
