package app.quiz.ui;

import android.view.View;
import android.widget.ImageView;

import com.gardevia.colornamequizzz.GuessTheColorActivity;

/**
 * Animation and lookup helpers for color quiz flow.
 */
public final class ViewHelper {

    /**
     * It passes image and idName to x5.a_2.c first, then animates target in, then returns the
     * cached view for id.
     */
    public static View hideAndFindView(final ImageView image, final String idName,
                                       final GuessTheColorActivity resolver, final ImageView target, final int id) {
        x5.a_2.c(image, idName);
        resolver.animateViewIn(target);
        return resolver.findViewCached(id);
    }
}
