package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;

/**
 * Lets accessibility services read a site-settings row as a check box with the state it was built
 * with (the row shows a check box image, not a real CheckBox).
 */
public final class CheckboxAccessibilityDelegate extends View.AccessibilityDelegate {
    public final boolean checked;

    public CheckboxAccessibilityDelegate(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(CheckBox.class.getName());
        info.setCheckable(true);
        info.setChecked(checked);
    }
}
