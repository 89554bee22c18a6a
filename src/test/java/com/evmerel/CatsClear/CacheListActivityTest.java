/*
 * Checks the cache list screen against packages installed through Device: which apps it lists, the
 * total it shows, and how refresh and clean-all change the list and the records. The stats map
 * keeps each package's live PackageStats so a test can empty a cache after the scan, and open
 * together with awaitScan waits out the background scan before any check.
 */
package com.evmerel.CatsClear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageStats;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evmerel.CatsClear.model.AppCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CacheListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, PackageStats> stats = new HashMap<>();
    private CacheListActivity screen;

    private void install(String packageName, String label, long cacheSize) {
        stats.put(packageName, Device.install(packageName, label, cacheSize));
    }

    private TextView text(int id) {
        return (TextView) screen.findViewById(id);
    }

    private ListView list() {
        return (ListView) screen.findViewById(R.id.cache_list);
    }

    private void awaitScan() throws InterruptedException {
        // The scan ends by showing one of the two messages; Device.idleUntil pumps the main looper
        // until one is visible, or gives up after 500 rounds.
        Device.idleUntil(() -> text(R.id.have_cache).getVisibility() == View.VISIBLE
                || text(R.id.no_cache).getVisibility() == View.VISIBLE);
    }

    private void open() throws InterruptedException {
        screen = Robolectric.buildActivity(CacheListActivity.class).setup().get();
        awaitScan();
    }

    @Test
    public void scanListsAppsWithCacheAndTheirTotal() throws Exception {
        install("com.example.mail", "Mail", 3000);
        install("com.example.long", "A very long app name", 2000);
        install("com.example.empty", "Empty", 0);
        // Four packages, two listed: the one with 0 bytes and the app's own package are left out,
        // so the total is 3000 + 2000 = 5000, not 14000.
        install("com.evmerel.CatsClear", "Cat's Clear", 9000);
        open();

        assertEquals(2, list().getCount());
        assertEquals(String.format(app.getString(R.string.message2), 2, Formatter.formatFileSize(app, 5000)),
                text(R.id.have_cache).getText().toString());
        // Rows are keyed by label, so the check doesn't depend on list order.
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < list().getCount(); i++) {
            View row = list().getAdapter().getView(i, null, list());
            assertTrue(((ImageView) row.findViewById(R.id.app_icon)).getDrawable() != null);
            rows.put(((TextView) row.findViewById(R.id.app_name)).getText().toString(),
                    ((TextView) row.findViewById(R.id.app_cache_size)).getText().toString());
        }
        assertEquals(app.getString(R.string.cache) + Formatter.formatFileSize(app, 3000), rows.get("Mail"));
        // The 20-character label is expected as its first 12 characters, "A very long ", followed
        // by "...".
        assertEquals(app.getString(R.string.cache) + Formatter.formatFileSize(app, 2000), rows.get("A very long ..."));
    }

    @Test
    public void withNoCacheTheMessageShowsAndCleanAllIsDisabled() throws Exception {
        install("com.example.empty", "Empty", 0);
        // With nothing to clean, the no_cache message shows, have_cache is gone and clean-all
        // can't be pressed.
        open();
        assertEquals(app.getString(R.string.message4), text(R.id.no_cache).getText().toString());
        assertEquals(View.GONE, text(R.id.have_cache).getVisibility());
        assertFalse(screen.findViewById(R.id.btn_cleanall).isEnabled());
    }

    @Test
    public void refreshDropsEveryListedAppWhoseCacheIsGone() throws Exception {
        install("com.example.mail", "Mail", 3000);
        install("com.example.maps", "Maps", 1000);
        install("com.example.notes", "Notes", 500);
        install("com.example.gone", "Gone", 700);
        open();
        // Positions, not names, choose what changes, so the outcome doesn't rest on sort order:
        // rows 0 and 1 lose their cache, row 3's package is removed, and row 2 is untouched and
        // must be the only row left.
        stats.get(((AppCache) list().getItemAtPosition(0)).getPackageName()).cacheSize = 0;
        stats.get(((AppCache) list().getItemAtPosition(1)).getPackageName()).cacheSize = 0;
        String kept = ((AppCache) list().getItemAtPosition(2)).getPackageName();
        shadowOf(app.getPackageManager()).removePackage(((AppCache) list().getItemAtPosition(3)).getPackageName());

        screen.findViewById(R.id.btn_refresh).performClick();
        awaitScan();
        assertEquals(1, list().getCount());
        assertEquals(kept, ((AppCache) list().getItemAtPosition(0)).getPackageName());
    }

    @Test
    public void rowOpensThatAppsDetailsScreen() throws Exception {
        install("com.example.mail", "Mail", 3000);
        open();
        // Tapping a row opens the system details screen for that package through a package: URI.
        list().performItemClick(null, 0, 0);
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.mail", details.getDataString());
    }

    @Test
    public void cleanAllFreesRecordsTheListedTotalAndRescans() throws Exception {
        install("com.example.mail", "Mail", 3000);
        install("com.example.maps", "Maps", 1000);
        open();
        screen.findViewById(R.id.btn_cleanall).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle runs the clean that the confirm posts; awaitScan then waits for the rescan that
        // follows it.
        shadowOf(Looper.getMainLooper()).idle();
        awaitScan();

        assertEquals(0, stats.get("com.example.mail").cacheSize + stats.get("com.example.maps").cacheSize);
        // One record for the whole clean: 3000 + 1000 = 4000 bytes, the sum of the listed caches.
        assertArrayEquals(new long[] {4000}, Device.recordSizes());
        assertEquals(0, list().getCount());
        assertEquals(View.VISIBLE, text(R.id.no_cache).getVisibility());
    }

    @Test
    public void cancelClosesTheCleanAllDialog() throws Exception {
        install("com.example.mail", "Mail", 3000);
        open();
        screen.findViewById(R.id.btn_cleanall).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The cancel choice is the neutral button; the cache, the records and the one-row list
        // stay as they were.
        confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertEquals(3000, stats.get("com.example.mail").cacheSize);
        assertEquals(0, Device.recordSizes().length);
        assertTrue(list().getCount() == 1);
    }
}
