/*
 * Names the calls a banner source offers: one request that reports back through a b listener, and
 * three calls with no arguments.
 */
package jp.co.privonia.gnadsdk.b;

import android.content.Context;
import android.os.Bundle;

import jp.co.privonia.gnadsdk.banner.h;

public interface a {
    void a();

    /**
     * Takes the app id and parameter as separate strings, next to an extras bundle.
     */
    void a(Context context, b listener, String appId, String parameter, h adSize, Bundle extras);

    void b();

    void c();
}
