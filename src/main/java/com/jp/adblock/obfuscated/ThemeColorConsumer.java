/*
 * Applies a color picked for the custom theme. It saves the color to preferences, paints the
 * preview swatch, selects the custom radio button and closes the picker panel. It then reapplies
 * the activity theme and rebuilds the settings dialog.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.RadioGroup;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.brop.R;

import java.util.function.IntConsumer;

public final class ThemeColorConsumer implements IntConsumer {
   public final BrowserMenuController presenter;
   public final View colorView;
   public final RadioGroup themeGroup;
   public final OverlayPanel dialog;

   public ThemeColorConsumer(BrowserMenuController presenter, View colorView, RadioGroup themeGroup, OverlayPanel dialog) {
      this.presenter = presenter;
      this.colorView = colorView;
      this.themeGroup = themeGroup;
      this.dialog = dialog;
   }

   @Override
   public final void accept(int color) {
      MyPrefMgr.setCustomThemeColor(color);
      this.colorView.setBackgroundColor(color);
      this.themeGroup.check(R.id.themeCustom);
      this.dialog.dismiss(false);
      BrowserMenuController presenter = this.presenter;
      presenter.mainActivity.applyTheme();
      // The settings dialog is built again only after the theme has been reapplied.
      presenter.createSettingsDialog();
   }
}
