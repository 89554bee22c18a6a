/*
 * Bridges the SDK's b callback to Google Mobile Ads mediation: a(View) passes the loaded view
 * straight to the mediation listener's onAdLoaded, with no checks and no wrapping.
 */
package jp.co.privonia.gnadsdk.banner;

import android.view.View;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import jp.co.privonia.gnadsdk.b.b;

/**
 * The adapter's listener on its banner view: hands the view's result on to AdMob's mediation.
 */
class e implements b {
    final GNAdMediationAdapter adapter;
    private final CustomEventBannerListener listener;

    e(GNAdMediationAdapter adapter, CustomEventBannerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void a(View adView) {
        listener.onAdLoaded(adView);
    }
}
