package com.jp.adblock.obfuscated;

import java.util.ArrayList;

/**
 * The open tabs handed to the suggestion search, which matches the query against them.
 */
public final class TabList {
    public final ArrayList tabs;

    public TabList(ArrayList tabs) {
        this.tabs = tabs;
    }
}
