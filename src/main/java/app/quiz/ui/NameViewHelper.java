package app.quiz.ui;

import android.view.View;
import android.widget.ImageView;

import com.gardevia.colornamequizzz.GuessTheNameActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers for view animations and lookups in color quiz.
 */
public final class NameViewHelper {

    /**
     * It checks anchor, named key, for null first, then animates button in, then returns the cached
     * view for viewId.
     */
    public static View hideAndFindView(final ImageView anchor, final String key,
                                       final GuessTheNameActivity activity, final ImageView button, final int viewId) {
        Intrinsics.checkNotNullExpressionValue(anchor, key);
        activity.animateHeartOut(button);
        return activity.findViewCached(viewId);
    }
}
