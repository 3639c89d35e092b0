/*
 * Hides one text view when invoked and ignores the argument beyond a null check. INVISIBLE keeps
 * the view's layout space, unlike GONE.
 */
package app.quiz.ui;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextViewHider extends Lambda<Unit> implements Function1<Object, Unit> {
    public final TextView textView;

    public TextViewHider(TextView textView) {
        super(1);
        this.textView = textView;
    }

    @Override
    public Unit invoke(Object obj) {
        j6.a_2 it = (j6.a_2) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        this.textView.setVisibility(View.INVISIBLE);
        return Unit.INSTANCE;
    }
}
