/*
 * Long-click listener that dismisses the controller's dialog and then reports a long click on the
 * stored tab to the controller's listener. It consumes every long click.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

public final class LongClickHandler2 implements View.OnLongClickListener {
    public final int kind;
    public final BrowserTab item;
    public final BrowserMenuController owner;

    public LongClickHandler2(BrowserMenuController browserMenuController, BrowserTab browserTab, int i) {
        this.kind = i;
        this.owner = browserMenuController;
        this.item = browserTab;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Kind 0 passes false as the first argument to onTabLongClick; every other kind passes
        // true.
        switch (this.kind) {
            case 0:
                BrowserMenuController controller = this.owner;
                OverlayPanel.dismiss(controller.dialog);
                controller.listener.onTabLongClick(false, this.item);
                return true;
            default:
                BrowserMenuController controller2 = this.owner;
                OverlayPanel.dismiss(controller2.dialog);
                controller2.listener.onTabLongClick(true, this.item);
                return true;
        }
    }
}
