/*
 * Covers Google sign-in on the start screen and what quiz rounds send to the games services. While
 * signed out, the user button starts sign-in for result, and once signed in it offers a sign-out
 * dialog. The achievements and leaderboards buttons start screens for result. A winning round
 * submits the new total and unlocks achievements only while an account is signed in.
 */
package com.gardevia.colornamequizzz;

import static com.gardevia.colornamequizzz.Screens.save;
import static com.gardevia.colornamequizzz.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private void signIn() {
        // The tests call this before building any screen that must see a signed-in account named
        // Player.
        GoogleSignIn.getSignedInAccountFromIntent(app, new Intent().putExtra("authAccount", "Player"));
    }

    @Test
    public void signInThenSignOutThroughTheDialog() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // While signed out, the tap starts sign-in for result. Feeding back a result with
        // authAccount runs onActivityResult and refreshUi, which show the achievements button and
        // the full user icon.
        start.userButton.performClick();
        ShadowActivity.IntentForResult signInIntent = shadowOf(start).getNextStartedActivityForResult();
        shadowOf(start).receiveResult(signInIntent.intent, Activity.RESULT_OK, new Intent().putExtra("authAccount", "Player"));
        assertEquals(View.VISIBLE, start.findViewById(R.id.buttonAchievements).getVisibility());
        assertEquals(R.drawable.button_user_shadow_white_full, shadowOf(start.userButton.getDrawable()).getCreatedFromResId());

        // Once signed in, the same button opens a dialog titled with the account name.
        start.userButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sign out (Player)", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the sign-out task complete before its effects are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(GoogleSignIn.getLastSignedInAccount(start));
        assertEquals(R.drawable.button_user_shadow_white_empty, shadowOf(start.userButton.getDrawable()).getCreatedFromResId());
        // settingsKey now reads "true", which keeps the sign-in prompt from showing on the next
        // start.
        assertEquals("true", app.getSharedPreferences(start.settingsName, Context.MODE_PRIVATE).getString(start.settingsKey, null));
        assertEquals(View.GONE, start.findViewById(R.id.buttonLeaderboards).getVisibility());
    }

    @Test
    public void achievementsAndLeaderboardsStartTheirScreensWithTheirCodes() {
        signIn();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.buttonAchievements).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each button must start its screen for result, with request codes 11 and 50098 in turn.
        assertEquals(11, shadowOf(start).getNextStartedActivityForResult().requestCode);
        start.findViewById(R.id.buttonLeaderboards).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50098, shadowOf(start).getNextStartedActivityForResult().requestCode);
    }

    private static final String COLOUR_FILE = "totalScores_guess_the_color_by_name_file";

    @Test
    public void signedInRoundsUnlockReachedAchievementsAndSubmitTheTotal() {
        signIn();
        // A stored total of 19000 plus the 3000 for a right first answer with three lives gives
        // the 22000 submitted. Passing 20000 unlocks ach_20_000, and the first-try win unlocks
        // ach_win_from_first_time.
        save(app, COLOUR_FILE, "totalScores_guess_the_color_by_name_record", "19000");
        GuessTheColorActivityTest.answer(GuessTheColorActivityTest.openQuiz(), true);
        settle(() -> h4.f_2.submittedScore(app, "leaderboard_guess_the_color") != null);
        assertEquals(Long.valueOf(22000), h4.f_2.submittedScore(app, "leaderboard_guess_the_color"));
        assertTrue(h4.j_2.unlockedAchievements(app).contains("ach_20_000"));
        assertTrue(h4.j_2.unlockedAchievements(app).contains("ach_win_from_first_time"));

        // The name quiz uses its own file and record key, and the same 19000 plus 3000 gives
        // 22000.
        save(app, "totalScores_guess_the_name_by_color_file", "totalScores_guess_the_name_by_color_record", "19000");
        GuessTheNameActivityTest.answer(GuessTheNameActivityTest.openQuiz(), true);
        settle(() -> h4.f_2.submittedScore(app, "leaderboard_guess_the_name") != null);
        assertEquals(Long.valueOf(22000), h4.f_2.submittedScore(app, "leaderboard_guess_the_name"));
    }

    @Test
    public void signedOutRoundSendsNothing() throws InterruptedException {
        save(app, COLOUR_FILE, "totalScores_guess_the_color_by_name_record", "19000");
        GuessTheColorActivityTest.answer(GuessTheColorActivityTest.openQuiz(), true);
        // The real-time pause gives background work a chance to run before the test checks that
        // nothing was submitted or unlocked.
        Thread.sleep(1200);
        settle(() -> true);
        assertNull(h4.f_2.submittedScore(app, "leaderboard_guess_the_color"));
        assertTrue(h4.j_2.unlockedAchievements(app).isEmpty());
    }
}
