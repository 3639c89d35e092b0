/*
 * Gets the account for activity from e3.a_2.a and throws from checkNotNull if that result is null.
 * It then passes resolver and the account to u3.d_2.a and returns its result.
 */
package app.quiz.ui;

import com.gardevia.colornamequizzz.GuessTheNameActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a games client from the last signed-in account.
 */
public final class NameSignInClientFactory {

    public static u3.a_2 createSignedInClient(final GuessTheNameActivity activity,
                                              final GuessTheNameActivity resolver) {
        final GoogleSignInAccount account = e3.a_2.a(activity);
        Intrinsics.checkNotNull(account);
        return u3.d_2.a(resolver, account);
    }
}
