/*
 * Checks the history clean screen's three checkable rows: the clean button is enabled only while
 * at least one is checked, and each checked row clears its own target. The shadow content resolver
 * records every delete, so the lists of deleted URIs show exactly which providers were cleared.
 */
package com.evmerel.CatsClear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryCleanActivityTest {
    /**
     * The two content URIs the screen may delete.
     */
    private static final Uri GMAIL = Uri.parse("content://com.google.android.gmail.SuggestionProvider/suggestions");
    private static final Uri PLAY = Uri.parse("content://com.android.vending.SuggestionsProvider/suggestions");
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void checkingRowsEnablesCleanWhichClearsExactlyWhatIsChecked() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText("secret");
        HistoryCleanActivity screen = Robolectric.buildActivity(HistoryCleanActivity.class).setup().get();
        ListView rows = (ListView) screen.findViewById(R.id.history_list);
        assertFalse(screen.findViewById(R.id.btn_clean).isEnabled());

        rows.performItemClick(null, 0, 0);
        assertTrue(screen.findViewById(R.id.btn_clean).isEnabled());
        rows.performItemClick(null, 0, 0);
        assertFalse(screen.findViewById(R.id.btn_clean).isEnabled());

        // Row 2 alone empties the clipboard and deletes no URI; row 1 alone deletes only PLAY.
        // Since select-all deletes GMAIL as well, row 0 is the one that deletes it.
        rows.performItemClick(null, 2, 2);
        screen.findViewById(R.id.btn_clean).performClick();
        assertEquals("", clipboard.getText().toString());
        assertTrue(shadowOf(app.getContentResolver()).getDeletedUris().isEmpty());
        assertEquals(app.getString(R.string.cleancomplete), ShadowToast.getTextOfLatestToast());

        // Checks survive a clean, so clicking row 2 again unchecks it.
        rows.performItemClick(null, 2, 2);
        rows.performItemClick(null, 1, 1);
        screen.findViewById(R.id.btn_clean).performClick();
        assertEquals(java.util.Arrays.asList(PLAY), shadowOf(app.getContentResolver()).getDeletedUris());
    }

    @Test
    public void selectAllChecksAllThree() {
        HistoryCleanActivity screen = Robolectric.buildActivity(HistoryCleanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = (ListView) screen.findViewById(R.id.history_list);
        screen.findViewById(R.id.btn_allchoice).performClick();
        assertEquals(3, rows.getCheckedItemCount());
        assertTrue(screen.findViewById(R.id.btn_clean).isEnabled());
        screen.findViewById(R.id.btn_clean).performClick();
        // Select-all is expected to delete GMAIL before PLAY, each once.
        assertEquals(java.util.Arrays.asList(GMAIL, PLAY), shadowOf(app.getContentResolver()).getDeletedUris());
    }
}
