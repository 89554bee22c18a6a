/*
 * Forwards the presenter's result and visibility callbacks to an optional InterstitialListener.
 * The shown and hidden callbacks are posted as ShowTask and HideTask to a new Handler on the
 * calling thread, which therefore needs a Looper. show() and hide() then update the active and
 * pending flags and notify later on that thread. Close and error notify at once and then clear
 * visible. Each forward checks for a null listener, so with none set only the flags change.
 */
package jp.co.privonia.gnadsdk.controller;

import android.os.Handler;

import jp.co.privonia.gnadsdk.interstitial.InterstitialPresenter;

public class InterstitialController implements InterstitialPresenter.ResultListener, InterstitialPresenter.VisibilityListener {

    public interface InterstitialListener {
        void onShown();

        void onHidden();

        void onError(int error);

        void onClosed();
    }

    private static InterstitialController instance = null;
    private InterstitialListener listener = null;

    // Listener callbacks are delivered through a Handler created on the calling thread
    @Override
    public void onInterstitialShown() {
        (new Handler()).post(new ShowTask(this));
    }

    /**
     * Posts to a Handler like onInterstitialShown, so a shown and a hidden callback arriving on
     * the same thread run in arrival order.
     */
    @Override
    public void onInterstitialHidden() {
        (new Handler()).post(new HideTask(this));
    }

    private boolean active = false;

    private boolean pending = false;

    private boolean visible = false;

    /**
     * Called from ShowTask; marks the ad active and no longer pending before notifying.
     */
    final void show() {
        active = true;
        pending = false;

        if (getListener() != null) {
            getListener().onShown();
        }
    }

    final void hide() {
        active = pending = false;

        if (getListener() != null) {
            getListener().onHidden();
        }
    }


    /**
     * Reported synchronously on the caller's thread, unlike shown and hidden.
     */
    @Override
    public void onInterstitialClosed() {
        if (getListener() != null) {
            getListener().onClosed();
        }

        setVisible(false);
    }

    public InterstitialListener getListener() {
        return listener;
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    @Override
    public void onInterstitialError(int error) {
        if (getListener() != null) {
            getListener().onError(error);
        }
        setVisible(false);
    }
}
