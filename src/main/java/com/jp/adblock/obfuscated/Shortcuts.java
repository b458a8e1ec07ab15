package com.jp.adblock.obfuscated;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The launcher shortcuts the app publishes. Each action string is both the shortcut id and the
 * action of the intent the shortcut starts; the list order is the shortcuts' rank.
 */
public final class Shortcuts {
    public static final String NEW_TAB = "oh.intent.action.shortcut_new_tab";
    public static final String NEW_PRIVATE_TAB = "oh.intent.action.shortcut_new_private_tab";
    public static final String PASTE_AND_GO = "oh.intent.action.shortcut_paste_and_go";
    public static final String DOWNLOADS = "oh.intent.action.shortcut_downloads";

    public static final List<String> ACTIONS =
            Collections.unmodifiableList(Arrays.asList(NEW_TAB, NEW_PRIVATE_TAB, PASTE_AND_GO, DOWNLOADS));

    private Shortcuts() {
    }
}
