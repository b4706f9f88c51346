// Stand-in for Google Mobile Ads' InterstitialAd: loadAd loads at once and reports onAdLoaded;
// show() logs the ad as shown, unloads it and reports onAdClosed. No ad is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        Log.i(TAG, "setAdUnitId " + adUnitId);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "loadAd " + request);
        // Calls onAdLoaded before returning; the real SDK reports it later.
        loaded = true;
        if (listener != null) listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i(TAG, "show");
        loaded = false;
        if (listener != null) listener.onAdClosed();
    }
}
