/*
 * Runs a full-screen activity that shows the activity_card1 layout alongside Audience Network ads:
 * one banner, one interstitial and three native ads. onCreate initializes the SDK, starts the
 * three native loads, then builds and loads the banner and the interstitial. Each native ad
 * follows one chain: loadNativeAdN creates the ad with its placement string and a logging
 * listener, calls loadAd, and schedules showNativeAdWithDelayN. After 15 seconds that method
 * checks the ad and passes it to inflateAdN, which fills one container in the layout. The three
 * inflate methods share the adView and nativeAdLayout fields, so those fields refer to whichever
 * native ad was inflated last.
 */
package com.dalvalin.legendsguide;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

public class Card1 extends AppCompatActivity {
    /**
     * Root of the most recently inflated ad_native_fb view; each inflate method replaces it.
     */
    private LinearLayout adView;
    private InterstitialAd interstitialAd;
    private AdView bannerAdView;
    private NativeAd nativeAd;
    private NativeAd nativeAd2;
    private NativeAd nativeAd3;
    private NativeAd nativeAd4;
    /**
     * Container of the most recently inflated native ad; each inflate method points it at its own
     * container id before adding to it.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Log tag for every listener callback; its value is "Card1".
     */
    private final String TAG = Card1.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the banner_container lookup below and before any delayed inflate
        // searches for the native containers.
        setContentView(R.layout.activity_card1);
        AudienceNetworkAds.initialize(this);
        // Hiding the action bar and setting FLAG_FULLSCREEN together give the screen its
        // full-screen look.
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Each call starts a load and posts its own 15-second display timer, so the native timers
        // are counted from this point.
        loadNativeAd();
        loadNativeAd2();
        loadNativeAd3();
        AudienceNetworkAds.initialize(this);
        // The placement id comes from the banner string resource, and BANNER_HEIGHT_50 requests a
        // 50dp-high banner.
        this.bannerAdView = new AdView(this, getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.bannerAdView);
        this.bannerAdView.loadAd();
        this.interstitialAd = new InterstitialAd(this, getString(R.string.interstitial));
        // These callbacks only write to the log; nothing in this class shows the interstitial once
        // it loads.
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            public void onAdLoaded(Ad ad) {
                Log.d(Card1.this.TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            public void onAdClicked(Ad ad) {
                Log.d(Card1.this.TAG, "Interstitial ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d(Card1.this.TAG, "Interstitial ad impression logged!");
            }

            public void onInterstitialDismissed(Ad ad) {
                Log.e(Card1.this.TAG, "Interstitial ad dismissed.");
            }

            public void onError(Ad ad, AdError adError) {
                Log.e(Card1.this.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            public void onInterstitialDisplayed(Ad ad) {
                Log.e(Card1.this.TAG, "Interstitial ad displayed.");
            }
        });
        this.interstitialAd.loadAd();
    }

    /**
     * Creates the first native ad from the native1 placement, starts its load and schedules its
     * display.
     */
    private void loadNativeAd() {
        this.nativeAd = new NativeAd(this, getString(R.string.native1));
        this.nativeAd.setAdListener(new NativeAdListener() {
            public void onAdLoaded(Ad ad) {
                Log.d(Card1.this.TAG, "Native ad is loaded and ready to be displayed!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d(Card1.this.TAG, "Native ad impression logged!");
            }

            public void onMediaDownloaded(Ad ad) {
                Log.e(Card1.this.TAG, "Native ad finished downloading all assets.");
            }

            public void onAdClicked(Ad ad) {
                Log.d(Card1.this.TAG, "Native ad clicked!");
            }

            public void onError(Ad ad, AdError adError) {
                Log.e(Card1.this.TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }
        });
        // The timer is posted right after loadAd, without waiting for onAdLoaded, so the ad is
        // shown only if loading finishes within 15000 ms.
        this.nativeAd.loadAd();
        showNativeAdWithDelay();
    }

    /**
     * Inflates the native ad template into native_ad_container, fills its text fields and binds
     * the ad to the views. It must run on the main thread because it changes the view tree.
     */
    private void inflateAd(NativeAd nativeAd) {
        // Clears any earlier view registration of this ad before it is registered again at the end
        // of the method.
        nativeAd.unregisterView();
        this.nativeAdLayout = findViewById(R.id.native_ad_container);
        // attachToRoot is false, so the container only supplies layout params, and the view is
        // added explicitly on the next line.
        this.adView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ad_native_fb, this.nativeAdLayout, false);
        this.nativeAdLayout.addView(this.adView);
        // Looked up from the activity's whole view tree, whereas inflateAd2 and inflateAd3 search
        // only inside their own adView.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdLayout);
        // Emptying the container first means only the new AdOptionsView is left in it, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = this.adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = this.adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = this.adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = this.adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = this.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = this.adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = this.adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are passed as clickable views.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The SDK fills nativeAdMedia and nativeAdIcon itself and tracks clicks on the views in
        // the list.
        nativeAd.registerViewForInteraction(this.adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * The no-argument Handler uses the calling thread's looper, which is the main thread when this
     * is reached from onCreate.
     */
    private void showNativeAdWithDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the ad is still null or not loaded at the 15-second mark, the method returns
                // without a retry and the container stays empty.
                if (Card1.this.nativeAd == null || !Card1.this.nativeAd.isAdLoaded()) {
                    return;
                }
                // An invalidated ad is dropped in the same way, so inflateAd only receives a
                // loaded and still valid ad.
                if (Card1.this.nativeAd.isAdInvalidated()) {
                    return;
                }
                Card1.this.inflateAd(Card1.this.nativeAd);
            }
        }, 15000L);
    }

    /**
     * Same chain as loadNativeAd, but for the native2 placement with its own timer.
     */
    private void loadNativeAd2() {
        this.nativeAd2 = new NativeAd(this, getString(R.string.native2));
        this.nativeAd2.setAdListener(new NativeAdListener() {
            public void onAdLoaded(Ad ad) {
                Log.d(Card1.this.TAG, "Native ad is loaded and ready to be displayed!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d(Card1.this.TAG, "Native ad impression logged!");
            }

            public void onMediaDownloaded(Ad ad) {
                Log.e(Card1.this.TAG, "Native ad finished downloading all assets.");
            }

            public void onAdClicked(Ad ad) {
                Log.d(Card1.this.TAG, "Native ad clicked!");
            }

            public void onError(Ad ad, AdError adError) {
                Log.e(Card1.this.TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }
        });
        this.nativeAd2.loadAd();
        showNativeAdWithDelay2();
    }

    /**
     * Same steps as inflateAd, targeting native_ad_container2; it overwrites the shared adView and
     * nativeAdLayout fields.
     */
    private void inflateAd2(NativeAd nativeAd) {
        nativeAd.unregisterView();
        this.nativeAdLayout = findViewById(R.id.native_ad_container2);
        this.adView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ad_native_fb, this.nativeAdLayout, false);
        this.nativeAdLayout.addView(this.adView);
        // Searching inside this adView finds the choices container of this copy of the template,
        // not another copy already on screen.
        LinearLayout adChoicesContainer = this.adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = this.adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = this.adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = this.adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = this.adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = this.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = this.adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = this.adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(this.adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * All three timers use the same 15000 ms delay and are posted one after another during
     * onCreate, so they fire close together on the main looper.
     */
    private void showNativeAdWithDelay2() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The checks are the same as in showNativeAdWithDelay, but read the nativeAd2
                // field.
                if (Card1.this.nativeAd2 == null || !Card1.this.nativeAd2.isAdLoaded()) {
                    return;
                }
                if (Card1.this.nativeAd2.isAdInvalidated()) {
                    return;
                }
                Card1.this.inflateAd2(Card1.this.nativeAd2);
            }
        }, 15000L);
    }

