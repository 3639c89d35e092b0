package app.quiz.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardevia.colornamequizzz.DialogRules;
import com.gardevia.colornamequizzz.GuessTheNameActivity;
import com.gardevia.colornamequizzz.R;

import java.util.Objects;

/**
 * Click dispatcher for answer choices and the rules dialog.
 */
public final class NameMenuListener implements View.OnClickListener {

    private final int action;
    private final GuessTheNameActivity activity;

    /**
     * The action code: 0 checks button2, 1 checks button4, and any other
     * value opens the rules screen.
     */
    public NameMenuListener(final GuessTheNameActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (action) {
            case 0: {
                // The answer is correct when the label equals element 1 of targetColor. A
                // wrong answer also passes element 0 of the button's data.
                if (Objects.equals(activity.answer2, activity.targetColor[1])) {
                    final Button button = (Button) activity.findViewCached(R.id.button2);
                    activity.onWin(button);
                } else {
                    final Button button = (Button) activity.findViewCached(R.id.button2);
                    final String[] secondButtonData = activity.data2;
                    activity.onWrongAnswer(button, secondButtonData[0]);
                }
                // After either outcome onAnswerChosen runs first, then the question text is hidden.
                activity.onAnswerChosen();
                final TextView questionTextView = (TextView) activity.findViewCached(R.id.questionTextView);
                questionTextView.setVisibility(View.GONE);
                break;
            }
            case 1: {
                if (Objects.equals(activity.answer4, activity.targetColor[1])) {
                    final Button button = (Button) activity.findViewCached(R.id.button4);
                    activity.onWin(button);
                } else {
                    final Button button = (Button) activity.findViewCached(R.id.button4);
                    final String[] fourthButtonData = activity.data4;
                    activity.onWrongAnswer(button, fourthButtonData[0]);
                }
                activity.onAnswerChosen();
                final TextView questionTextView = (TextView) activity.findViewCached(R.id.questionTextView);
                questionTextView.setVisibility(View.GONE);
                break;
            }
            default: {
                activity.startActivity(new Intent(activity, DialogRules.class));
                break;
            }
        }
    }
}
