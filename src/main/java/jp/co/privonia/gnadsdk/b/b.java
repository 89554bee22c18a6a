/*
 * A single-method callback, so any object or lambda can take the banner view.
 */
package jp.co.privonia.gnadsdk.b;

import android.view.View;

/**
 * Hears the result of a banner request: the loaded banner view.
 */
public interface b {
    void a(View adView);
}
