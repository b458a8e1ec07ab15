package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jp.commons.preference.MyPrefMgr;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * A gesture row of the gesture editor: opens the list of actions for the selected button and this
 * row's position, scrolled to the current one. kind 13 is the only row kind.
 */
public final class GestureRowListener implements View.OnClickListener {
    public final GesturePopup popup;
    public final View anchor;
    public final ToolbarPosition position;
    public final int kind;

    public GestureRowListener(GesturePopup popup, View anchor, ToolbarPosition position, int kind) {
        this.popup = popup;
        this.anchor = anchor;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 13) {
            throw new IllegalStateException("GestureRowListener kind " + kind);
        }
        final GesturePopup popup = this.popup;
        final ToolbarPosition position = this.position;
        popup.showPopup(anchor, new Function2() {
            @Override
            public Object invoke(Object layout, Object window) {
                boolean premium = MyPrefMgr.isOkToProvidePremiumFeature();
                ToolbarButton button = popup.selectedAction;
                MenuAction defaultAction = ToolbarGestures.getDefaultGesture(button, position, popup.rtl);
                MenuAction currentAction = ToolbarGestures.getConfiguredGesture(button, position, popup.rtl);
                Ref.ObjectRef selectedView = new Ref.ObjectRef();
                for (MenuAction option : MenuAction.values()) {
                    // Hidden actions are never offered, as the stored preference drops them too.
                    if (option.hidden) {
                        continue;
                    }
                    GesturePopup.addGestureOption(premium, button, position, popup, (LinearLayout) layout,
                            defaultAction, currentAction, selectedView, (PopupWindow) window, option);
                }
                return selectedView.element;
            }
        });
    }
}
