/*
 * Prints what the start screen shows instead of asserting anything: it builds StartActivity, lets
 * one second of main-looper time pass, prints the title, walks the visible view tree, and finally
 * prints the most recent alert dialog's message and both of its buttons if that dialog is showing.
 */
package com.gardevia.colornamequizzz;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start command: launches StartActivity in Robolectric and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void show() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // A full second of looper time lets delayed posts, such as the tiles and the prompt,
        // appear before printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("== " + activity.getTitle() + " ==");
        print(activity.getWindow().getDecorView());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // getLatestAlertDialog is null when no dialog was created during this run.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[dialog] " + shadowOf(dialog).getMessage());
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                System.out.println("[dialog button] " + dialog.getButton(which).getText());
            }
        }
    }

    /**
     * Skips invisible or gone views together with their whole subtree; Button is tested before
     * TextView because a Button is also a TextView, image buttons print their content description,
     * and TextViews with empty text print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Button) {
            System.out.println("[button] " + ((Button) view).getText());
        } else if (view instanceof ImageButton) {
            System.out.println("[button] " + view.getContentDescription());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[text] " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
