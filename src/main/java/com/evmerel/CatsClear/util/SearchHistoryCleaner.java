/*
 * Wipes the stored search suggestions of two fixed suggestion-provider authorities and replaces
 * the clipboard text, each through the Context given at construction. The three methods are
 * independent and can be called alone or in any order.
 */
package com.evmerel.CatsClear.util;

import android.content.Context;
import android.provider.SearchRecentSuggestions;
import android.text.ClipboardManager;

/**
 * 清除搜索历史记录.
 */
public class SearchHistoryCleaner {
    private Context context;

    public SearchHistoryCleaner(Context context) {
        this.context = context;
    }

    /**
     * Clear the search history of Google Mail.
     */
    public void clearGmailHistory() {
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
                context, "com.google.android.gmail.SuggestionProvider", 1);
        suggestions.clearHistory();
    }

    /**
     * Clear the search history of Google Play.
     */
    public void clearPlayStoreHistory() {
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
                context, "com.android.vending.SuggestionsProvider", 1);
        suggestions.clearHistory();
    }

    /**
     * Clear the content of Clipboard Manager.
     */
    public void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Sets the clip to empty text through the text-only ClipboardManager rather than removing
        // the clip.
        clipboard.setText("");
    }
}
