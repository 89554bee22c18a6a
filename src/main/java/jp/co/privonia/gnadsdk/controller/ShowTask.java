/*
 * Runnable that, once posted to a Handler, calls the controller's show() on that Handler's thread.
 */
package jp.co.privonia.gnadsdk.controller;

class ShowTask implements Runnable {
    final InterstitialController self;

    ShowTask(InterstitialController self) {
        this.self = self;
    }

    @Override
    public void run() {
        self.show();
    }
}
