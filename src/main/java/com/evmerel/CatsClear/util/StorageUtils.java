/*
 * Measures and frees app cache through hidden PackageManager methods reached by reflection,
 * turning their asynchronous observer callbacks into blocking calls with CountDownLatch. The size
 * queries run on a worker thread while the calling thread waits on a latch that each callback, or
 * each failed reflective call, counts down. The caller, the worker and the callbacks share state
 * through static fields, so one call should finish before another starts, since a second call
 * replaces the shared latch and context.
 */
package com.evmerel.CatsClear.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.StatFs;

import com.evmerel.CatsClear.MainActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 存储与缓存相关utils.
 */
public final class StorageUtils {
    /**
     * Shared between the static entry points and the worker threads: the app list and totalLatch
     * serve the total scan, sizeLatch and cacheSize the single-package query, and appContext both.
     */
    private static List<ApplicationInfo> installedApps;
    private static CountDownLatch totalLatch;
    private static CountDownLatch sizeLatch;
    private static long cacheSize = 0;
    private static Context appContext;

    /**
     * 通过反射请求系统释放几乎全部存储空间,从而清除所有应用的缓存.
     */
    public static final void freeStorage(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            Class<?>[] classes = new Class[2];
            classes[0] = Long.TYPE;
            classes[1] = IPackageDataObserver.class;
            Method m = pm.getClass().getMethod("freeStorageAndNotify",
                    classes);
            // Reflection failures are only printed, and the method returns without waiting for the
            // observer.
            m.invoke(pm, new Object[]{Long.valueOf(getTotalStorage() - 1),
                    new FreeStorageObserver()});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Total bytes of the data partition as block size times block count; e.g. 4096-byte blocks
     * times 1,000,000 blocks gives 4,096,000,000, and the long operand keeps the product from int
     * overflow. 0 is returned only when no data directory is found.
     */
    public static long getTotalStorage() {
        File path = Environment.getDataDirectory();
        long totalSize = 0;
        if (path != null) {
            StatFs stat = new StatFs(path.getPath());
            long blocks = stat.getBlockCount();
            totalSize = stat.getBlockSize() * blocks;
        }
        return totalSize;
    }

    public static final long getPackageCacheSize(Context context, String packageName) {
        appContext = context;
        // A fresh latch per call; the caller blocks until the size callback or a failed call
        // reports. A failure leaves the size at 0.
        cacheSize = 0;
        sizeLatch = new CountDownLatch(1);
        // The worker issues the query so this thread can block on the latch; the observer writes
        // cacheSize before counting down.
        PackageSizeTask task = new PackageSizeTask(packageName);
        task.start();
        try {
            sizeLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    public static final long getTotalCacheSize(Context context) {
        appContext = context;
        PackageManager pm = context.getPackageManager();
        installedApps = pm.getInstalledApplications(0);
        // With no installed apps the latch starts at zero and await returns at once.
        int appsCount = installedApps.size();
        // One count per installed app; await returns only after every app has reported, a
        // failure adding nothing.
        totalLatch = new CountDownLatch(appsCount);
        TotalCacheTask task = new TotalCacheTask();
        task.start();
        try {
            // Results are added into MainActivity.totalCleanSize and never reset here, so the
            // caller must zero it before each run.
            totalLatch.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MainActivity.totalCleanSize;
    }

    /**
     * The result is ignored, so freeStorage reports neither success nor completion.
     */
    static class FreeStorageObserver extends IPackageDataObserver.Stub {
        @Override
        public void onRemoveCompleted(String packageName, boolean succeeded) {
        }
    }

    static class PackageSizeTask extends Thread {
        private String packageName;

        public PackageSizeTask(String packageName) {
            this.packageName = packageName;
        }

        public void querySize(String packageName) {
            PackageManager pm = appContext.getPackageManager();
            try {
                Class<?>[] classes = new Class[2];
                classes[0] = String.class;
                classes[1] = IPackageStatsObserver.class;
                Method m = pm.getClass().getMethod("getPackageSizeInfo",
                        classes);
                m.invoke(pm, new Object[]{packageName, new PackageStatsObserver()});
            } catch (Exception e) {
                e.printStackTrace();
                // Counting down on failure keeps getPackageCacheSize from waiting forever when the
                // hidden method cannot be found or invoked.
                sizeLatch.countDown();
            }
        }

        @Override
        public void run() {
            this.querySize(packageName);
        }

        class PackageStatsObserver extends IPackageStatsObserver.Stub {
            @Override
            public void onGetStatsCompleted(PackageStats stats, boolean isSuccess) {
                // A failed or null result stores no size but still counts down the latch.
                if ((isSuccess) && (stats != null)) {
                    StorageUtils.cacheSize = stats.cacheSize;
                }
                sizeLatch.countDown();
            }
        }
    }

    static class TotalCacheTask extends Thread {
        public TotalCacheTask() {
        }

        public void querySize(String packageName) {
            PackageManager pm = appContext.getPackageManager();
            try {
                Class<?>[] classes = new Class[2];
                classes[0] = String.class;
                classes[1] = IPackageStatsObserver.class;
                Method m = pm.getClass().getMethod("getPackageSizeInfo",
                        classes);
                m.invoke(pm, new Object[]{packageName, new TotalStatsObserver()});
            } catch (Exception e) {
                e.printStackTrace();
                // A failed reflective call still counts its app so the total scan can finish.
                totalLatch.countDown();
            }
        }

        @Override
        public void run() {
            // Queries are issued back to back without waiting; each reply arrives later through
            // its own observer.
            int appsCount = installedApps.size();
            for (int i = 0; i < appsCount; ++i) {
                querySize(installedApps.get(i).packageName);
            }
        }

        class TotalStatsObserver extends IPackageStatsObserver.Stub {
            @Override
            public void onGetStatsCompleted(PackageStats stats, boolean isSuccess) {
                if ((isSuccess) && (stats != null)) {
                    // The class lock serializes additions to the shared total; e.g. caches of 10
                    // KB and 20 KB add 30 KB.
                    synchronized (StorageUtils.class) {
                        MainActivity.totalCleanSize += stats.cacheSize;
                    }
                }
                totalLatch.countDown();

            }
        }
    }
}
