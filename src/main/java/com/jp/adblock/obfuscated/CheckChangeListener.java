/*
 * Reacts to a check box toggle in the browser menu, and mode picks the setting. Mode 0 handles the
 * custom download folder switch, and any other mode handles the full-width toolbar switch. The
 * controller, check box and button given at construction are reused on every change. Preferences
 * are written through MyPrefMgr before the menu views are refreshed.
 */
package com.jp.adblock.obfuscated;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final BrowserMenuController host;
    public final CheckBox checkBox;
    public final Button button;

    public CheckChangeListener(BrowserMenuController host, CheckBox checkBox, Button button, int mode) {
        this.mode = mode;
        this.host = host;
        this.checkBox = checkBox;
        this.button = button;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z1) {
        int i = this.mode;
        Button button = this.button;
        CheckBox checkBox = this.checkBox;
        BrowserMenuController settingsDialog = this.host;
        switch (i) {
            case 0:
                // Runs first, for both the on and the off case, before any preference is touched.
                settingsDialog.guardPremiumToggle(compoundButton);
                // Turning the switch on while no folder is saved asks for a folder instead, so the
                // flag is not stored on this path.
                if (z1 && TextUtils.isEmpty(MyPrefMgr.getCustomDownloadFolderLocation())) {
                    settingsDialog.requestDownloadFolder(checkBox, button);
                } else {
                    MyPrefMgr.setUseCustomDownloadFolder(z1);
                }
                // Runs after both branches, so the label reflects whatever state was stored.
                settingsDialog.updateDownloadFolderLabel(checkBox, button);
                return;
            default:
                // In this mode the button field must hold a CheckBox, or this cast throws
                // ClassCastException.
                CheckBox checkBox2 = (CheckBox) button;
                MyPrefMgr.setFullWidthToolbar(z1);
                MainActivity mainActivity = settingsDialog.mainActivity;
                MainActivity.requestLayoutRefresh(mainActivity);
                mainActivity.applyTheme();
                // Turning the toolbar off re-checks the other box; the visibility step below then
                // hides it when isFullWidthToolbar reports off.
                if (!z1) {
                    checkBox.setChecked(true);
                }
                checkBox.setVisibility(MyPrefMgr.isFullWidthToolbar() ? View.VISIBLE : View.GONE);
                BrowserMenuController.updateStayMinimizedBox(checkBox2);
        }
    }

}
