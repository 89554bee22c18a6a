/*
 * Only nests two listener types, one for results (error code, closed) and one for visibility
 * (shown, hidden), so one object can take either or both.
 */
package jp.co.privonia.gnadsdk.interstitial;

/**
 * What the interstitial presenter reports to those who listen to it.
 */
public interface InterstitialPresenter {
    interface ResultListener {
        void onInterstitialError(int error);

        void onInterstitialClosed();
    }

    interface VisibilityListener {
        void onInterstitialShown();

        void onInterstitialHidden();
    }
}
