package com.peldatec.cleaner.phonecooler.antivirus;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.RemoteException;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test host: answers package-size queries as a phone does, on a thread of its own, one at a time
 * and in order. A name registered through addPackage gets its stats and succeeded=true; any other
 * name gets empty stats and succeeded=false.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class ShadowPhonePackageManager extends ShadowApplicationPackageManager {
    /** Set by a test: answer as Android 8 and later answer an app that targets an earlier one, at once and with no stats. */
    static boolean refused;
    static final ExecutorService BINDER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "binder");
        thread.setDaemon(true);
        return thread;
    });

    @Implementation
    @Override
    protected void getPackageSizeInfoAsUser(String packageName, int userId, Object observer) {
        if (refused) {
            try {
                ((IPackageStatsObserver) observer).onGetStatsCompleted(null, false);
            } catch (RemoteException ignored) {
            }
            return;
        }
        Map<String, PackageStats> registered = ReflectionHelpers.getStaticField(ShadowPackageManager.class, "packageStatsMap");
        PackageStats stats = registered.get(packageName);
        BINDER.execute(() -> {
            try {
                ((IPackageStatsObserver) observer).onGetStatsCompleted(
                        stats != null ? stats : new PackageStats(packageName), stats != null);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
