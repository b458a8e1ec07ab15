/*
 * Popup dismiss listener whose callback does nothing when the popup closes.
 */
package com.jp.adblock.obfuscated;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public final void onDismiss() {
    }
}
