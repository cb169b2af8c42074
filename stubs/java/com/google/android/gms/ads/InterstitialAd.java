/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (the SDK is not served by the registry,
 * and ad services are not rebuilt here). Only the members that InterstitialAdsCommon calls. There
 * is no ad server behind it: no ad ever loads, so isLoaded() stays false and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
