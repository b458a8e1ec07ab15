package com.jp.adblock.obfuscated;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * Options menu shown in a toolbar for a window callback. DelayedTask kind 25 refills the menu
 * from the callback.
 */
public final class PanelHolder {
    public final Toolbar toolbar;
    public final Window.Callback callback;

    public PanelHolder(Toolbar toolbar, Window.Callback callback) {
        this.toolbar = toolbar;
        this.callback = callback;
    }

    public Menu ensureMenu() {
        return toolbar.getMenu();
    }
}
