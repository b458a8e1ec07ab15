/*
 * Records a dropdown dismissal on its ExposedDropdownMenuDelegate: it sets dismissed, stamps
 * lastTouchTime and marks the dropdown closed.
 */
package com.jp.adblock.obfuscated;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final ExposedDropdownMenuDelegate owner;

    public DropdownDismissListener(ExposedDropdownMenuDelegate exposedDropdownMenuDelegate) {
        this.owner = exposedDropdownMenuDelegate;
    }

    @Override
    public final void onDismiss() {
        ExposedDropdownMenuDelegate exposedDropdownMenuDelegate = this.owner;
        exposedDropdownMenuDelegate.dismissed = true;
        // uptimeMillis is monotonic, so later comparisons against this stamp are not disturbed by
        // wall-clock changes.
        exposedDropdownMenuDelegate.lastTouchTime = SystemClock.uptimeMillis();
        exposedDropdownMenuDelegate.setDropdownOpen(false);
    }
}
