/*
 * Checks the clean records screen against rows written straight into the app's records table:
 * order, text, delete-all, the notification it cancels, and reloading on return. record and the
 * activity open the same database file and version, so a row inserted here is what the screen
 * lists.
 */
package com.evmerel.CatsClear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evmerel.CatsClear.db.CleanDataDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CleanDataActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void record(long size, Calendar date) {
        // Each call opens and closes its own connection, so nothing stays open across the
        // activity's reads.
        SQLiteDatabase db = new CleanDataDbHelper(app, "cacheclear.db", null, 1).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cleansize", size);
        values.put("cleandate", date.getTimeInMillis());
        db.insert("table_cleandata", null, values);
        db.close();
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsRecordsNewestFirstAndDeletesAllOnConfirm() {
        Calendar older = Calendar.getInstance();
        older.set(2026, Calendar.MARCH, 5, 9, 5);
        Calendar newer = Calendar.getInstance();
        newer.set(2026, Calendar.NOVEMBER, 20, 21, 30);
        record(1000, older);
        // Inserted oldest first; the screen must still list the larger, newer record at position
        // 0.
        record(250000, newer);
        CleanDataActivity screen = Robolectric.buildActivity(CleanDataActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_cleanData);
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        // The size line is a 1-based position, a colon, totalclean, a space and the formatted
        // size; dates show as year/month/day hour:minute with only the minutes zero-padded.
        assertEquals("1:" + app.getString(R.string.totalclean) + " " + Formatter.formatFileSize(app, 250000),
                text(first, R.id.tv_cleansize));
        assertEquals("2026/11/20 21:30", text(first, R.id.tv_cleandata));
        assertEquals("2026/3/5 9:05", text(second, R.id.tv_cleandata));
        assertTrue(screen.findViewById(R.id.btn_cleanData).isEnabled());

        screen.findViewById(R.id.btn_cleanData).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming deletes every record, hides the list and disables the button, since nothing
        // is left to delete.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Device.recordSizes().length);
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(screen.findViewById(R.id.btn_cleanData).isEnabled());
    }

    @Test
    public void withNoRecordsDeleteIsDisabledAndOpeningCancelsTheCleanNotification() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts one clean notification; opening the screen removes it and clears cleanNotified,
        // and with an empty table delete stays disabled.
        new NotificationHelper().show(app, 4000);
        assertEquals(1, shadowOf(notifications).size());
        CleanDataActivity screen = Robolectric.buildActivity(CleanDataActivity.class).setup().get();
        assertEquals(0, shadowOf(notifications).size());
        assertFalse(NotificationHelper.cleanNotified);
        assertFalse(screen.findViewById(R.id.btn_cleanData).isEnabled());
    }

    @Test
    public void cleansSavedAfterDeleteAllShowWhenTheScreenComesBack() {
        record(1000, Calendar.getInstance());
        ActivityController<CleanDataActivity> screen = Robolectric.buildActivity(CleanDataActivity.class).setup();
        screen.get().findViewById(R.id.btn_cleanData).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Records saved while the screen is stopped must show once it restarts: the list hidden by
        // delete-all is visible again with both rows, so the test expects a reload on restart and
        // not only on create.
        screen.pause().stop();
        new NotificationHelper().saveCleanRecord(app, 2000);
        new NotificationHelper().saveCleanRecord(app, 3000);
        screen.restart();
        ListView list = (ListView) screen.get().findViewById(R.id.lv_cleanData);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getCount());
    }
}
