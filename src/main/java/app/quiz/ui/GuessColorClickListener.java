/*
 * One click-listener class serves four buttons, and the branch is picked by an action code fixed
 * at construction. Codes 0 and 1 check the second and fourth answer buttons against the target
 * color, and 2 opens the rules screen. The purchase-dialog constructor sets code 3, which closes
 * that dialog. The target field holds either the activity or the dialog, and each case casts it
 * back to the type its constructor stored.
 */
package app.quiz.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.gardevia.colornamequizzz.DialogPurchase;
import com.gardevia.colornamequizzz.DialogRules;
import com.gardevia.colornamequizzz.GuessTheColorActivity;
import com.gardevia.colornamequizzz.R;

import java.util.Objects;

/**
 * Click listeners for answer buttons, the rules button and closing the purchase dialog.
 */
public final class GuessColorClickListener implements View.OnClickListener {

    /**
     * Any value other than 0, 1 or 2 falls to the default branch, which expects target to be a
     * DialogPurchase.
     */
    private final int action;
    private final Object target;

    /**
     * Activity codes should be 0, 1 or 2; any other value reaches the DialogPurchase cast in
     * onClick and throws ClassCastException.
     */
    public GuessColorClickListener(final GuessTheColorActivity activity, final int action) {
        this.action = action;
        this.target = activity;
    }

    public GuessColorClickListener(final DialogPurchase dialogPurchase) {
        this.action = 3;
        this.target = dialogPurchase;
    }

    @Override
    public void onClick(final View view) {
        switch (action) {
            case 0: {
                final GuessTheColorActivity activity = (GuessTheColorActivity) target;
                // The answer is right when the second button's label equals element 1 of
                // targetColorInfo, and Objects.equals also treats two nulls as equal. Either
                // handler gets the button and element 1 of buttonData2.
                if (Objects.equals(activity.buttonLabel2, activity.targetColorInfo[1])) {
                    final Button button = (Button) activity.findViewCached(R.id.button2);
                    String[] secondButtonData = activity.buttonData2;
                    activity.handleCorrectAnswer(button, secondButtonData[1]);
                } else {
                    final Button button = (Button) activity.findViewCached(R.id.button2);
                    String[] secondButtonData = activity.buttonData2;
                    activity.handleWrongAnswer(button, secondButtonData[1]);
                }
                break;
            }
            case 1: {
                final GuessTheColorActivity activity = (GuessTheColorActivity) target;
                if (Objects.equals(activity.buttonLabel4, activity.targetColorInfo[1])) {
                    final Button button = (Button) activity.findViewCached(R.id.button4);
                    final String[] fourthButtonData = activity.buttonData4;
                    activity.handleCorrectAnswer(button, fourthButtonData[1]);
                } else {
                    final Button button = (Button) activity.findViewCached(R.id.button4);
                    final String[] fourthButtonData = activity.buttonData4;
                    activity.handleWrongAnswer(button, fourthButtonData[1]);
                }
                break;
            }
            case 2: {
                final GuessTheColorActivity activity = (GuessTheColorActivity) target;
                // Launches DialogRules as a separate activity on top of the game.
                activity.startActivity(new Intent(activity, DialogRules.class));
                break;
            }
            default: {
                final DialogPurchase dialog = (DialogPurchase) target;
                dialog.finish();
                break;
            }
        }
    }
}
