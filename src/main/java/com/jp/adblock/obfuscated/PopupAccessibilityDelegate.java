/*
 * Accessibility delegate that keeps a view's default node info and also marks the view as able to
 * open a popup.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class PopupAccessibilityDelegate extends View.AccessibilityDelegate {
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        // Super runs first so the default properties are filled in before the popup flag is added.
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        accessibilityNodeInfo.setCanOpenPopup(true);
    }
}
