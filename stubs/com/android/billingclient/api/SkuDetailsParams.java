// Stand-in for Play Billing's SkuDetailsParams: the product ids and their type.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {
    private final List<String> skus;
    private final String type;

    private SkuDetailsParams(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public List<String> getSkusList() {
        return skus;
    }

    public String getSkuType() {
        return type;
    }

    /** b the product ids, a the type; a() builds. */
    public static final class Builder {
        public ArrayList<String> b;
        public String a;

        public Builder(Object unused) {
        }

        public SkuDetailsParams a() {
            return new SkuDetailsParams(b == null ? new ArrayList<>() : new ArrayList<>(b), a);
        }
    }
}
