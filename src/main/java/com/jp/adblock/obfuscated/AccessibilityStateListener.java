/*
 * When touch exploration is switched on or off, marks the delegate's view as not important for
 * accessibility while it is on and important while it is off. This happens only when the dropdown
 * text view exists and is not editable.
 */
package com.jp.adblock.obfuscated;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class AccessibilityStateListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final ExposedDropdownMenuDelegate toolbar;

    public AccessibilityStateListener(ExposedDropdownMenuDelegate toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        ExposedDropdownMenuDelegate delegate = this.toolbar;
        TextView titleView = delegate.dropdownView;
        if (titleView != null) {
            // An input type other than 0 (TYPE_NULL) means the dropdown is editable, so its
            // accessibility setting is left alone.
            if (titleView.getInputType() != 0) {
                return;
            }
            delegate.view.setImportantForAccessibility(enabled ? 2 : 1);
        }
    }
}
