// Stand-in for the shrunk billing details listener that starts the purchase; unpaid ends as cancelled.
package u1;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class l_2 implements SkuDetailsResponseListener {
    /** The "user cancelled" response code. */
    private static final int USER_CANCELED = 1;

    private final k_2 processor;

    public l_2(k_2 processor, Activity activity, Object unused) {
        this.processor = processor;
    }

    @Override
    public void onSkuDetailsResponse(List<String> productIds) {
        for (String productId : productIds) {
            if (!k_2.isPaid(processor.context)) {
                processor.p(USER_CANCELED, null);
                continue;
            }
            Log.d(k_2.TAG, "purchased " + productId);
            if (processor.handler != null) {
                processor.handler.onProductPurchased(productId);
            }
        }
    }
}
