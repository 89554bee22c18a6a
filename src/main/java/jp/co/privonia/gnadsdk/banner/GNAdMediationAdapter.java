/*
 * Serves as a mediation custom-event banner: it reads an app id and optional log level from the
 * comma-separated server parameter, checks them and the requested ad size, picks the standard
 * banner whose area is closest to the request with each side within 0.8 to 1.25 times, and builds
 * a view of type f with that size. Any failed check reports a load failure to the listener and
 * returns before a view is made. onDestroy calls two methods on that view when one exists; pause
 * and resume do nothing.
 */
package jp.co.privonia.gnadsdk.banner;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class GNAdMediationAdapter implements CustomEventBanner {
    private static final String TAG = "GNAdMediationAdapter-2.0.0";
    private static final String LOG_TAG = "GNAdMediationAdapter-2.0.0";
    jp.co.privonia.gnadsdk.a.a log;
    f mAdView;
    private int nLogLevel = Integer.MAX_VALUE;

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener customEventBannerListener, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest, Bundle bundle) {
        if (serverParameter == null || serverParameter.length() == 0) {
            Log.e(TAG, "requestBannerAd :  Mediation Parameter AppId is empty.");
            customEventBannerListener.onAdFailedToLoad(1);
            return;
        }
        // E.g. "12345,warn" gives app id "12345" and level "warn"; "12345" alone leaves the level
        // empty, and a leading comma leaves the id empty so the number check below fails.
        String[] split = serverParameter.split(",");
        String appId = "";
        if (split.length > 0) {
            appId = split[0];
        }
        String logLevel = "";
        if (split.length > 1) {
            logLevel = split[1];
        }
        // An empty or absent level resets the priority to Integer.MAX_VALUE, while a word other
        // than info, warn or none leaves the value from an earlier request unchanged.
        if (logLevel == null || logLevel.length() == 0) {
            this.nLogLevel = Integer.MAX_VALUE;
        } else {
            if (logLevel.equalsIgnoreCase("info")) {
                this.nLogLevel = Log.INFO;
            } else if (logLevel.equalsIgnoreCase("warn")) {
                this.nLogLevel = Log.WARN;
            } else if (logLevel.equalsIgnoreCase("none")) {
                this.nLogLevel = Integer.MAX_VALUE;
            }
        }
        try {
            // The id must parse as an int, but only the original string is passed on.
            Integer.parseInt(appId);
        } catch (NumberFormatException e) {
            Log.e(TAG, "requestBannerAd :  Mediation Parameter AppId is not number:" + appId);
            customEventBannerListener.onAdFailedToLoad(1);
            return;
        }
        this.log = new jp.co.privonia.gnadsdk.a.a(TAG, this.nLogLevel);
        if (adSize != null) {
            this.log.a(TAG, "requestBannerAd :  AdSize=" + adSize.toString() + " AppId=" + appId + " start.");
        }
        if (adSize == null || adSize.getWidth() < 0 || adSize.getHeight() < 0) {
            Log.e(TAG, "requestBannerAd :  Invalid GNAdSize.");
            customEventBannerListener.onAdFailedToLoad(1);
            return;
        }
        AdSize bestSize = findBestSize(adSize);
        if (bestSize == null) {
            Log.e(TAG, "requestBannerAd :  Can not find best size for AdSize.");
            customEventBannerListener.onAdFailedToLoad(1);
            return;
        }
        this.log.a(TAG, "requestBannerAd : bestAdSize:" + bestSize.getWidth() + "x" + bestSize.getHeight());
        this.mAdView = new f(context, h.a(bestSize.getWidth(), bestSize.getHeight()), y.TAP);
        this.mAdView.setLogPriority(this.nLogLevel);
        this.mAdView.setAppId(appId);
        this.mAdView.setListener(new e(this, customEventBannerListener));
        this.mAdView.d();
    }

    @Override
    public void onDestroy() {
        if (this.mAdView != null) {
            this.mAdView.f();
            this.mAdView.g();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    public AdSize findBestSize(AdSize adSize) {
        // Among sizes that pass isSizeAppropriate, keeps the one whose area ratio to the request
        // is nearest 1, folding ratios above 1 so larger and smaller count alike; ties keep the
        // earlier entry and null means none passed. E.g. a 320x50 request admits only BANNER,
        // ratio 1.
        AdSize[] candidates = {AdSize.BANNER, AdSize.FULL_BANNER, AdSize.LARGE_BANNER, AdSize.LEADERBOARD, AdSize.MEDIUM_RECTANGLE, AdSize.WIDE_SKYSCRAPER};
        AdSize best = null;
        float bestRatio = 0.0f;
        int width = adSize.getWidth();
        int height = adSize.getHeight();
        for (AdSize candidate : candidates) {
            int candidateWidth = candidate.getWidth();
            int candidateHeight = candidate.getHeight();
            if (isSizeAppropriate(adSize, candidateWidth, candidateHeight)) {
                float ratio = (float) (candidateWidth * candidateHeight) / (width * height);
                if (ratio > 1.0f) {
                    ratio = 1.0f / ratio;
                }
                if (ratio > bestRatio) {
                    best = candidate;
                    bestRatio = ratio;
                }
            }
        }
        return best;
    }

    public boolean isSizeAppropriate(AdSize adSize, int candidateWidth, int candidateHeight) {
        int width = adSize.getWidth();
        int height = adSize.getHeight();
        // Each side must lie within 0.8 to 1.25 times the requested value, inclusive; e.g. for a
        // requested width of 400, candidate widths 320 through 500 pass.
        return candidateWidth <= width * 1.25f && candidateWidth >= width * 0.8f && candidateHeight <= height * 1.25f && candidateHeight >= height * 0.8f;
    }
}
