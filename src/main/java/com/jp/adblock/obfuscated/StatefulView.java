package com.jp.adblock.obfuscated;

/**
 * Something that has a state set and reacts to changes of it.
 */
public interface StatefulView {

    /**
     * Takes no arguments and returns nothing, so each implementer decides what state it returns
     * to.
     */
    void reset();

    /**
     * Gets the current state set.
     * @return the current state set.
     */
    int[] getState();

    /**
     * Responds to state changes.
     * @param state The new state set.
     */
    boolean onStateChange(int[] state);
}
