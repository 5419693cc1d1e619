package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network: an interstitial ad, loaded but never shown. */
public class InterstitialAd extends StockedAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }
}
