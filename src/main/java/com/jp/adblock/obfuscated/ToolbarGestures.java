/*
 * Maps each toolbar button and swipe position to a MenuAction. Custom choices live in a preference
 * string of comma-separated "button.position=action" entries. getGestures parses that string again
 * only when it differs from the last one read, and seeds it when it is missing. Defaults come from
 * a fixed ordinal table, where the first button's side swipes depend on the dual-toolbar flag and
 * a swap preference. homeEnabled decides whether non-default actions and the HOME extra button
 * apply.
 */
package com.jp.adblock.obfuscated;

import kotlin.enums.EnumEntries;
import kotlin.collections.MapsKt;

import com.jp.commons.preference.MyPrefMgr;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ToolbarGestures {
    public static final ToolbarGestures INSTANCE = new ToolbarGestures();
    public static final List toolbarButtons =
            ListUtils.listOf(new ToolbarButton[]{ToolbarButton.ADDRESS, ToolbarButton.TABS,
                    ToolbarButton.MENU, ToolbarButton.HAND, ToolbarButton.HOME});
    /**
     * The map parsed from cachedGestures. It starts empty and is replaced whole by saveGestures
     * and getGestures.
     */
    public static Map gestures = MapsKt.emptyMap();
    /**
     * The raw preference text that gestures was built from. It is null until the first load or
     * save.
     */
    public static String cachedGestures;
    /**
     * Yields a Boolean that turns on non-default gesture actions and the HOME extra button.
     */
    public static final ConfigSupplier homeEnabled;

    static {
        homeEnabled = new ConfigSupplier(24);
    }

    /**
     * For example, if a position is set to an action that is neither NONE nor its default and
     * homeEnabled yields false, the default comes back. NONE and the default are always honoured.
     */
    public static final MenuAction getGestureAction(
            ToolbarButton button, ToolbarPosition position, boolean dualToolbars) {
        button.getClass();
        position.getClass();
        MenuAction def = getDefaultGesture(button, position, dualToolbars);
        // getGestures is synchronized and may parse the preference again, or write a seeded one.
        MenuAction configured = (MenuAction) INSTANCE.getGestures().get(getGestureKey(button, position));
        if (configured == null) return def;

        // A configured action other than NONE or the default only applies while homeEnabled holds.
        if (configured != MenuAction.NONE && configured != def
                && !(Boolean) homeEnabled.get()) {
            return def;
        }
        return configured;
    }

    /**
     * Same lookup without the homeEnabled gate, so it reports what is stored, not what takes
     * effect.
     */
    public static final MenuAction getConfiguredGesture(
            ToolbarButton button, ToolbarPosition position, boolean dualToolbars) {
        button.getClass();
        position.getClass();
        MenuAction configured = (MenuAction) INSTANCE.getGestures().get(getGestureKey(button, position));
        return configured == null ? getDefaultGesture(button, position, dualToolbars) : configured;
    }

    /**
     * Entries are skipped when the action name is unknown or hidden, or when either half of the
     * key matches no button or position key. Both the key and the action name are trimmed. The key
     * is split at its first dot, and with no dot the position name is "". For a duplicate key, the
     * later entry overwrites the earlier one.
     */
    public static HashMap parseGestures(String raw) {
        HashMap result = new HashMap<>();
        for (String entry : (List<String>) StringUtils.split(raw, new char[]{','}, 6)) {
            String key = StringUtils.trim(StringUtils.substringBefore(entry, '=')).toString();
            ActionLookup parsed = MenuAction.lookup;
            String actionName = StringUtils.trim(StringUtils.substringAfter(entry, '=', "")).toString();
            parsed.getClass();
            MenuAction action = (MenuAction) MenuAction.byKey.get(actionName);
            if (action == null) continue;
            if (action.hidden) continue;

            String buttonName = StringUtils.substringBefore(key, '.');
            String positionName = StringUtils.substringAfter(key, '.', "");

            ToolbarButton button = null;
            EnumEntries buttonEntries = ToolbarButton.entries;
            if (buttonEntries == null || !buttonEntries.isEmpty()) {
                Iterator iterator = buttonEntries.iterator();
                while (iterator.hasNext()) {
                    ToolbarButton candidate = (ToolbarButton) iterator.next();
                    if (candidate.key.equals(buttonName)) {
                        button = candidate;
                        break;
                    }
                }
            }
            if (button == null) continue;

            ToolbarPosition position = null;
            EnumEntries positionEntries = ToolbarPosition.entries;
            if (positionEntries == null || !positionEntries.isEmpty()) {
                Iterator iterator = positionEntries.iterator();
                while (iterator.hasNext()) {
                    ToolbarPosition pos = (ToolbarPosition) iterator.next();
                    if (pos.key.equals(positionName)) {
                        position = pos;
                        break;
                    }
                }
            }
            if (position == null) continue;

            // Stores the trimmed key as written. A key with a dot that got this far equals
            // getGestureKey of the matched pair, so lookups find it.
            result.put(key, action);
        }
        return result;
    }

    // Cases follow the ordinals of ToolbarButton and ToolbarPosition.
    public static final MenuAction getDefaultGesture(
            ToolbarButton button, ToolbarPosition position, boolean dualToolbars) {
        button.getClass();
        position.getClass();
        switch (button.ordinal()) {
            case 0:
                switch (position.ordinal()) {
                    case 0:
                    case 1:
                        // Trace: with dualToolbars false and the swap preference false, swapped is
                        // true, so SWIPE_LEFT gives BACK and the other side gives FORWARD. With
                        // dualToolbars true and the preference false, the two are reversed.
                        boolean swapped = dualToolbars == MyPrefMgr.isSwapForwardBackwardGesture();
                        return (position == ToolbarPosition.SWIPE_LEFT) == swapped
                                ? MenuAction.BACK : MenuAction.FORWARD;
                    case 2:
                        return MenuAction.HOME;
                    case 3:
                        return MenuAction.HIDE_TOOLBAR;
                    case 4:
                        return MenuAction.RELOAD;
                    case 5:
                        return MenuAction.ADDRESS_MENU;
                    default:
                        // An ordinal outside the table throws, so adding enum constants needs a
                        // matching case here.
                        ErrorUtils.throwNoWhenBranch();
                        return null;
                }
            case 1:
                switch (position.ordinal()) {
                    case 0:
                        return MenuAction.NEXT_TAB;
                    case 1:
                        return MenuAction.PREVIOUS_TAB;
                    case 2:
                        return MenuAction.CLOSE_TAB;
                    case 3:
                        return MenuAction.REACH;
                    case 4:
                        return MenuAction.NEW_TAB;
                    case 5:
                        return MenuAction.NONE;
                    default:
                        ErrorUtils.throwNoWhenBranch();
                        return null;
                }
            case 2:
                switch (position.ordinal()) {
                    case 0:
                    case 1:
                        return MenuAction.MOVE_TOOLBAR;
                    case 2:
                        return MenuAction.LIBRARY;
                    case 3:
                        return MenuAction.EXIT;
                    case 4:
                        return MenuAction.NONE;
                    case 5:
                        return MenuAction.SETTINGS;
                    default:
                        ErrorUtils.throwNoWhenBranch();
                        return null;
                }
            case 3:
                switch (position.ordinal()) {
                    // Only the last two positions have an action for this button; every other
                    // position gives NONE.
                    case 4:
                        return MenuAction.NOTIFICATIONS;
                    case 5:
                        return MenuAction.SCROLL_TOP_BOTTOM;
                    default:
                        return MenuAction.NONE;
                }
            case 4:
                return MenuAction.NONE;
            default:
                ErrorUtils.throwNoWhenBranch();
                return null;
        }
    }

    public static final ToolbarButton getVisibleHandButton() {
        // Returns null when the hand icon is hidden. Otherwise it returns the extra button, which
        // can be HOME as well as HAND.
        return MyPrefMgr.isShowHandIcon() ? getExtraButton() : null;
    }

    public static final ToolbarButton getExtraButton() {
        // HOME is returned only when the preference equals "home" and homeEnabled yields true. Any
        // other case falls back to HAND.
        return AppUtils.areEqual(MyPrefMgr.getExtraToolbarButton(), "home")
                && (Boolean) homeEnabled.get()
                ? ToolbarButton.HOME : ToolbarButton.HAND;
    }

    /**
     * Returns true as soon as any position's stored action differs from its default. The first
     * button's side defaults depend on dualToolbars, so the same stored map can count as custom in
     * one layout and not in the other.
     */
    public static final boolean hasCustomGesture(ToolbarButton button, boolean dualToolbars) {
        button.getClass();

        List positions = ToolbarPosition.entries;
        if (positions == null || !positions.isEmpty()) {
            positions.getClass();
            IndexIterator iterator = new IndexIterator(0, positions);
            while (iterator.hasNext()) {
                ToolbarPosition position = (ToolbarPosition) iterator.next();
                if (getConfiguredGesture(button, position, dualToolbars)
                        != getDefaultGesture(button, position, dualToolbars)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final synchronized void saveGestures(Map gestures) {
        String raw = CollectionUtils.joinToString(
                CollectionUtils.sortedWith(gestures.entrySet(), new SwitchingComparator(21)),
                ",", null, null, new DebugLog(11), 30);
        MyPrefMgr.setToolbarGestures(raw);
        // Updates the cache to the text just written, so the next getGestures sees a match and
        // returns this map without parsing it again. The caller's map object itself is kept, not a
        // copy.
        cachedGestures = raw;
        ToolbarGestures.gestures = gestures;
    }

    /**
     * DEFAULT stores no custom gesture, so the built-in ones apply; CUSTOM makes sure a gesture
     * map is stored (getGestures seeds it when none is), which the editor then changes.
     */
    public final synchronized void setMode(GestureMode mode) {
        if (mode == GestureMode.DEFAULT) {
            saveGestures(new HashMap());
        } else {
            // Any mode other than DEFAULT only makes sure a map exists, seeding the preference if
            // it is null.
            getGestures();
        }
    }

    public static String getGestureKey(ToolbarButton button, ToolbarPosition position) {
        // A button key "a" and position key "b" give "a.b".
        return StringFormatter.concat(button.key, ".", position.key);
    }

    public final synchronized Map getGestures() {
        String raw = MyPrefMgr.getToolbarGestures();
        // With no stored preference, the map is seeded with NONE for ADDRESS and TABS swipe-up
        // unless their older preferences turn those gestures on. It is then saved, so the next
        // call finds a stored string.
        if (raw == null) {
            HashMap res = new HashMap<>();
            if (!MyPrefMgr.isSwipeUpSearchToHome()) {
                res.put(
                        getGestureKey(ToolbarButton.ADDRESS, ToolbarPosition.SWIPE_UP),
                        MenuAction.NONE);
            }
            if (!MyPrefMgr.isSwipeUpTabsCountToRemoveTab()) {
                res.put(
                        getGestureKey(ToolbarButton.TABS, ToolbarPosition.SWIPE_UP),
                        MenuAction.NONE);
            }
            saveGestures(res);
            return res;
        }
        // Compares by string equality with the last text parsed or saved, and returns the cached
        // map on a match.
        if (raw.equals(cachedGestures)) return gestures;
        cachedGestures = raw;
        gestures = parseGestures(raw);
        return gestures;
    }

    /**
     * Long-press actions are fixed per button and ignore stored gestures.
     */
    public static final MenuAction getLongPressGesture(ToolbarButton button) {
        button.getClass();
        switch (button.ordinal()) {
            case 0:
                return MenuAction.EDIT_ADDRESS;
            case 1:
                return MenuAction.TAB_SWITCHER;
            case 2:
                return MenuAction.MAIN_MENU;
            case 3:
                return MenuAction.REACH;
            case 4:
                return MenuAction.HOME;
            default:
                ErrorUtils.throwNoWhenBranch();
                return null;
        }
    }
}
