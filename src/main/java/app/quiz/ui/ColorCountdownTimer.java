/*
 * Counts down for timeout milliseconds. When it runs out, it makes the color-guessing activity
 * load its next color data; the per-second ticks do nothing.
 */
package app.quiz.ui;

import android.os.CountDownTimer;

import com.gardevia.colornamequizzz.GuessTheColorActivity;

/**
 * Timer that notifies the activity once the countdown has finished.
 */
public final class ColorCountdownTimer extends CountDownTimer {

    private final GuessTheColorActivity activity;

    public ColorCountdownTimer(final long timeout, final GuessTheColorActivity activity) {
        // The tick interval is 1000 ms, so onTick would run about once per second.
        super(timeout, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(final long millisRemaining) {
    }

    @Override
    public void onFinish() {
        activity.loadColorData();
    }
}
