package com.facebook.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Facebook Audience Network: there is no ad server; the network serves only the ads stocked for a placement id. */
public final class AudienceNetworkAds {
    static final Map<String, String[]> STOCK = new HashMap<>();

    private AudienceNetworkAds() {
    }

    /**
     * Does nothing here; the real call initializes the SDK.
     */
    public static void initialize(Context context) {
    }

    /** Stocks the ad served for a placement id; an empty call to action means the ad has none. */
    public static void stock(String placementId, String advertiserName, String body, String socialContext, String callToAction) {
        STOCK.put(placementId, new String[] {advertiserName, body, socialContext, callToAction});
    }

    public static void clearStock() {
        STOCK.clear();
    }
}
