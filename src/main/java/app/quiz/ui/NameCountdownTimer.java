/*
 * Runs a countdown of millisInFuture milliseconds that calls prepareData on the name-guessing
 * activity when it expires. This is the same step the next-question button triggers; the
 * one-second ticks are ignored.
 */
package app.quiz.ui;

import android.os.CountDownTimer;

import com.gardevia.colornamequizzz.GuessTheNameActivity;

/**
 * Timer that notifies the activity once the countdown has finished.
 */
public final class NameCountdownTimer extends CountDownTimer {

    private final GuessTheNameActivity activity;

    public NameCountdownTimer(final long millisInFuture, final GuessTheNameActivity activity) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.prepareData();
    }
}
