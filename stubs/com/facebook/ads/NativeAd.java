package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.Collections;
import java.util.List;

/** Stand-in for Facebook Audience Network: a native ad with the texts stocked for its placement id. */
public class NativeAd extends StockedAd<NativeAdListener> {
    private List<View> clickableViews = Collections.emptyList();

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void onLoaded() {
        listener.onMediaDownloaded(this);
    }

    public String getAdvertiserName() {
        return texts[0];
    }

    public String getAdBodyText() {
        return texts[1];
    }

    public String getAdSocialContext() {
        return texts[2];
    }

    public String getAdCallToAction() {
        return texts[3];
    }

    public boolean hasCallToAction() {
        return !TextUtils.isEmpty(texts[3]);
    }

    /**
     * Fixed English "Sponsored" in this stub, whereas Audience Network returns the label
     * translated for the device locale.
     */
    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Always false in this stub, unlike the real ad, which reports invalidated ads.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    /** Each clickable view reports onAdClicked; the impression is reported at once. */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
        this.clickableViews = clickableViews;
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> listener.onAdClicked(this));
        }
        listener.onLoggingImpression(this);
    }

    public void unregisterView() {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(null);
        }
        clickableViews = Collections.emptyList();
    }
}
