/*
 * Checks the cleans that run with no screen open, driven through the platform: a widget click,
 * boot broadcasts and clock ticks. Results are read from an installed package's cache size, the
 * records table, the notification and the started intents. clockAt changes the JVM-wide default
 * time zone, which is why restoreZone runs after every test.
 */
package com.evmerel.CatsClear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageStats;
import android.os.Looper;
import android.text.format.Formatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.IntPredicate;

/** The cleans that no screen starts: the widget, the boot broadcast and the clock's ticks. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundCleanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = app.getSharedPreferences("cacheclear_setting", Context.MODE_PRIVATE);
    private final TimeZone zone = TimeZone.getDefault();
    private PackageStats mail;

    @Before
    public void setUp() {
        // These statics survive between tests in one JVM, so each is put back before every test.
        BootCleanReceiver.bootPending = true;
        MainActivity.totalCleanSize = 0;
        NotificationHelper.cleanNotified = false;
        mail = Device.install("com.example.mail", "Mail", 3000);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private Notification cleanNotification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    private void broadcast(String action) {
        // sendBroadcast only queues delivery; idling the main looper runs the receivers before any
        // check.
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the local clock, through the default time zone, to a day that the rule takes, at h:mm:30. */
    private void clockAt(IntPredicate dayOfYear, int hour, int minute) {
        long now = System.currentTimeMillis();
        // Fields are set in UTC because the new zone's offset is measured from UTC: local time
        // then reads now plus offset, which is the target moment.
        Calendar local = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        local.setTimeInMillis(now);
        // After the year's last day the field restarts at 1, and the rule is tested on that value.
        while (!dayOfYear.test(local.get(Calendar.DAY_OF_YEAR))) {
            local.add(Calendar.DAY_OF_YEAR, 1);
        }
        local.set(Calendar.HOUR_OF_DAY, hour);
        local.set(Calendar.MINUTE, minute);
        // Second 30 keeps the target half a minute from either edge of the minute, so the time
        // until the tick can't push it into another minute.
        local.set(Calendar.SECOND, 30);
        // Example: now 10:00:00 UTC on day 100 and a target of 9:05:30 that day give an offset of
        // -3,270,000 ms; the same time two days later gives +169,530,000 ms. A full week is
        // 604,800,000 ms, inside int range.
        TimeZone.setDefault(new SimpleTimeZone((int) (local.getTimeInMillis() - now), "test"));
    }

    /** Whether a tick at that clock, with that stored frequency and time "9:05", cleans. */
    private boolean cleansAt(String frequency, IntPredicate dayOfYear, int hour, int minute) {
        // commit writes synchronously, so the receiver reads these values when the tick arrives.
        settings.edit().putString("clean_frequency", frequency).putString("auto_clean_time", "9:05").commit();
        // Refilled on every call, so an earlier clean in the same test can't pass for this one.
        mail.cacheSize = 3000;
        clockAt(dayOfYear, hour, minute);
        broadcast(Intent.ACTION_TIME_TICK);
        return mail.cacheSize == 0;
    }

    @Test
    public void widgetClickCleansNotifiesAndShowsTheCleanList() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText("secret");
        int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(CacheClearWidget.class, R.layout.widget);
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(R.id.btn_widget).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, mail.cacheSize);
        assertEquals("", clipboard.getText().toString());
        assertEquals(app.getString(R.string.totalclean) + Formatter.formatFileSize(app, 3000),
                cleanNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(NotificationHelper.cleanNotified);
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(CleanListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(3000, list.getLongExtra("widgetCacheCleanSize", 0));
        assertEquals(0, MainActivity.totalCleanSize);
    }

    @Test
    public void bootStartsTheClockServiceOnceAndNotWhenTurnedOff() {
        // With the setting off no service starts; with it on, the first boot starts
        // TimeTickService and a repeat boot in the same process starts nothing.
        settings.edit().putBoolean("auto_afterboot", false).commit();
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertNull(shadowOf(app).getNextStartedService());

        settings.edit().putBoolean("auto_afterboot", true).commit();
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(TimeTickService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void tickAtTheStoredTimeCleansRecordsAndNotifiesWhileTheServiceRuns() {
        // Creating the service registers the tick receiver; after destroy the same settings and
        // clock clean nothing.
        ServiceController<TimeTickService> service = Robolectric.buildService(TimeTickService.class).create();
        assertTrue(cleansAt("2", day -> true, 9, 5));
        assertEquals(1, Device.recordSizes().length);
        assertEquals(3000, Device.recordSizes()[0]);
        assertEquals(CleanDataActivity.class.getName(), shadowOf(cleanNotification().contentIntent)
                .getSavedIntent().getComponent().getClassName());
        assertEquals(0, MainActivity.totalCleanSize);

        service.destroy();
        assertTrue(!cleansAt("2", day -> true, 9, 5));
    }

    @Test
    public void frequencyRulesPickTheTimesAndDays() {
        Robolectric.buildService(TimeTickService.class).create();
        // Against the stored 9:05 the test expects: 1 cleans at 21:05 while 2 doesn't; 2 rejects
        // 9:06; 3, 4 and 5 clean on days of the year divisible by 2, 3 and 7 and not on others;
        // auto_clean off stops even a matching tick.
        assertTrue(cleansAt("1", day -> true, 21, 5));
        assertTrue(!cleansAt("2", day -> true, 21, 5));
        assertTrue(!cleansAt("2", day -> true, 9, 6));
        assertTrue(cleansAt("3", day -> day % 2 == 0, 9, 5));
        assertTrue(!cleansAt("3", day -> day % 2 != 0, 9, 5));
        assertTrue(cleansAt("4", day -> day % 3 == 0, 9, 5));
        assertTrue(!cleansAt("4", day -> day % 3 != 0, 9, 5));
        assertTrue(cleansAt("5", day -> day % 7 == 0, 9, 5));
        assertTrue(!cleansAt("5", day -> day % 7 != 0, 9, 5));
        settings.edit().putBoolean("auto_clean", false).commit();
        assertTrue(!cleansAt("2", day -> true, 9, 5));
    }
}
