/*
 * Holds two lookup tables, built once when the class is first used. They turn an ActionTrigger or
 * MenuAction ordinal into a small case number starting at 1. Each table is sized to its enum's
 * value count, so any ordinal left without an assignment reads 0. Every assignment sits in its own
 * try block, so one failing line leaves the rest of the table filled.
 */
package com.jp.adblock.obfuscated;

public abstract class ToolbarActionMap {
    /**
     * Indexed by ActionTrigger ordinal: ordinal 3 gives 1, ordinal 2 gives 2, ordinal 0 gives 3
     * and ordinal 1 gives 4.
     */
    public static final int[] $SwitchMap$com$jp$adblock$obfuscated$ActionTrigger;
    /**
     * Indexed by MenuAction ordinal. Values run from 1 to 41 in the order the assignments appear
     * below, with no number used twice.
     */
    public static final int[] $SwitchMap$com$jp$adblock$obfuscated$MenuAction;

    static {
        int[] triggerMap = new int[ActionTrigger.values().length];
        try {
            // These four lines write fixed indices instead of looking up named constants. They
            // rely on ActionTrigger having at least four values in its present order, and
            // reordering that enum changes which trigger gets which number.
            triggerMap[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            triggerMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            triggerMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            triggerMap[1] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jp$adblock$obfuscated$ActionTrigger = triggerMap;
        // Sized by MenuAction.values(). A newly added constant grows the table and reads 0 until
        // it gets its own line here.
        int[] actionMap = new int[MenuAction.values().length];
        try {
            // Index 0 is written directly rather than through a named constant, so whichever
            // constant comes first in MenuAction maps to 1.
            actionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Each catch covers a constant that no longer exists in MenuAction. The entry is
            // then left at 0 and the remaining lines still run. For example, if BACK has ordinal
            // 1, actionMap[1] becomes 2.
            actionMap[MenuAction.BACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // To add an action, add another try block with the next unused number, 42. Reusing a
            // number makes two ordinals share a case, and renumbering an existing line moves that
            // action to a different case.
            actionMap[MenuAction.FORWARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.RELOAD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.HOME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.SCROLL_TOP_BOTTOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.TAB_SWITCHER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.NEXT_TAB.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.PREVIOUS_TAB.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.NEW_TAB.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.CLOSE_TAB.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.REOPEN_CLOSED_TAB.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.PRIVATE_TABS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.NEW_PRIVATE_TAB.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.EDIT_ADDRESS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.ADDRESS_MENU.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.MAIN_MENU.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.HIDE_TOOLBAR.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.MOVE_TOOLBAR.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.REACH.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.NOTIFICATIONS.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.FULL_SCREEN.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.FIND_ON_PAGE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.SHARE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.PAGE_INFO.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.ADD_BOOKMARK.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.READER_MODE.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.DESKTOP_SITE.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.TRANSLATE.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.ZOOM.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.TEXT_SIZE.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.PRINT.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.SAVE_PAGE.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.VIEW_SOURCE.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.LIBRARY.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.BOOKMARKS.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.HISTORY.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.DOWNLOADS.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.RECENTLY_CLOSED.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.SETTINGS.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[MenuAction.EXIT.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        // The field is assigned once every entry has been written, so it is never seen half built.
        $SwitchMap$com$jp$adblock$obfuscated$MenuAction = actionMap;
    }
}
