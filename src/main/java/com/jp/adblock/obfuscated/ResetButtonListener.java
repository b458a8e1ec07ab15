package com.jp.adblock.obfuscated;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;

/**
 * Reset buttons of the gesture editor: kind 0 drops the custom gestures of the selected button,
 * kind 1 those of every button; the editor is then rebuilt.
 */
public final class ResetButtonListener implements TouchConfig {
    public final GesturePopup popup;
    public final int kind;

    public ResetButtonListener(GesturePopup popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        ToolbarGestures gestures = ToolbarGestures.INSTANCE;
        HashMap updated = new HashMap();
        if (kind == 0) {
            updated.putAll((Map) gestures.getGestures());
            Iterator it = ToolbarPosition.entries.iterator();
            while (it.hasNext()) {
                updated.remove(ToolbarGestures.getGestureKey(popup.selectedAction, (ToolbarPosition) it.next()));
            }
        }
        gestures.saveGestures(updated);
        popup.refresh();
        return Unit.INSTANCE;
    }
}
