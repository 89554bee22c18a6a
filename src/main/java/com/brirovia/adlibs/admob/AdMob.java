/*
 * Wraps a single banner view whose calls must come in order: set stores the unit id, buildAd reads
 * it into a new view, and start adds that view to the layout and loads it. resume, pause and
 * destroy all act on the view buildAd made, so calling any of them, or start, before buildAd
 * throws a NullPointerException.
 */
package com.brirovia.adlibs.admob;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The app's wrapper of the Google Mobile Ads banner: a standard-size banner for one unit id, put
 * into a layout of the caller's; the lifecycle calls go on to the banner view.
 */
public class AdMob {
    private final Activity activity;
    private String unitId;
    private AdView adView;

    public AdMob(Activity activity) {
        this.activity = activity;
    }

    public void set(String unitId) {
        this.unitId = unitId;
    }

    public void buildAd() {
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(unitId);
    }

    public void start(LinearLayout layout) {
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void resume() {
        adView.resume();
    }

    public void pause() {
        adView.pause();
    }

    public void destroy() {
        adView.destroy();
    }
}
