package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Collections;
import java.util.List;

/**
 * The settings search box and the views it switches between: while the box is blank the normal
 * content (emptyView) shows, otherwise the result rows in resultsContainer, or noResultsView when
 * nothing matches. The matcher is built on the first query from the rows under host.root.
 */
public final class ClearableField {
    /** The screen being searched. */
    public static final class Host {
        public final ViewGroup root;

        public Host(ViewGroup root) {
            this.root = root;
        }
    }

    public final Host host;
    public final EditText inputView;
    public final View clearButton;
    public final View emptyView;
    public final ViewGroup resultsContainer;
    public final View noResultsView;
    /** Its height is the least the result list takes, so the screen does not jump. */
    public final View anchorView;
    public SuggestionMatcher matcher;
    public List matches = Collections.emptyList();

    public ClearableField(Host host, EditText inputView, View clearButton, View emptyView,
            ViewGroup resultsContainer, View noResultsView, View anchorView) {
        this.host = host;
        this.inputView = inputView;
        this.clearButton = clearButton;
        this.emptyView = emptyView;
        this.resultsContainer = resultsContainer;
        this.noResultsView = noResultsView;
        this.anchorView = anchorView;
        inputView.addTextChangedListener(new SearchTextWatcher(7, this));
        clearButton.setOnClickListener(new ClickDispatcher(11, this));
    }
}
