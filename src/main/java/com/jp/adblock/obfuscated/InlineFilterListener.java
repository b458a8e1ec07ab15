package com.jp.adblock.obfuscated;

import com.oh.bro.view.InlineAutocompleteEditText;

/**
 * Supplies inline completions for the address bar: called with the text typed so far; answers,
 * possibly later, through view.applyAutocompleteResult.
 */
public interface InlineFilterListener {
    void onFilter(String typedText, InlineAutocompleteEditText view);
}
