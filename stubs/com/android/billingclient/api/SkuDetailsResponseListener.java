// Stand-in for Play Billing's details listener: gets the queried product ids.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(List<String> productIds);
}
