// Stand-in for the Consent SDK's ConsentInformation: the status lives in SharedPreferences.
package com.google.ads.consent;

import android.content.Context;

public final class ConsentInformation {
    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    /**
     * Ignores the publisher ids and answers at once with the stored status, while the Consent SDK
     * asks its server and calls back later.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(getConsentStatus());
    }

    /** No server tells the location, so it is unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public ConsentStatus getConsentStatus() {
        String name = context.getSharedPreferences("stub_consent", Context.MODE_PRIVATE)
                .getString("status", ConsentStatus.UNKNOWN.name());
        return ConsentStatus.valueOf(name);
    }

    public void setConsentStatus(ConsentStatus status) {
        context.getSharedPreferences("stub_consent", Context.MODE_PRIVATE)
                .edit().putString("status", status.name()).commit();
    }
}
