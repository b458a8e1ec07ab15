package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.PopupWindow;

import com.oh.brop.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A row of the gesture picker: closes the picker and gives the chosen action to the button's
 * gesture at this position. Choosing the default action removes the custom entry. A locked row
 * (premium action, free version) only says that the full version is needed.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final PopupWindow window;
    public final boolean locked;
    public final GesturePopup popup;
    public final MenuAction option;
    public final MenuAction currentAction;
    public final ToolbarButton button;
    public final ToolbarPosition position;

    public OptionClickListener(PopupWindow window, boolean locked, GesturePopup popup, MenuAction option,
            MenuAction currentAction, ToolbarButton button, ToolbarPosition position) {
        this.window = window;
        this.locked = locked;
        this.popup = popup;
        this.option = option;
        this.currentAction = currentAction;
        this.button = button;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        window.dismiss();
        if (locked) {
            ToastUtils.makeWarningToastRes(popup.activity, R.string.getTheFullVersion).show();
            return;
        }
        if (option == currentAction) {
            return;
        }
        ToolbarGestures gestures = ToolbarGestures.INSTANCE;
        HashMap updated = new HashMap((Map) gestures.getGestures());
        String key = ToolbarGestures.getGestureKey(button, position);
        if (option == ToolbarGestures.getDefaultGesture(button, position, popup.rtl)) {
            updated.remove(key);
        } else {
            updated.put(key, option);
        }
        gestures.saveGestures(updated);
        popup.refresh();
    }
}
