package app.quiz.ui;

import android.view.View;
import android.widget.ImageView;

import com.gardevia.colornamequizzz.GuessTheColorActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Animation and lookup helpers for color quiz flow.
 */
public final class ViewHelper {

    /**
     * It checks image, named idName, for null first, then animates target in, then returns the
     * cached view for id.
     */
    public static View hideAndFindView(final ImageView image, final String idName,
                                       final GuessTheColorActivity resolver, final ImageView target, final int id) {
        Intrinsics.checkNotNullExpressionValue(image, idName);
        resolver.animateViewIn(target);
        return resolver.findViewCached(id);
    }
}
