// Stand-in for AndroidX AppCompat's AlertDialog (shrunk b_2; a_2 = its Builder).
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Extends the platform AlertDialog, unlike AndroidX, whose AlertDialog builds on AppCompatDialog.
 */
public class b_2 extends AlertDialog {
    protected b_2(Context context) {
        super(context);
    }

    public static class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public b_2 a() {
            b_2 dialog = new b_2(context);
            dialog.setTitle(a.d);
            dialog.setMessage(a.f);
            dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            return dialog;
        }
    }
}