    /**
     * Third copy of the load chain, for the native3 placement.
     */
    private void loadNativeAd3() {
        this.nativeAd3 = new NativeAd(this, getString(R.string.native3));
        this.nativeAd3.setAdListener(new NativeAdListener() {
            public void onAdLoaded(Ad ad) {
                Log.d(Card1.this.TAG, "Native ad is loaded and ready to be displayed!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d(Card1.this.TAG, "Native ad impression logged!");
            }

            public void onMediaDownloaded(Ad ad) {
                Log.e(Card1.this.TAG, "Native ad finished downloading all assets.");
            }

            public void onAdClicked(Ad ad) {
                Log.d(Card1.this.TAG, "Native ad clicked!");
            }

            public void onError(Ad ad, AdError adError) {
                Log.e(Card1.this.TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }
        });
        this.nativeAd3.loadAd();
        showNativeAdWithDelay3();
    }

    /**
     * Fills native_ad_container3 in the same way that inflateAd2 fills container 2.
     */
    private void inflateAd3(NativeAd nativeAd) {
        nativeAd.unregisterView();
        // After this line the nativeAdLayout field points at the third container.
        this.nativeAdLayout = findViewById(R.id.native_ad_container3);
        this.adView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ad_native_fb, this.nativeAdLayout, false);
        this.nativeAdLayout.addView(this.adView);
        LinearLayout adChoicesContainer = this.adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = this.adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = this.adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = this.adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = this.adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = this.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = this.adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = this.adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(this.adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Delayed display for nativeAd3, using the same 15-second rule as the other two timers.
     */
    private void showNativeAdWithDelay3() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Card1.this.nativeAd3 == null || !Card1.this.nativeAd3.isAdLoaded()) {
                    return;
                }
                if (Card1.this.nativeAd3.isAdInvalidated()) {
                    return;
                }
                // The nativeAd3 field is passed as the argument, so inflateAd3 binds views for the
                // third ad only.
                Card1.this.inflateAd3(Card1.this.nativeAd3);
            }
        }, 15000L);
    }
}
