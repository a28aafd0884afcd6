/*
 * Checks BatteryService under Robolectric. Each battery-changed broadcast refreshes the main
 * page's RAM dial and a single ongoing notification. Automatic memory cleaning runs only when due
 * and then reschedules itself. The service starts only once while isRunning is set, and a
 * boot-completed broadcast starts it again. setUp resets the static isRunning flag, and tearDown
 * destroys every service a test started and clears the static M_B_Main_Page.pw_ram, so no state
 * leaks into the next test.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.peldatec.cleaner.phonecooler.antivirus.data.Constant_Data;
import com.peldatec.cleaner.phonecooler.antivirus.data.ProgressWheel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BatteryServiceTest {
    private static final long HOUR = 60 * 60 * 1000L;

    private Application app;
    private SharedPreferences prefs;
    private ActivityManager am;
    private final List<ServiceController<BatteryService>> started = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        BatteryService.isRunning = false;
    }

    @After
    public void tearDown() {
        for (ServiceController<BatteryService> c : started) c.destroy();
        M_B_Main_Page.pw_ram = null;
    }

    @Test
    public void eachBatteryBroadcastRefreshesDialAndNotification() throws Exception {
        Phone.freeRam(40);
        Robolectric.buildActivity(M_B_Main_Page.class).setup();
        // The main page requests the service itself, so the test waits until that start is
        // recorded and then creates the service from the same intent.
        Phone.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        startService(shadowOf(app).getNextStartedService());
        ProgressWheel dial = M_B_Main_Page.pw_ram;

        batteryChanged();
        // With 40 percent of RAM free, the dial reads 40 % and its arc is 360 * 40 / 100 = 144
        // degrees.
        assertEquals("40 %", ReflectionHelpers.getField(dial, "text"));
        assertEquals(144, (int) ReflectionHelpers.getField(dial, "progress"));
        assertTrue(notificationText().contains(" 40%"));

        long free = Phone.freeRam(70);
        // Unit style 2 switches the dial text from a percentage to the free byte count, formatted
        // with SI units.
        prefs.edit().putInt("display_Style_Unit", 2).commit();
        batteryChanged();
        assertEquals(Constant_Data.humanReadableByteCount(free, true), ReflectionHelpers.getField(dial, "text"));
        // At 70 percent free, the arc is 360 * 70 / 100 = 252 degrees.
        assertEquals(252, (int) ReflectionHelpers.getField(dial, "progress"));
        assertTrue(notificationText().contains(" 70%"));
        Notification n = shadowOf(notifications()).getAllNotifications().get(0);
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // After two broadcasts there is still only one notification, so each refresh replaces it
        // instead of adding another.
        assertEquals(1, shadowOf(notifications()).size());
    }

    @Test
    public void cleaningRunsOnlyWhenDueAndReschedulesByInterval() {
        startService(connect());
        // Settings 0 to 4 of automatic_Memory_Cleaning map in order to these intervals; setting 5
        // is checked further down as cleaning off.
        long[] intervals = {12 * HOUR, 24 * HOUR, 48 * HOUR, 96 * HOUR, 168 * HOUR};
        for (int i = 0; i < intervals.length; i++) {
            runningProcess("com.example.app" + i + ":remote");
            // A stored time of 0 lies in the past, so cleaning is due on the next broadcast.
            prefs.edit().putInt("automatic_Memory_Cleaning", i).putLong("time_milisecond", 0).commit();
            long before = System.currentTimeMillis();
            batteryChanged();
            long after = System.currentTimeMillis();
            // The process name ends in :remote, and the package that gets killed is the part
            // before the colon.
            assertEquals("com.example.app" + i, shadowOf(am).getBackgroundPackage());
            long next = prefs.getLong("time_milisecond", 0);
            // The next due time must equal now plus the interval. It is bracketed by clock reads
            // before and after the broadcast, because the service reads the clock somewhere
            // between the two.
            assertTrue("interval " + i, next >= before + intervals[i] && next <= after + intervals[i]);
        }

        long later = System.currentTimeMillis() + HOUR;
        runningProcess("com.example.notdue");
        // A due time one hour ahead is not due, so nothing is killed and the stored time stays as
        // it was.
        prefs.edit().putInt("automatic_Memory_Cleaning", 0).putLong("time_milisecond", later).commit();
        batteryChanged();
        assertNotEquals("com.example.notdue", shadowOf(am).getBackgroundPackage());
        assertEquals(later, prefs.getLong("time_milisecond", 0));

        runningProcess("com.example.off");
        // With cleaning off, nothing is killed even though the time of 0 is past, and the time
        // stays at 0 instead of being rescheduled.
        prefs.edit().putInt("automatic_Memory_Cleaning", 5).putLong("time_milisecond", 0).commit();
        batteryChanged();
        assertNotEquals("com.example.off", shadowOf(am).getBackgroundPackage());
        assertEquals(0, prefs.getLong("time_milisecond", -1));
    }

    @Test
    public void startsOnlyOnceWhileRunning() {
        ServiceController<BatteryService> service = startService(connect());
        assertTrue(BatteryService.isRunning);
        batteryChanged();
        assertEquals(1, shadowOf(notifications()).size());

        Constant_Data.connectToBatteryService(app);
        // While isRunning is true, connectToBatteryService starts nothing, so no second start is
        // recorded.
        assertNull(shadowOf(app).getNextStartedService());

        started.remove(service);
        // Destroying the service clears isRunning and removes its notification, after which a new
        // connect records a start again. The service is first taken off started, so tearDown does
        // not destroy it a second time.
        service.destroy();
        assertFalse(BatteryService.isRunning);
        assertEquals(0, shadowOf(notifications()).size());
        assertNotNull(connect());
    }

    @Test
    public void bootCompletedStartsTheServiceAgain() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BatteryService.class.getName(), service.getComponent().getClassName());
        startService(service);
        assertTrue(BatteryService.isRunning);
    }

    private Intent connect() {
        Constant_Data.connectToBatteryService(app);
        return shadowOf(app).getNextStartedService();
    }

    private ServiceController<BatteryService> startService(Intent intent) {
        ServiceController<BatteryService> c = Robolectric.buildService(BatteryService.class, intent).create().startCommand(0, 1);
        started.add(c);
        return c;
    }

    private void batteryChanged() {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void runningProcess(String name) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
        p.processName = name;
        shadowOf(am).setProcesses(Collections.singletonList(p));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private String notificationText() {
        Notification n = shadowOf(notifications()).getAllNotifications().get(0);
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }
}
