// Stand-in for Play Billing's client: f queries product details and hands them to the listener.
package com.android.billingclient.api;

import android.util.Log;

public class BillingClient {
    public void f(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        Log.d("BillingClient", "details query: " + params.getSkusList() + " (" + params.getSkuType() + ")");
        listener.onSkuDetailsResponse(params.getSkusList());
    }
}
