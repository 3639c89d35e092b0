/*
 * Plays the colour quiz through its buttons and checks scoring, lives, the wait before the next
 * round, saved state, ad consent and how often the interstitial appears. openQuiz opens the quiz
 * from the start screen and passes its log tag to Screens.handedOver. answer taps the first listed
 * button whose stored label does or does not match targetColorInfo[1]. loseRound spends every life
 * and then taps on to the next round.
 */
package com.gardevia.colornamequizzz;

import static com.gardevia.colornamequizzz.Screens.allClickable;
import static com.gardevia.colornamequizzz.Screens.open;
import static com.gardevia.colornamequizzz.Screens.save;
import static com.gardevia.colornamequizzz.Screens.settle;
import static com.gardevia.colornamequizzz.Screens.tapForNextRound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GuessTheColorActivityTest {

    static GuessTheColorActivity openQuiz() {
        GuessTheColorActivity quiz = open(R.id.buttonGuessTheColor, GuessTheColorActivity.class);
        Screens.handedOver(quiz.getLogTag());
        return quiz;
    }

    /**
     * The name is read from the buttonLabel fields rather than the button text; the last-life test
     * shows the text matches these labels once every name is revealed.
     */
    private static String label(GuessTheColorActivity quiz, Button button) {
        int i = button.getId();
        return i == R.id.button1 ? quiz.buttonLabel1 : i == R.id.button2 ? quiz.buttonLabel2
                : i == R.id.button3 ? quiz.buttonLabel3 : quiz.buttonLabel4;
    }

    /** Taps a button still in play whose name is, or is not, the asked one. */
    static void answer(GuessTheColorActivity quiz, boolean right) {
        // The buttons are tried in list order, and the first one whose match equals right is
        // tapped.
        for (Button button : quiz.getButtonList()) {
            if (label(quiz, button).equals(quiz.targetColorInfo[1]) == right) {
                button.performClick();
                settle(() -> true);
                return;
            }
        }
        // Reached when no button in play fits, for example asking for a right answer when that
        // button is already out of play.
        throw new AssertionError("no such button");
    }

    private static void loseRound(GuessTheColorActivity quiz) {
        // Each wrong tap costs one life, so three lives take three taps.
        while (quiz.getLives2() > 0) {
            answer(quiz, false);
        }
        tapForNextRound(quiz);
    }

    @Test
    public void rightFirstAnswerWithThreeLivesGivesThreeThousand() {
        GuessTheColorActivity quiz = openQuiz();
        answer(quiz, true);
        // A right first answer with all three lives scores 3000, and the plus sign marks the
        // change.
        assertEquals(3000, quiz.getTotalScore());
        assertEquals(3, quiz.getLives2());
        assertEquals(1, quiz.getFirstTimeWins());
        assertEquals("+", ((TextView) quiz.findViewById(R.id.scoresTextViewSign)).getText().toString());
    }

    @Test
    public void wrongAnswerCostsALifeAndHidesItsHeart() {
        GuessTheColorActivity quiz = openQuiz();
        answer(quiz, false);
        assertEquals(2, quiz.getLives2());
        // With 2 lives, heart_3 is hidden and heart_2 stays fully shown, so hearts drop from the
        // highest number down.
        assertEquals(0f, quiz.findViewById(R.id.heart_3).getAlpha(), 0f);
        assertEquals(1f, quiz.findViewById(R.id.heart_2).getAlpha(), 0f);
    }

    @Test
    public void lastLifeLostGivesMinusFiveThousandAndRevealsEveryName() {
        // Storing "1" under the lives record makes the quiz open with a single life; one wrong tap
        // then gives -5000, 0 lives and every name shown.
        save(RuntimeEnvironment.getApplication(), "totalScores_guess_the_color_by_name_file", "lives_guess_the_color_by_name_record", "1");
        GuessTheColorActivity quiz = openQuiz();
        answer(quiz, false);
        assertEquals(-5000, quiz.getTotalScore());
        assertEquals(0, quiz.getLives2());
        for (int id : Screens.BUTTONS) {
            Button button = quiz.findViewById(id);
            assertEquals(label(quiz, button), button.getText().toString());
        }
    }

    @Test
    public void nextRoundMakesTheButtonsClickableByTapOrAfterSevenSeconds() {
        GuessTheColorActivity quiz = openQuiz();
        answer(quiz, true);
        // After a right answer the buttons are not all clickable. A tap on the root starts the
        // next round, leaving the root unclickable and showing choose_textView.
        assertFalse(allClickable(quiz));
        tapForNextRound(quiz);
        assertFalse(quiz.findViewById(R.id.rootLayout).isClickable());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.choose_textView).getVisibility());

        answer(quiz, true);
        assertFalse(allClickable(quiz));
        // The second path advances the main looper by 7 seconds with no tap, after which the
        // buttons must become clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        settle(() -> allClickable(quiz));
    }

    @Test
    public void nextRoundStartsWhenTheOtherWaitClearsTheAnimationFirst() throws InterruptedException {
        GuessTheColorActivity quiz = openQuiz();
        answer(quiz, true);
        View root = quiz.findViewById(R.id.rootLayout);
        settle(root::isClickable);
        ShadowLog.clear();
        root.performClick();
        // Polls up to 300 times at 10 ms, about 3 seconds in real time, for a log line under the
        // quiz's tag that starts with this prefix.
        for (int i = 0; i < 300 && ShadowLog.getLogsForTag(quiz.getLogTag()).stream()
                .noneMatch(item -> item.msg.startsWith("я в цикле")); i++) {
            Thread.sleep(10);
        }
        // Clearing currentAnimator while the quiz waits must still let the round start and make
        // every button clickable.
        quiz.setCurrentAnimator(null);
        settle(() -> allClickable(quiz));
    }

    @Test
    public void scoreAndLivesComeBackOnTheNextStart() {
        GuessTheColorActivity quiz = openQuiz();
        answer(quiz, false);
        answer(quiz, true);
        // One wrong answer followed by a right one scores 1000 with 2 lives left.
        assertEquals(1000, quiz.getTotalScore());
        quiz.finish();
        // A new instance restores "1000" and 2 lives, and restores heart_3 as INVISIBLE rather
        // than through its alpha.
        GuessTheColorActivity again = Robolectric.buildActivity(GuessTheColorActivity.class).setup().get();
        settle(() -> true);
        assertEquals("1000", ((TextView) again.findViewById(R.id.totalScoresTextView)).getText().toString());
        assertEquals(2, again.getLives2());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.heart_3).getVisibility());
    }

    @Test
    public void consentChoicesSetNonPersonalizedAdsOrOpenThePurchaseScreen() {
        GuessTheColorActivity quiz = openQuiz();
        // Item 2 of the consent dialog opens DialogPurchase, and item 1 sets nonPersonalizedAds on
        // a second quiz, whose ad request then mentions AdMobAdapter.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(DialogPurchase.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        GuessTheColorActivity other = openQuiz();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(other.getNonPersonalizedAds());
        assertTrue(other.getAdRequest().toString().contains("AdMobAdapter"));
    }

    @Test
    public void interstitialShowsAfterEverySecondLostRoundInTheFreeVersion() {
        // No "Ad" dialog appears after the first and third lost rounds. It appears after the
        // second and fourth, and the third round loads a new interstitial in place of the first
        // one.
        GuessTheColorActivity quiz = openQuiz();
        loseRound(quiz);
        InterstitialAd shown = quiz.getInterstitialAd();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        loseRound(quiz);
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(consent, ad);
        assertEquals("Ad", shadowOf(ad).getTitle().toString());
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        loseRound(quiz);
        assertEquals(ad, ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(quiz.getInterstitialAd());
        assertNotSame(shown, quiz.getInterstitialAd());
        loseRound(quiz);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(ad, second);
        assertEquals("Ad", shadowOf(second).getTitle().toString());
    }

    @Test
    public void fullVersionShowsNoInterstitial() {
        // With the flag stored before opening, two lost rounds leave no "Ad" dialog as the latest
        // one.
        save(RuntimeEnvironment.getApplication(), "full_version_file", "full_version_data", "true");
        GuessTheColorActivity quiz = openQuiz();
        loseRound(quiz);
        loseRound(quiz);
        assertNotEquals("Ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
