package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.PopupWindow;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.brop.R;

/**
 * A row of the picker of the toolbar's extra button (ModeButtonsBinder): closes the picker and
 * puts the chosen button (HAND or HOME) in the slot; the null row hides the slot. A disabled row
 * (HOME in the free version) only says that the full version is needed.
 */
public final class ModeItemClickListener implements View.OnClickListener {
    public final PopupWindow window;
    public final boolean disabled;
    public final GesturePopup popup;
    public final ToolbarButton mode;
    public final ToolbarButton selected;

    public ModeItemClickListener(PopupWindow window, boolean disabled, GesturePopup popup, ToolbarButton mode,
            ToolbarButton selected) {
        this.window = window;
        this.disabled = disabled;
        this.popup = popup;
        this.mode = mode;
        this.selected = selected;
    }

    @Override
    public final void onClick(View view) {
        window.dismiss();
        if (disabled) {
            ToastUtils.makeWarningToastRes(popup.activity, R.string.getTheFullVersion).show();
            return;
        }
        if (mode == selected) {
            return;
        }
        if (mode == null) {
            MyPrefMgr.setShowHandIcon(false);
        } else {
            MyPrefMgr.setShowHandIcon(true);
            MyPrefMgr.setExtraToolbarButton(mode.key);
        }
        popup.refresh();
    }
}
