/*
 * Checks the home screen as the launcher opens it: its buttons, the clock service it starts, the
 * banner's setup and lifecycle, clean-all with its confirm and cancel, and the menu's three
 * entries. setUp resets the static boot flag and running total, which would otherwise carry over
 * between tests in one JVM.
 */
package com.evmerel.CatsClear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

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
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        BootCleanReceiver.bootPending = true;
        MainActivity.totalCleanSize = 0;
    }

    @Test
    public void launcherOpensHomeScreenAndAsksOnceForClockService() throws Exception {
        // Goes through the manifest's launcher entry, so the test also shows that MainActivity is
        // the one registered.
        Activity home = Device.launch().get();
        assertTrue(home instanceof MainActivity);
        assertEquals(app.getString(R.string.clean_all), ((Button) home.findViewById(R.id.clean_all)).getText());
        assertEquals(app.getString(R.string.clean_cache), ((Button) home.findViewById(R.id.clean_cache)).getText());
        assertEquals(app.getString(R.string.clean_history), ((Button) home.findViewById(R.id.clean_history)).getText());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(TimeTickService.class.getName(), service.getComponent().getClassName());

        // A second home screen in the same process starts no service, so the request is made once.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void bannerGoesIntoItsContainerAndFollowsTheScreen() throws Exception {
        ActivityController<? extends Activity> home = Device.launch();
        // The banner is the first child of the openxad container, has the standard banner size,
        // and is already loading once the screen is set up.
        AdView banner = (AdView) ((LinearLayout) home.get().findViewById(R.id.openxad)).getChildAt(0);
        assertEquals("ca-app-pub-0000000000000000/0000000000", banner.getAdUnitId());
        assertEquals(AdSize.BANNER, banner.getAdSize());
        assertTrue(banner.isLoading());
        // Pause and resume of the screen reach the banner, and destroying the screen destroys it.
        home.pause();
        assertTrue(banner.isPaused());
        home.resume();
        assertFalse(banner.isPaused());
        home.pause().stop().destroy();
        assertTrue(banner.isDestroyed());
    }

    @Test
    public void cleanAllMeasuresClearsFreesRecordsAndShowsTheSize() throws Exception {
        PackageStats mail = Device.install("com.example.mail", "Mail", 3000);
        PackageStats maps = Device.install("com.example.maps", "Maps", 1000);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText("secret");
        Activity home = Device.launch().get();

        home.findViewById(R.id.clean_all).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dailogmessage), shadowOf(confirm).getMessage());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The clean runs in the background; the checks below assume everything is done once the
        // clean list start is queued.
        Device.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(CleanListActivity.class.getName(), list.getComponent().getClassName());
        // The progress dialog shown during the clean is the latest dialog and is closed by then.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // 4000 = 3000 + 1000 from the two packages; the same number is the one record and what the
        // list screen shows.
        assertEquals(4000, list.getLongExtra("widgetCacheCleanSize", -1));
        assertEquals("", clipboard.getText().toString());
        assertTrue(shadowOf(app.getContentResolver()).getDeletedUris().contains(
                Uri.parse("content://com.google.android.gmail.SuggestionProvider/suggestions")));
        assertTrue(shadowOf(app.getContentResolver()).getDeletedUris().contains(
                Uri.parse("content://com.android.vending.SuggestionsProvider/suggestions")));
        assertEquals(0, mail.cacheSize + maps.cacheSize);
        assertArrayEquals(new long[] {4000}, Device.recordSizes());
        // The shared running total is back at 0 after it has been handed on.
        assertEquals(0, MainActivity.totalCleanSize);

        // The list screen is built from the very intent the home screen sent.
        Activity shown = Robolectric.buildActivity(CleanListActivity.class, list).setup().get();
        assertEquals(String.format(app.getString(R.string.message6), Formatter.formatFileSize(app, 4000)),
                ((TextView) shown.findViewById(R.id.clean_list_data_size)).getText().toString());
    }

    @Test
    public void cancellingCleanAllChangesNothing() throws Exception {
        PackageStats mail = Device.install("com.example.mail", "Mail", 3000);
        Activity home = Device.launch().get();
        home.findViewById(R.id.clean_all).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button cancels: no screen, no freed cache, no record.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(3000, mail.cacheSize);
        assertEquals(0, Device.recordSizes().length);
    }

    @Test
    public void menuOpensSettingsMoreAndFeedback() throws Exception {
        Activity home = Device.launch().get();
        shadowOf(home).clickMenuItem(R.id.set);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // More opens a web page through ACTION_VIEW; feedback asks first, and only the positive
        // button starts a mail intent.
        shadowOf(home).clickMenuItem(R.id.more);
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("http://more.example/", more.getDataString());

        shadowOf(home).clickMenuItem(R.id.feedback);
        AlertDialog feedback = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@feedback.example", mail.getDataString());

        shadowOf(home).clickMenuItem(R.id.feedback);
        feedback = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Declining feedback closes the dialog and starts nothing.
        feedback.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(feedback.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
