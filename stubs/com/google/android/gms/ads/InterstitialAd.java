/*
 * Stand-in for the ads service's full-screen ad (not rebuilt here). It never loads, so its
 * listener is never called and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        // Always false here; the real one reports a loaded ad.
        return false;
    }

    public void show() {
    }
}
