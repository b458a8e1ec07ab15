package com.jp.adblock.obfuscated;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

/**
 * Buttons of the restore-tabs PIN dialogs of the settings. kind 0 is the dialog shown while no
 * PIN is set: its one button (position -1) opens the PIN editor to create one. kind 1 is shown
 * while a PIN is set: the first button (-1) opens the editor to change it, the second (-2)
 * deletes the PIN together with the saved tabs it protects.
 */
public final class MenuActionListener implements PositionListener {
    public final int kind;
    public final TabManager tabManager;
    public final MainActivity activity;

    public MenuActionListener(int kind, TabManager tabManager, MainActivity activity) {
        this.kind = kind;
        this.tabManager = tabManager;
        this.activity = activity;
    }

    @Override
    public final void onPositionChanged(int position) {
        switch (this.kind) {
            case 0:
                if (position == -1) {
                    RequestDbHelper.showPinDialog(this.activity, this.tabManager, false);
                }
                return;
            default:
                if (position == -1) {
                    RequestDbHelper.showPinDialog(this.activity, this.tabManager, true);
                } else if (position == -2) {
                    // Without a PIN nothing is saved (TabManager.requestSave), so the tabs saved
                    // under the old PIN go with it.
                    MyPrefMgr.setPrivateScrollRestoreTabsPinHash(-1);
                    this.tabManager.clearSavedTabsFile();
                }
                return;
        }
    }
}
