/*
 * Stand-in for the ad network's banner view, which fetches its ads from the network's ad server:
 * plain, with no server behind it. Loading hands the listener this view at once.
 */
package jp.co.privonia.gnadsdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

import jp.co.privonia.gnadsdk.b.b;

public class f extends FrameLayout {
    final h size;
    final y touchType;
    int logPriority;
    String appId;
    b listener;

    public f(Context context, h size, y touchType) {
        super(context);
        this.size = size;
        this.touchType = touchType;
    }

    public void setLogPriority(int logPriority) {
        this.logPriority = logPriority;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setListener(b listener) {
        this.listener = listener;
    }

    /** Loads a banner. */
    public void d() {
        if (listener != null) {
            listener.a(this);
        }
    }

    /** Stops refreshing; this stand-in never refreshes. */
    public void f() {
    }

    /** Lets go of the listener. */
    public void g() {
        listener = null;
    }
}
