// Stand-in for Google Mobile Ads' AdRequest keeps network extras.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final Map<String, Bundle> extras;

    private AdRequest(Map<String, Bundle> extras) {
        this.extras = extras;
    }

    /**
     * Always false here, unlike the library, which checks for a configured test device.
     */
    public boolean isTestDevice(Context context) {
        return false;
    }

    @Override
    public String toString() {
        return "AdRequest" + extras.keySet();
    }

    public static final class Builder {
        private final Map<String, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass.getName(), networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashMap<>(extras));
        }
    }
}
