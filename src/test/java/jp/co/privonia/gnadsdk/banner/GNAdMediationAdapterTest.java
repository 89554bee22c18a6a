/*
 * Tests the AdMob custom-event banner adapter against the f stub. Each request either builds a
 * banner and reports it as loaded, or fails at once. The shared listener appends every callback to
 * results in call order: the View on success and an Integer code on failure. Each test can then
 * check the exact sequence of reports across several adapters.
 */
package jp.co.privonia.gnadsdk.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GNAdMediationAdapterTest {
    /** AdMob's side of the mediation: what the adapter reports. */
    private final List<Object> results = new ArrayList<>();
    /**
     * One listener serves every request in a test, so results holds the reports of all of its
     * adapters, in call order.
     */
    private final CustomEventBannerListener admob = new CustomEventBannerListener() {
        @Override
        public void onAdLoaded(View view) {
            results.add(view);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            results.add(errorCode);
        }
    };

    private GNAdMediationAdapter request(String parameter, AdSize size) {
        GNAdMediationAdapter adapter = new GNAdMediationAdapter();
        adapter.requestBannerAd(RuntimeEnvironment.getApplication(), admob, parameter, size, null, null);
        return adapter;
    }

    @Test
    public void bannerRequestLoadsTheBestStandardBannerForTheApp() {
        // The parameter splits at the comma into app id "12345" and log level "warn", which must
        // become priority 5, the value of android.util.Log.WARN.
        GNAdMediationAdapter adapter = request("12345,warn", new AdSize(320, 50));
        f banner = adapter.mAdView;
        assertEquals(320, banner.size.width);
        assertEquals(50, banner.size.height);
        assertEquals(y.TAP, banner.touchType);
        assertEquals("12345", banner.appId);
        assertEquals(5, banner.logPriority);
        // Exactly one report, the banner itself; the f stub hands its view to the listener as soon
        // as it loads.
        assertEquals(1, results.size());
        assertSame(banner, results.get(0));
        // No standard size is exactly 700x100, yet findBestSize must return LEADERBOARD, 728x90.
        assertSame(AdSize.LEADERBOARD, adapter.findBestSize(new AdSize(700, 100)));
        adapter.onDestroy();
    }

    @Test
    public void badParametersAndSizesFailAtOnceWithCodeOne() {
        // Five failures, each with code 1: an empty parameter, app id "12a", a negative width, a
        // null size, and 1000x1000 paired with log level "none".
        request("", AdSize.BANNER);
        request("12a,info", AdSize.BANNER);
        request("12345", new AdSize(-1, 50));
        request("12345", null);
        GNAdMediationAdapter unfit = request("12345,none", new AdSize(1000, 1000));
        assertEquals(java.util.Arrays.asList(1, 1, 1, 1, 1), results);
        // This request builds no banner, so mAdView stays null, and onDestroy must still return
        // without throwing.
        assertNull(unfit.mAdView);
        unfit.onDestroy();
    }
}
