package com.jp.adblock.obfuscated;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * A search box and the suggestions currently listed under it, first one on top. Enter in the box
 * (EditorActionListener2) searches the first suggestion through callback.
 */
public final class SearchBoxController {
    public final EditText input;
    public final SearchCallback callback;
    public final List<SearchSuggestion> suggestions = new ArrayList<>();

    public SearchBoxController(EditText input, SearchCallback callback) {
        this.input = input;
        this.callback = callback;
    }

    /** Replaces the listed suggestions. */
    public final void setSuggestions(List<SearchSuggestion> items) {
        this.suggestions.clear();
        this.suggestions.addAll(items);
    }

    /** Runs a search for the given text. */
    public interface SearchCallback {
        void onSearch(String query);
    }
}
