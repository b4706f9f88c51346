// Stand-in for Google Mobile Ads' AdListener: the two callbacks the launcher overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
