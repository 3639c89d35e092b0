/*
 * Handles clicks for the name-guessing activity, taking the branch fixed by the action code given
 * at construction. Codes 0 and 1 compare the first or third button's answer with element 1 of the
 * activity's targetColor. They then report a win or a wrong answer, let the activity react to the
 * choice and hide the question text. Any other code asks the activity to prepare the next
 * question.
 */
package app.quiz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardevia.colornamequizzz.GuessTheNameActivity;
import com.gardevia.colornamequizzz.R;

import java.util.Objects;

/**
 * Click listeners for the answer buttons and for showing the next question.
 */
public final class NameAnswerListener implements View.OnClickListener {

    private final int action;
    private final GuessTheNameActivity activity;

    /**
     * The action code: 0 checks button1, 1 checks button3, and any other
     * value shows the next question.
     */
    public NameAnswerListener(final GuessTheNameActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (action) {
            case 0: {
                // A win passes only the button. A wrong answer also passes element 0 of data1,
                // unlike the color listeners, which pass element 1.
                if (Objects.equals(activity.answer1, activity.targetColor[1])) {
                    final Button button = (Button) activity.findViewCached(R.id.button1);
                    activity.onWin(button);
                } else {
                    final Button button = (Button) activity.findViewCached(R.id.button1);
                    final String[] firstButtonData = activity.data1;
                    activity.onWrongAnswer(button, firstButtonData[0]);
                }
                // After either outcome onAnswerChosen runs first, then the question text is hidden.
                activity.onAnswerChosen();
                final TextView questionTextView = (TextView) activity.findViewCached(R.id.questionTextView);
                // GONE removes the question from layout, not just from sight, so neighbouring
                // views can take its space.
                questionTextView.setVisibility(View.GONE);
                break;
            }

            case 1: {
                if (Objects.equals(activity.answer3, activity.targetColor[1])) {
                    final Button button = (Button) activity.findViewCached(R.id.button3);
                    activity.onWin(button);
                } else {
                    final Button button = (Button) activity.findViewCached(R.id.button3);
                    final String[] thirdButtonData = activity.data3;
                    activity.onWrongAnswer(button, thirdButtonData[0]);
                }
                activity.onAnswerChosen();
                final TextView questionTextView = (TextView) activity.findViewCached(R.id.questionTextView);
                questionTextView.setVisibility(View.GONE);
                break;
            }
            default: {
                // NameCountdownTimer makes this same call when it finishes, so tapping next and
                // letting time run out both lead to prepareData.
                activity.prepareData();
                break;
            }
        }
    }
}
