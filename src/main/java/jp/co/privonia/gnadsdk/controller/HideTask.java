/*
 * Runnable that, once posted to a Handler, calls the controller's hide() on that Handler's thread.
 */
package jp.co.privonia.gnadsdk.controller;

class HideTask implements Runnable {
    final InterstitialController self;

    HideTask(InterstitialController self) {
        this.self = self;
    }

    @Override
    public void run() {
        self.hide();
    }

}
