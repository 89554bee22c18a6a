/*
 * Checks the clean list screen: four numbered items, the freed size taken from the
 * widgetCacheCleanSize extra, zero when the extra is missing, and that the screen closes itself
 * about five seconds after opening.
 */
package com.evmerel.CatsClear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.format.Formatter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCleanedItemsAndSizeThenClosesAfterFiveSeconds() throws Exception {
        // The L suffix matters: the extra is read as a long, and an int value there would come
        // back as the default.
        Intent intent = new Intent(app, CleanListActivity.class).putExtra("widgetCacheCleanSize", 4000L);
        Activity screen = Robolectric.buildActivity(CleanListActivity.class, intent).setup().get();
        assertEquals("1:" + app.getString(R.string.cacheclean), text(screen, R.id.cache_clean));
        assertEquals("2:" + app.getString(R.string.clipboardhistory), text(screen, R.id.clipboard_history));
        assertEquals("3:" + app.getString(R.string.gmailhistory), text(screen, R.id.gmail_history));
        assertEquals("4:" + app.getString(R.string.markethistory), text(screen, R.id.market_history));
        assertEquals(String.format(app.getString(R.string.message6), Formatter.formatFileSize(app, 4000)),
                text(screen, R.id.clean_list_data_size));

        Thread.sleep(4500);
        assertFalse(screen.isFinishing());
        // Not finishing at 4.5 s, then polled every 100 ms for up to 5 s more, so the close must
        // fall between 4.5 and about 9.5 s.
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutASizeItShowsZero() {
        Activity screen = Robolectric.buildActivity(CleanListActivity.class).setup().get();
        assertEquals(String.format(app.getString(R.string.message6), Formatter.formatFileSize(app, 0)),
                text(screen, R.id.clean_list_data_size));
    }
}
