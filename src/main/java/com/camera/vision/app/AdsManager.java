/*
 * Requests a native ad and renders one into a NativeAdLayout. loadNativeAd replaces the shared
 * static nativeAd with a new request whose listener only logs success or failure, so callers learn
 * readiness by checking isAdLoaded on that field. inflateAd is static and takes the ad as an
 * argument. It rebuilds the layout's content from native_ad_layout, fills the text views from the
 * ad and registers views for clicks.
 */
package com.camera.vision.app;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.Arrays;

/**
 * Loads the Audience Network native ad that the exit dialog shows, and fills an ad layout with it.
 */
public class AdsManager {
    private static final String TAG = AdsManager.class.getSimpleName();
    private static AdsManager adsManager;
    /**
     * The last requested native ad; callers check isAdLoaded() before showing it.
     */
    public static NativeAd nativeAd;

    public static AdsManager getInstance() {
        if (adsManager == null) {
            adsManager = new AdsManager();
        }
        return adsManager;
    }

    public void loadNativeAd(Context context) {
        // Each call replaces the reference in the static field, so anyone still holding the
        // previous ad has one this manager no longer tracks.
        nativeAd = new NativeAd(context, Util.getFbNativeId());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loading is asynchronous, so this returns before onAdLoaded or onError runs.
        nativeAd.loadAd();
    }

    /**
     * Puts the ad's views into nativeAdLayout and registers them, so that taps on the title or the
     * call to action open the ad.
     */
    public static void inflateAd(Activity activity, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        // Unregistering first drops views registered by an earlier call, so the same ad can be
        // inflated again into a fresh view.
        nativeAd.unregisterView();
        // Inflated with attachToRoot false and then added by hand after removeAllViews, so the
        // layout ends up holding exactly this one ad view.
        View adView = LayoutInflater.from(activity).inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);

        ViewGroup adChoicesContainer = (ViewGroup) adView.findViewById(R.id.ad_choices_container);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(new AdOptionsView(activity, nativeAd, nativeAdLayout));

        MediaView adIcon = (MediaView) adView.findViewById(R.id.native_ad_icon);
        MediaView adMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView title = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView sponsored = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        TextView socialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView body = (TextView) adView.findViewById(R.id.native_ad_body);
        Button callToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        title.setText(nativeAd.getAdvertiserName());
        sponsored.setText(nativeAd.getSponsoredTranslation());
        socialContext.setText(nativeAd.getAdSocialContext());
        body.setText(nativeAd.getAdBodyText());
        callToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        callToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        // Only the title and the call-to-action button are passed as clickable views. The body,
        // social context and sponsored label are not registered.
        nativeAd.registerViewForInteraction(adView, adMedia, adIcon, Arrays.<View>asList(title, callToAction));
    }
}
