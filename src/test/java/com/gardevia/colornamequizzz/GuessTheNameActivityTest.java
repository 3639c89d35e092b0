/*
 * Robolectric tests of the guess-the-name quiz: each test opens the quiz from the start screen,
 * waits for it to hand the first round over, then taps answers through answer() and checks score,
 * lives, tinting, the next round and how options are picked. answer() selects a button by
 * comparing its text with targetColor[1], so it relies on the quiz having filled buttonList and
 * targetColor before it runs.
 */
package com.gardevia.colornamequizzz;

import static com.gardevia.colornamequizzz.Screens.allClickable;
import static com.gardevia.colornamequizzz.Screens.open;
import static com.gardevia.colornamequizzz.Screens.save;
import static com.gardevia.colornamequizzz.Screens.settle;
import static com.gardevia.colornamequizzz.Screens.tapForNextRound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import app.quiz.ui.ColorItem;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuessTheNameActivityTest {
    /**
     * Opens the quiz by clicking its start-screen button, then waits until the quiz's tag has
     * logged the message marking the end of its first wait, so the buttons and targetColor are set
     * before any test taps.
     */
    static GuessTheNameActivity openQuiz() {
        GuessTheNameActivity quiz = open(R.id.buttonGuessTheName, GuessTheNameActivity.class);
        Screens.handedOver(quiz.getTag());
        return quiz;
    }

    /** Taps a button still in play that shows, or does not show, the asked name; returns it. */
    static Button answer(GuessTheNameActivity quiz, boolean right) {
        for (Button button : quiz.buttonList) {
            // Comparing the match against right picks the first button whose text equals the asked
            // name (right true) or differs from it (right false).
            if (button.getText().toString().equals(quiz.targetColor[1]) == right) {
                button.performClick();
                // Even with a condition that holds at once, settle idles the main looper at least
                // ten times with 10 ms sleeps, so work the quiz posts back after the click runs
                // before the caller asserts.
                settle(() -> true);
                return button;
            }
        }
        // Reached only when no button in play fits, for example asking for the right answer after
        // that button has already left the list.
        throw new AssertionError("no such button");
    }

    @Test
    public void rightFirstAnswerWithThreeLivesGivesThreeThousand() {
        GuessTheNameActivity quiz = openQuiz();
        answer(quiz, true);
        assertEquals(3000, quiz.getTotalScores());
        assertEquals(3, quiz.getLives());
        assertEquals(View.GONE, quiz.findViewById(R.id.questionTextView).getVisibility());
    }

    @Test
    public void wrongAnswerTintsThatButtonWithItsColourAndCostsALife() {
        GuessTheNameActivity quiz = openQuiz();
        String[][] data = {quiz.data1, quiz.data2, quiz.data3, quiz.data4};
        Button wrong = answer(quiz, false);
        // Maps the tapped button to its data array in button order: button1 to 0, button2 to 1,
        // button3 to 2, any other id to 3; element [0] is the hex colour.
        String hex = data[wrong.getId() == R.id.button1 ? 0 : wrong.getId() == R.id.button2 ? 1 : wrong.getId() == R.id.button3 ? 2 : 3][0];
        assertEquals(Color.parseColor(hex), wrong.getBackgroundTintList().getDefaultColor());
        assertEquals(2, quiz.getLives());
        // The wrongly tapped button leaves buttonList, so four buttons become three.
        assertEquals(3, quiz.buttonList.size());
    }

    @Test
    public void losingTheLastLifeGivesMinusFiveThousand() {
        // Lives are stored as the string "1" before the quiz opens, so one wrong answer reaches
        // zero lives.
        save(RuntimeEnvironment.getApplication(), "totalScores_guess_the_name_by_color_file", "lives_guess_the_name_by_color_record", "1");
        GuessTheNameActivity quiz = openQuiz();
        answer(quiz, false);
        assertEquals(-5000, quiz.getTotalScores());
        assertEquals(0, quiz.getLives());
    }

    @Test
    public void nextQuestionByTapOrAfterSevenSecondsShowsFourNewNames() {
        GuessTheNameActivity quiz = openQuiz();
        answer(quiz, true);
        // Right after an answer, the buttons stay unclickable until the next round starts.
        assertFalse(allClickable(quiz));
        tapForNextRound(quiz);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.questionTextView).getVisibility());
        Set<String> names = new HashSet<>();
        for (int id : Screens.BUTTONS) {
            names.add(((Button) quiz.findViewById(id)).getText().toString());
        }
        assertEquals(4, names.size());
        assertTrue(names.contains(quiz.targetColor[1]));

        answer(quiz, true);
        // The second round advances without a tap: seven seconds of main-looper time pass, then
        // the test waits for the buttons to become clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        settle(() -> allClickable(quiz));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.questionTextView).getVisibility());
    }

    @Test
    public void optionsAreFourDifferentColoursAmongTheThirtyNearestAndTheTargetIsTheFirst() {
        GuessTheNameActivity quiz = openQuiz();
        List<ColorItem> sorted = quiz.getColorItems();
        assertEquals(0.0, sorted.get(0).distance, 0.0);
        Set<String> nearest = new HashSet<>();
        // With i from 2 to 31, nearest collects the text of 30 items (positions 2 to 31), and each
        // step also checks that distance does not fall from position 1 onward.
        for (int i = 2; i <= 31; i++) {
            assertTrue(sorted.get(i - 1).distance <= sorted.get(i).distance);
            nearest.add(sorted.get(i).text);
        }
        // The target id must be the colorName of the item at position 2, the first one in that
        // window.
        assertEquals(sorted.get(2).colorName, String.valueOf(quiz.getTargetId()));
        Set<String> options = new HashSet<>();
        for (String[] data : new String[][] {quiz.data1, quiz.data2, quiz.data3, quiz.data4}) {
            assertTrue(nearest.contains(data[0]));
            options.add(data[0]);
        }
        // Four distinct hex values show that no colour repeats among the options.
        assertEquals(4, options.size());
        assertTrue(options.contains(quiz.targetColor[0]));
    }
}
