/*
 * Gates info logging on a level fixed at construction.
 */
package jp.co.privonia.gnadsdk.a;

import android.util.Log;

/**
 * The SDK's log: info lines are written only while the priority lets info through (4, or lower).
 */
public class a {
    private final String tag;
    private final int priority;

    public a(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public void a(String tag, String message) {
        // Log.INFO is 4, so priority 3 (debug) lets the line through and 5 (warn) drops it.
        if (priority <= Log.INFO) {
            Log.i(tag, message);
        }
    }
}
