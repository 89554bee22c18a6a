/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that the
 * app and the ad libraries call, plain, with no ad server behind them.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
