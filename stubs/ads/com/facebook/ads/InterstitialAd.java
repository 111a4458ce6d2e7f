// Stand-in for the Audience Network SDK (ad services are not rebuilt): only what the app calls.
// loadAd reports the load at once; show and destroy do nothing more.
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(EnumSet<CacheFlag> cacheFlags) {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
