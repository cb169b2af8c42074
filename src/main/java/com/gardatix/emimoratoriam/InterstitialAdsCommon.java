package com.gardatix.emimoratoriam;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The interstitial ad shared by the calculator screens: loaded when a screen opens, shown on
 * Back once it has loaded.
 */
public class InterstitialAdsCommon {
    Context context;
    InterstitialAd mInterstitialAd;

    public InterstitialAdsCommon(Context context) {
        this.context = context;
    }

    public void loadInterstitialAds() {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitialAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
