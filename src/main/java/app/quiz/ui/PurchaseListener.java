/*
 * Receives the two purchase-update callbacks of the billing manager interface and only logs them
 * under the start activity's tag. It logs a() as success and b() as an error.
 */
package app.quiz.ui;

import android.util.Log;

import com.gardevia.colornamequizzz.StartActivity;

/**
 * Billing listener implementation logging both purchase update outcomes.
 */
public final class PurchaseListener implements u1.k_2.i_2 {

    private final StartActivity activity;

    public PurchaseListener(final StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.d(activity.tag, "onPurchasesSuccess reached. Purchases updated.");
    }

    @Override
    public void b() {
        Log.d(activity.tag, "onPurchasesError reached. Purchases update error.");
    }
}
