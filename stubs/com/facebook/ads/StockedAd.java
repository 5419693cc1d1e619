package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Facebook Audience Network: an ad loaded from what the network has stocked for its placement id. */
abstract class StockedAd<L extends AdListener> implements Ad {
    private final String placementId;
    L listener;
    String[] texts;

    StockedAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    /** Reports on the main thread, after it returns: onAdLoaded for a stocked placement, else onError "No fill". */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            texts = AudienceNetworkAds.STOCK.get(placementId);
            if (texts == null) {
                listener.onError(this, new AdError("No fill"));
                return;
            }
            listener.onAdLoaded(this);
            onLoaded();
        });
    }

    void onLoaded() {
    }

    public boolean isAdLoaded() {
        return texts != null;
    }
}
