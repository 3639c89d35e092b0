/*
 * Fills or hides a quiz text view when invoked. Views tagged textView4 or textView5 are emptied
 * and made invisible. Any other view gets the stored text, and a black or white text colour chosen
 * from the stored colour.
 */
package app.quiz.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gardevia.colornamequizzz.StartActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class ColorTextUpdater extends Lambda<Unit> implements Function1<Object, Unit> {
    public final TextView textView;
    public final String text;
    public final StartActivity activity;
    public final int color;

    public ColorTextUpdater(TextView textView, String str, StartActivity startActivity, int i) {
        super(1);
        this.textView = textView;
        this.text = str;
        this.activity = startActivity;
        this.color = i;
    }

    @Override
    public Unit invoke(Object obj) {
        j6.a_2 it = (j6.a_2) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // Tags are compared with equals, so only these two exact strings take the hiding branch.
        if (Intrinsics.areEqual(this.textView.getTag(), "textView4") || Intrinsics.areEqual(this.textView.getTag(), "textView5")) {
            this.textView.setText("");
            this.textView.setVisibility(View.INVISIBLE);
        } else {
            this.textView.setText(this.text);
            Objects.requireNonNull(this.activity);
            // black text on light colours, white text on dark ones (weighted luminance)
            double red = Color.red(this.color) * 0.299;
            double redGreen = Color.green(this.color) * 0.587 + red;
            // Example: pure blue gives 0.114×255/255 = 0.114 and 1 − 0.114 = 0.886, which is not
            // below 0.5, so the text is white; pure white gives 0, so the text is black.
            this.textView.setTextColor(1 - (Color.blue(this.color) * 0.114 + redGreen) / 255 < 0.5 ? Color.BLACK : Color.WHITE);
            this.textView.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
