// Stand-in for Google Mobile Ads' AdView (Play services is not served here): a plain, empty view
// that logs the calls it gets and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private static final String TAG = "AdView";

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        Log.i(TAG, "setAdUnitId " + adUnitId);
    }

    public void setAdSize(AdSize adSize) {
        Log.i(TAG, "setAdSize " + adSize);
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "loadAd " + request);
    }
}
