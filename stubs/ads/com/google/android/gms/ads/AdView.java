/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that the
 * app and the ad libraries call, plain, with no ad server behind them.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The banner view: it keeps what it was given and where its lifecycle stands, and shows nothing.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private boolean loading;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size can be set again here, whereas the Google Mobile Ads SDK throws
     * IllegalStateException when a size is set a second time.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request) {
        loading = true;
    }

    public boolean isLoading() {
        return loading;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void destroy() {
        loading = false;
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
