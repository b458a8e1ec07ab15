package com.jp.adblock.obfuscated;

import android.text.Editable;
import android.text.TextWatcher;

import com.jp.commons.view.drag_adapter.base_classes.BaseOnePagerAdapter;

/**
 * Text watchers of the bookmarks and history panel. Kind 4 is the search field: each change
 * filters the list that is shown.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final int kind;
    public final BookmarksHistoryPanel panel;

    public TextChangeWatcher(int kind, BookmarksHistoryPanel panel) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        switch (kind) {
            default: {
                // The list may have no filterable adapter yet; then there is nothing to filter.
                BaseOnePagerAdapter adapter = panel.getBaseAdapter();
                if (adapter != null && adapter.getFilter() != null) {
                    adapter.getFilter().filter(text);
                }
                return;
            }
        }
    }
}
