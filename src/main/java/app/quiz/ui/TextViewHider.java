package app.quiz.ui;

import android.view.View;
import android.widget.TextView;

public final class TextViewHider extends a7.f_2 implements z6.l_2 {
    public final TextView textView;

    public TextViewHider(TextView textView) {
        super(1);
        this.textView = textView;
    }

    /**
     * INVISIBLE keeps the view's layout space, so nearby views do not shift.
     */
    @Override // z6.l_2
    public Object i(Object obj) {
        j6.a_2 it = (j6.a_2) obj;
        x5.a_2.d(it, "it");
        this.textView.setVisibility(View.INVISIBLE);
        return q6.f_2.a;
    }
}
