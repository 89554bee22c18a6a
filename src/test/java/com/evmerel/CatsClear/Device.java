/*
 * Gathers what every test class shares, so the tests reach the app only through the platform:
 * installed packages, the manifest's launcher entry, a polling wait on the main looper, and a
 * direct read of the records table.
 */
package com.evmerel.CatsClear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Test helpers: the device's packages, the app's launcher, the main looper and the records table. */
final class Device {
    /**
     * Static helpers only, so the class is never instantiated.
     */
    private Device() {
    }

    /** Installs a package whose cache holds the given bytes; the stats are the device's own. */
    static PackageStats install(String packageName, String label, long cacheSize) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        PackageStats stats = new PackageStats(packageName);
        stats.cacheSize = cacheSize;
        // Tests keep the returned object and change its cacheSize later; the next scan then sees
        // the new value.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(info, stats);
        return stats;
    }

    /** Starts the activity that the manifest names for the launcher, through its launcher intent. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // getLaunchIntentForPackage returns null when the manifest has no launcher entry, and the
        // next line then throws a NullPointerException.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evmerel.CatsClear");
        // asSubclass throws ClassCastException if the named class isn't an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idle plus a 10 ms sleep, about five seconds; the sleep lets
        // background threads post their results. On timeout it returns quietly, so callers must
        // still assert.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The clean records' sizes, oldest first. */
    static long[] recordSizes() {
        SQLiteDatabase db = new com.evmerel.CatsClear.db.CleanDataDbHelper(
                RuntimeEnvironment.getApplication(), "cacheclear.db", null, 1).getReadableDatabase();
        // Ordered by _id, the insertion order; an empty table gives an empty array.
        Cursor cursor = db.rawQuery("select cleansize from table_cleandata order by _id", null);
        long[] sizes = new long[cursor.getCount()];
        for (int i = 0; cursor.moveToNext(); i++) {
            sizes[i] = cursor.getLong(0);
        }
        cursor.close();
        db.close();
        return sizes;
    }
}
