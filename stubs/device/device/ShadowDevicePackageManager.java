/*
 * Stand-in for the device's package sizes and storage freeing, which Robolectric does not play:
 * each installed package reports its stats at once on the caller's thread (one given no stats by
 * shadowOf(packageManager).addPackage(PackageInfo, PackageStats) reports no cache, and one not
 * installed reports failure with no stats), and a request to free storage empties every package's
 * cache, then reports success.
 */
package device;

import android.app.ApplicationPackageManager;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.RemoteException;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowDevicePackageManager extends ShadowApplicationPackageManager {

    private static Map<String, PackageStats> stats() {
        return ReflectionHelpers.getStaticField(ShadowPackageManager.class, "packageStatsMap");
    }

    @Implementation
    @Override
    protected void getPackageSizeInfoAsUser(String packageName, int userId, Object observer) {
        // Robolectric's own shadow posts this result to the main looper and reports failure with
        // null stats for any package given no stats; here an installed package without stats
        // succeeds with an empty PackageStats.
        PackageStats packageStats = stats().get(packageName);
        Map<String, PackageInfo> installed =
                ReflectionHelpers.getStaticField(ShadowPackageManager.class, "packageInfos");
        try {
            if (!installed.containsKey(packageName)) {
                ((IPackageStatsObserver) observer).onGetStatsCompleted(null, false);
                return;
            }
            ((IPackageStatsObserver) observer).onGetStatsCompleted(
                    packageStats != null ? packageStats : new PackageStats(packageName), true);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Implementation
    @Override
    public void freeStorageAndNotify(long freeStorageSize, IPackageDataObserver observer) {
        freeStorageAndNotify(null, freeStorageSize, observer);
    }

    @Implementation
    @Override
    protected void freeStorageAndNotify(String volumeUuid, long freeStorageSize,
            IPackageDataObserver observer) {
        for (PackageStats packageStats : stats().values()) {
            packageStats.cacheSize = 0;
        }
        try {
            observer.onRemoveCompleted(null, true);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
