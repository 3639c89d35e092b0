package app.quiz.ui;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * Log helper appending the number to the given text and emitting it with the given tag.
 */
public final class DebugLogger {

    /**
     * Logs at debug level under tag. titleNr is boxed before it is combined with format.
     */
    public static void logFormatted(final int titleNr, final String format, final String tag) {
        final String message = Intrinsics.stringPlus(format, Integer.valueOf(titleNr));
        Log.d(tag, message);
    }
}
