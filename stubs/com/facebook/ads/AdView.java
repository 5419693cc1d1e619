package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Stand-in for Facebook Audience Network: a banner view of its ad size's height, loaded when its placement id is stocked. */
public class AdView extends View implements Ad {
    private final String placementId;
    private final int height;
    private boolean loaded;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        height = Math.round(adSize.height * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Filled only when stocked; real banners request from the network.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> loaded = AudienceNetworkAds.STOCK.containsKey(placementId));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
