/*
 * Lists each toolbar gesture action with its preference key, label string resource and icon
 * resource, and indexes the actions by key so a stored preference can be read back. Class
 * initialization first builds the constants, then lookup, then runs the static block that fills
 * byKey in declaration order. Each key equals the lowercase constant name but is written out
 * literally, so renaming a constant leaves saved keys unchanged.
 */
package com.jp.adblock.obfuscated;

import com.oh.brop.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The actions a toolbar gesture can run. key is how an action is stored in the gesture
 * preference; a hidden action is not offered and not read back. The order follows the switch
 * table of ToolbarActionMap.
 */
public enum MenuAction {
    /**
     * Declaration order sets each constant's ordinal and the iteration order of values() and
     * byKey; inserting a constant shifts the ordinals of all later ones.
     */
    NONE("none", R.string.gesture_action_none, R.drawable.ic_remove_black_24dp),
    BACK("back", R.string.back, R.drawable.ic_arrow_back_black_24dp),
    FORWARD("forward", R.string.forward, R.drawable.ic_arrow_forward_black_24dp),
    RELOAD("reload", R.string.refresh, R.drawable.ic_refresh_black_24dp),
    HOME("home", R.string.gesture_action_home, R.drawable.ic_home_black_24dp),
    SCROLL_TOP_BOTTOM("scroll_top_bottom", R.string.gesture_action_scroll_top_bottom, R.drawable.ic_keyboard_arrow_up_black_24dp),
    TAB_SWITCHER("tab_switcher", R.string.gesture_action_tab_switcher, R.drawable.ic_tab_group),
    NEXT_TAB("next_tab", R.string.gesture_action_next_tab, R.drawable.ic_chevron_right),
    /**
     * Shares its icon with BACK; only the key and label tell the two apart.
     */
    PREVIOUS_TAB("previous_tab", R.string.gesture_action_previous_tab, R.drawable.ic_arrow_back_black_24dp),
    NEW_TAB("new_tab", R.string.gesture_action_new_tab, R.drawable.ic_add_black_24dp),
    CLOSE_TAB("close_tab", R.string.gesture_action_close_tab, R.drawable.ic_tab_close),
    /**
     * Uses the same undo icon as RECENTLY_CLOSED, but the two have distinct keys and labels.
     */
    REOPEN_CLOSED_TAB("reopen_closed_tab", R.string.gesture_action_reopen_closed_tab, R.drawable.ic_undo_tinted),
    PRIVATE_TABS("private_tabs", R.string.gesture_action_private_tabs, R.drawable.ic_private_mask2),
    NEW_PRIVATE_TAB("new_private_tab", R.string.new_private_tab, R.drawable.ic_add_private_tab),
    EDIT_ADDRESS("edit_address", R.string.gesture_action_edit_address, R.drawable.ic_edit_pencil),
    ADDRESS_MENU("address_menu", R.string.gesture_action_address_menu, R.drawable.ic_more_horiz),
    MAIN_MENU("main_menu", R.string.gesture_action_main_menu, R.drawable.ic_action_menu),
    HIDE_TOOLBAR("hide_toolbar", R.string.gesture_action_hide_toolbar, R.drawable.ic_keyboard_arrow_down_black_24dp),
    MOVE_TOOLBAR("move_toolbar", R.string.gesture_action_move_toolbar, R.drawable.ic_move),
    REACH("reach", R.string.gesture_action_reach, R.drawable.ic_gesture),
    NOTIFICATIONS("notifications", R.string.gesture_action_notifications, R.drawable.ic_oh_notification),
    FULL_SCREEN("full_screen", R.string.full_screen, R.drawable.ic_full_screen),
    FIND_ON_PAGE("find_on_page", R.string.find_on_page, R.drawable.ic_find_in_page_black_24dp),
    SHARE("share", R.string.share_or_open_with, R.drawable.ic_link_share),
    PAGE_INFO("page_info", R.string.page_info, R.drawable.ic_info_outline_black_24dp),
    ADD_BOOKMARK("add_bookmark", R.string.add_to_bookmarks, R.drawable.bookmark_toggle),
    READER_MODE("reader_mode", R.string.reader_mode, R.drawable.ic_reader_mode),
    DESKTOP_SITE("desktop_site", R.string.desktop_site, R.drawable.ic_desktop_24dp),
    TRANSLATE("translate", R.string.translate, R.drawable.ic_translate_black_24dp),
    ZOOM("zoom", R.string.zoom, R.drawable.ic_zoom_in_black_24dp),
    TEXT_SIZE("text_size", R.string.text_zoom, R.drawable.ic_text_zoom),
    PRINT("print", R.string.gesture_action_print, R.drawable.ic_file_document),
    SAVE_PAGE("save_page", R.string.save_as, R.drawable.ic_save_black_24dp),
    VIEW_SOURCE("view_source", R.string.gesture_action_view_source, R.drawable.ic_file_html),
    /**
     * LIBRARY and BOOKMARKS draw the same icon but store different keys.
     */
    LIBRARY("library", R.string.gesture_action_library, R.drawable.bookmarks),
    BOOKMARKS("bookmarks", R.string.bookmarks, R.drawable.bookmarks),
    HISTORY("history", R.string.history, R.drawable.ic_history_black_24dp),
    DOWNLOADS("downloads", R.string.downloads, R.drawable.ic_download_list),
    RECENTLY_CLOSED("recently_closed", R.string.gesture_action_recently_closed, R.drawable.ic_undo_tinted),
    SETTINGS("settings", R.string.settings, R.drawable.ic_settings),
    EXIT("exit", R.string.exit, R.drawable.ic_exit_blue_tinted);

    /** The actions by their stored key. */
    public static final Map<String, MenuAction> byKey;
    /**
     * This initializer runs before the static block below, so byKey is still null while
     * ActionLookup is being constructed.
     */
    public static final ActionLookup lookup = new ActionLookup();

    static {
        // All keys are distinct, so no put overwrites another; a duplicated key would keep only
        // the later constant.
        LinkedHashMap<String, MenuAction> map = new LinkedHashMap<>();
        for (MenuAction action : values()) {
            map.put(action.key, action);
        }
        // The wrapper rejects writes with UnsupportedOperationException, and byKey.get returns
        // null for a key no constant has, such as a misspelled stored value.
        byKey = Collections.unmodifiableMap(map);
    }

    /**
     * Changing a key means preferences saved under the old key no longer match any entry in byKey.
     */
    public final String key;
    public final int labelRes;
    public final int iconRes;
    /** No action is hidden in this version. */
    public final boolean hidden = false;

    /**
     * The resource ids are only stored; turning them into text or drawables needs a Context.
     */
    MenuAction(String key, int labelRes, int iconRes) {
        this.key = key;
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }
}
