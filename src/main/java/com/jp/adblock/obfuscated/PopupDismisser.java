/*
 * One listener object serves three callbacks for a GesturePopup. A back press or a dismiss request
 * closes its PopupWindow, and a position change switches toolbar gestures to the custom mode and
 * reapplies the popup's config.
 */
package com.jp.adblock.obfuscated;

import android.widget.PopupWindow;

public final class PopupDismisser implements BackPressListener, DismissListener, PositionListener {
    public final GesturePopup host;

    public PopupDismisser(GesturePopup gesturePopup) {
        this.host = gesturePopup;
    }

    @Override
    public boolean handle() {
        // Returns true, consuming the back press, only when the popup exists and is showing; an
        // absent or hidden popup lets the press pass on.
        PopupWindow popupWindow = this.host.popupWindow;
        if (popupWindow == null) {
            return false;
        }
        if (!popupWindow.isShowing()) {
            popupWindow = null;
        }
        if (popupWindow == null) {
            return false;
        }
        popupWindow.dismiss();
        return true;
    }

    @Override
    public void onPositionChanged(int newPosition) {
        // The mode is set before config.run() and refresh(), so both see CUSTOM; newPosition
        // itself is not read.
        ToolbarGestures.INSTANCE.setMode(GestureMode.CUSTOM);
        GesturePopup gesturePopup = this.host;
        gesturePopup.config.run();
        gesturePopup.refresh();
    }

    @Override
    public void onDismiss() {
        PopupWindow popupWindow = this.host.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
