package com.gardevia.colornamequizzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Test helpers: open a screen from the start screen as a user would, and let the app settle. */
final class Screens {
    static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};

    static <T extends Activity> T open(int startButton, Class<T> screen) {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(startButton).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Runs the main looper for at least 100 ms, letting the quizzes' background waits post back,
     * then until done holds.
     */
    static void settle(BooleanSupplier done) {
        for (int i = 0; i < 300 && (i < 10 || !done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** Waits until the quiz's first wait has ended and handed the round over on the main thread. */
    static void handedOver(String tag) {
        settle(() -> ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith("вышел из цикла")));
        settle(() -> true);
    }

    /** Taps the quiz's screen once it takes a tap, and waits until the next round's buttons do. */
    static void tapForNextRound(Activity quiz) {
        View root = quiz.findViewById(R.id.rootLayout);
        settle(root::isClickable);
        root.performClick();
        settle(() -> allClickable(quiz));
    }

    static boolean allClickable(Activity quiz) {
        for (int id : BUTTONS) {
            if (!quiz.findViewById(id).isClickable()) {
                return false;
            }
        }
        return true;
    }

    static void save(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
