/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that the
 * app and the ad libraries call, plain, with no ad server behind them.
 */
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

/**
 * Lacks the SDK's click, open and close callbacks.
 */
public interface CustomEventBannerListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(int errorCode);
}
