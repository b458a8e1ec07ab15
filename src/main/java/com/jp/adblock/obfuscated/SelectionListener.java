/*
 * Handles a choice from a selection list for one of two settings, picked by kind. Kind 0 maps the
 * index to a CloseMode tab-closing option; any other kind maps it to a ThemeMode option.
 * Premium-only choices go through guardPremiumToggle and are refused by returning false. An
 * accepted choice updates the preferences, shows or hides the extra view, and returns true.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

import com.jp.commons.preference.MyPrefMgr;

public final class SelectionListener implements ItemSelectionListener {
    public final int kind;
    public final BrowserMenuController owner;
    public final View view;

    public SelectionListener(BrowserMenuController owner, View view, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final boolean applySelection(int i) {
        ThemeMode themeMode;
        switch (kind){
            case 0:
                // The index must be a valid ordinal, or values()[i] throws.
                CloseMode mode = CloseMode.values()[i];
                if (mode == CloseMode.CLOSE_UNUSED && !owner.guardPremiumToggle(null)) {
                    return false;
                }
                MyPrefMgr.setCloseUnusedTabs(mode == CloseMode.CLOSE_UNUSED);
                // Both flags come from one mode, so at most one of them is true.
                MyPrefMgr.setCloseTabsWhenExit(mode == CloseMode.CLOSE_ALL);
                view.setVisibility(mode == CloseMode.CLOSE_UNUSED ? View.VISIBLE : View.GONE);
                return true;
            default:
                themeMode = ThemeMode.values()[i];
                if (themeMode == ThemeMode.AMBIENT_LIGHT && !owner.guardPremiumToggle(null)) {
                    return false;
                }
                break;
        }

        // Exactly one of the three dark-mode flags is set, or none for any other theme mode. The
        // new state is then dispatched to the activity.
        MyPrefMgr.setFollowSystemDarkMode(themeMode == ThemeMode.FOLLOW_SYSTEM);
        MyPrefMgr.setScheduledDarkModeEnabled(themeMode == ThemeMode.SCHEDULE);
        MyPrefMgr.setAmbientDarkLightOnStart(themeMode == ThemeMode.AMBIENT_LIGHT);
        view.setVisibility(themeMode == ThemeMode.SCHEDULE ? View.VISIBLE : View.GONE);
        DialogHelper.dispatchDarkModeState(owner.mainActivity, new ActivityHolder(owner.mainActivity, 9));
        return true;
    }
}
