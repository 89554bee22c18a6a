/*
 * Checks that InterstitialController forwards the presenter's shown, hidden, closed and error
 * callbacks to its listener, and when each one arrives.
 */
package jp.co.privonia.gnadsdk.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialControllerTest {

    @Test
    public void presenterCallbacksReachTheListener() {
        List<String> heard = new ArrayList<>();
        InterstitialController controller = new InterstitialController();
        controller.setListener(new InterstitialController.InterstitialListener() {
            public void onShown() { heard.add("shown"); }
            public void onHidden() { heard.add("hidden"); }
            public void onError(int i) { heard.add("error " + i); }
            public void onClosed() { heard.add("closed"); }
        });
        controller.onInterstitialShown();
        controller.onInterstitialHidden();
        // Shown and hidden go through the main looper, so the listener has heard nothing until the
        // looper is idled.
        assertEquals(0, heard.size());
        shadowOf(Looper.getMainLooper()).idle();
        // Closed and error must arrive during the calls themselves, after the shown and hidden
        // already delivered, with error code 3 passed through unchanged.
        controller.onInterstitialClosed();
        controller.onInterstitialError(3);
        assertEquals(java.util.Arrays.asList("shown", "hidden", "closed", "error 3"), heard);
    }
}
