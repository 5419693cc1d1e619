package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for Facebook Audience Network: the plain view of a native ad's AdChoices. */
public class AdOptionsView extends View {
    /**
     * Ignores the ad; the real view shows its AdChoices icon.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
