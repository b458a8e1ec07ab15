/*
 * Reacts to a radio-group selection in one of two ways, chosen by mode. Mode 0 stores a theme mode
 * and rebuilds the settings dialog, and any other mode switches the custom home page on or off and
 * shows or hides its URL box. target and container are cast per mode, so the caller must pass a
 * BrowserMenuController and an OverlayPanel for mode 0, and a root View and a LinearLayout
 * otherwise.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.brop.R;

import np.NPFog;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final Object target;
    public final ViewGroup container;

    public RadioCheckListener(Object target, ViewGroup container, int mode) {
        this.mode = mode;
        this.target = target;
        this.container = container;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        int mode = this.mode;
        ViewGroup container = this.container;
        Object target = this.target;
        switch (mode) {
            case 0: {
                boolean premium;
                BrowserMenuController browserMenu = (BrowserMenuController) target;
                OverlayPanel panel = (OverlayPanel) container;
                // When guardPremiumToggle returns false, nothing is stored and the panel stays
                // open.
                if (!(premium = browserMenu.guardPremiumToggle(null))) {
                    return;
                }
                // themeAutoColor maps to 1, themeCustom to 2, and any other checked id to 0.
                int themeMode = id == R.id.themeAutoColor ? 1
                        : (id == R.id.themeCustom ? 2 : 0);
                MyPrefMgr.setThemeMode(themeMode);
                // The panel is dismissed and the theme applied to mainActivity before a new
                // settings dialog is created, so the dialog is built after the theme change.
                panel.dismiss(false);
                browserMenu.mainActivity.applyTheme();
                browserMenu.createSettingsDialog();
                break;
            }
            default: {
                View root = (View) target;
                LinearLayout customUrlBox = (LinearLayout) container;
                boolean customEnabled = id == R.id.enable_custom_url;
                MyPrefMgr.setCustomHomePage(customEnabled);
                // The view at this NPFog.d id in root is hidden (8 is GONE) whichever option was
                // checked.
                root.findViewById(NPFog.d(2137922900)).setVisibility(8);
                // The URL box's visibility is read back from the stored preference rather than
                // taken from customEnabled.
                customUrlBox.setVisibility(
                        MyPrefMgr.isCustomHomePage() ? 0 : 8);
                if (MyPrefMgr.isCustomHomePage()) {
                    TextView urlText = (TextView) customUrlBox
                            .findViewById(NPFog.d(2137922906));
                    urlText.setText(MyPrefMgr.getCustomHomePageUrl());
                    break;
                }
                break;
            }
        }
    }
}
