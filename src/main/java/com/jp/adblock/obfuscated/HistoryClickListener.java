package com.jp.adblock.obfuscated;

import android.view.View;

/**
 * Clicks on a text suggestion row. Kind 0 is the row itself and selects the text; any other kind
 * is the row's insert button and hands the text to the editor as an action.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final SuggestionAdapter adapter;
    public final SearchHistoryItem row;
    public final int kind;

    public HistoryClickListener(SuggestionAdapter adapter, SearchHistoryItem row, int kind) {
        this.adapter = adapter;
        this.row = row;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // In suggestion mode the adapter's callback is the binder that hosts the list.
        ChipGroupBinder binder = (ChipGroupBinder) adapter.callback;
        String text = row.item.text;
        switch (kind) {
            case 0:
                binder.onTextSelected(text);
                return;
            default:
                binder.onTextAction(text);
                return;
        }
    }
}
