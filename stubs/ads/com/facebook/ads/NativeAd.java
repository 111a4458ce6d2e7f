// Stand-in for the Audience Network SDK (ad services are not rebuilt): only what the app calls.
// loadAd reports the load at once; the ad's texts are plain sample texts naming the placement.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends NativeAdBase {
    private final String placementId;
    private NativeAdListener listener;
    private List<View> registeredViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        registeredViews = new ArrayList<>(clickableViews);
    }

    public void unregisterView() {
        setOnTouchListener(null);
        registeredViews.clear();
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        for (View view : registeredViews) {
            view.setOnTouchListener(listener);
        }
    }

    public String getAdvertiserName() {
        return "Sample advertiser";
    }

    public String getAdBodyText() {
        return "Sample ad for placement " + placementId;
    }

    public String getAdSocialContext() {
        return "Sample ad";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public boolean hasCallToAction() {
        return true;
    }
}
