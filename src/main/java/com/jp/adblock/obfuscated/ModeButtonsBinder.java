/*
 * Fills a popup's layout with one option row for each of HAND, HOME and a null entry. Each row
 * gets a click listener carrying the popup, the row's disabled flag, the item factory, the row's
 * mode and the mode that was selected when the rows were built.
 */
package com.jp.adblock.obfuscated;

import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.List;

import np.NPFog;
import kotlin.jvm.functions.Function2;

public final class ModeButtonsBinder implements Function2 {
    public final boolean homeEnabled;
    public final GesturePopup itemFactory;
    public final ToolbarButton selectedMode;

    public ModeButtonsBinder(boolean homeEnabled, GesturePopup itemFactory, ToolbarButton selectedMode) {
        this.homeEnabled = homeEnabled;
        this.itemFactory = itemFactory;
        this.selectedMode = selectedMode;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        LinearLayout layout = (LinearLayout) first;
        PopupWindow window = (PopupWindow) second;
        ToolbarButton[] modes = new ToolbarButton[3];
        ToolbarButton handMode = modes[0] = ToolbarButton.HAND;
        ToolbarButton homeMode = modes[1] = ToolbarButton.HOME;
        // The null entry gets icon 0 and takes its title from a fixed string resource instead of a
        // mode's description.
        modes[2] = null;

        for (ToolbarButton mode : (List<ToolbarButton>) CollectionUtils.listOf(modes)) {
            // Only the HOME row can be disabled, and only when homeEnabled is false.
            boolean disabled = mode == homeMode && !this.homeEnabled;
            int icon = mode != null ? mode.iconRes : 0;
            GesturePopup factory = this.itemFactory;
            String title = factory.activity.getString(mode != null ? mode.descriptionRes : NPFog.d(2138512680));
            boolean isHand = mode == handMode;
            ToolbarButton selected = this.selectedMode;
            boolean isSelected = mode == selected;

            factory.createOptionView(layout, icon, title, isHand, isSelected, disabled)
                    .setOnClickListener(new ModeItemClickListener(window, disabled, factory, mode, selected));
        }

        return null;
    }
}
