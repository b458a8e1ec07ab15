package com.jp.adblock.obfuscated;

/**
 * Applies the choice at a position of a selection list. False rejects it (for example a choice
 * that needs the full version), and the list goes back to the previous choice.
 */
public interface ItemSelectionListener {
    boolean applySelection(int position);
}
