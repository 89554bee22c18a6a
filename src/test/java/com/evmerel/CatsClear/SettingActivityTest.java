/*
 * Robolectric tests that drive the settings screen by tapping its list rows and dialog buttons,
 * then check both the "cacheclear_setting" preferences file and the screen's preference fields.
 * open() gives every test a freshly resumed activity. click and press each simulate one tap and
 * then drain the main looper, so that posted work and listeners have run before the next
 * assertion. The last test writes the default shared preferences after the activity is destroyed,
 * and checks that the write does not reach "cacheclear_setting".
 */
package com.evmerel.CatsClear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * List positions of the screen's rows as passed to performItemClick; if the preference screen
     * is reordered, these indices tap other rows.
     */
    private static final int AUTO_CLEAN = 0, FREQUENCY = 1, AUTO_BOOT = 2, CLEAN_TIME = 3, CLEAN_DATA = 4;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = app.getSharedPreferences("cacheclear_setting", Context.MODE_PRIVATE);
    private ActivityController<SettingActivity> controller;
    private SettingActivity screen;

    @Before
    public void open() {
        // setup() runs create, start, post-create, resume and visible, so the list view and its
        // preferences exist before any click.
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        screen = controller.get();
        // Runs anything posted during start-up, so summaries and enabled states are settled before
        // a test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int row) {
        ListView rows = screen.getListView();
        // The position doubles as the id and the view is null; performItemClick only calls the
        // list's item-click listener, which is what the screen reacts to.
        rows.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void press(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void autoCleanSwitchesFrequencyAndTime() {
        // getBoolean is read with the opposite default each time, so every assertion also fails if
        // the key was never written; one tap turns auto clean off, a second turns it back on.
        click(AUTO_CLEAN);
        assertFalse(settings.getBoolean("auto_clean", true));
        assertFalse(screen.frequencyPreference.isEnabled());
        assertFalse(screen.cleanTimePreference.isEnabled());
        click(AUTO_CLEAN);
        assertTrue(settings.getBoolean("auto_clean", false));
        assertTrue(screen.frequencyPreference.isEnabled());
        assertTrue(screen.cleanTimePreference.isEnabled());
    }

    @Test
    public void chosenFrequencyIsShownAndCopiedAndPickedTimeIsStored() {
        // Before any choice, the summary must be the entry at index 1 of clean_frequency_entries.
        assertEquals(app.getResources().getStringArray(R.array.clean_frequency_entries)[1],
                screen.frequencyPreference.getSummary());
        click(FREQUENCY);
        // Taps position 4 of the list dialog; the assertions require the stored string "5", one
        // above the position, and entry 4 as the summary.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", settings.getString("clean_frequency", null));
        assertEquals(app.getResources().getStringArray(R.array.clean_frequency_entries)[4],
                screen.frequencyPreference.getSummary());

        click(CLEAN_TIME);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime only moves the picker to 9:05 without firing its callback; the positive
        // button delivers the time, which must read "9:05", with the minutes padded to two digits
        // and the hour not.
        picker.updateTime(9, 5);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("9:05", settings.getString("auto_clean_time", null));
        assertEquals("9:05", screen.cleanTimePreference.getSummary());
    }

    @Test
    public void turningAutoBootOffAsksFirst() {
        click(AUTO_BOOT);
        // Neutral backs out of the question; because the default is true, the stored check also
        // passes if the key was never written.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(screen.autoBootPreference.isChecked());
        assertTrue(settings.getBoolean("auto_afterboot", true));

        click(AUTO_BOOT);
        // Confirming must switch off auto clean as well as auto boot, both in the file and on the
        // screen.
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(settings.getBoolean("auto_clean", true));
        assertFalse(settings.getBoolean("auto_afterboot", true));
        assertFalse(screen.autoCleanPreference.isChecked());
        assertFalse(screen.autoBootPreference.isChecked());
    }

    @Test
    public void cleanRecordsOpensTheRecordsScreen() {
        click(CLEAN_DATA);
        // Robolectric records the started intent instead of launching the activity, so only its
        // component class is compared.
        assertEquals(CleanDataActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClosedScreenNoLongerCopiesPreferenceChanges() {
        // Takes the activity through pause, stop and destroy before the write, so only a screen
        // that is gone is tested.
        controller.pause().stop().destroy();
        // commit() writes at once; the assertion also requires that start-up never wrote
        // clean_frequency to "cacheclear_setting".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("clean_frequency", "3").commit();
        assertFalse(settings.contains("clean_frequency"));
    }
}
