/*
 * A PopupWindow that passes its context, attribute set and both style arguments straight to the
 * platform constructor.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public final class AttributePopupWindow extends PopupWindow {
    public AttributePopupWindow(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }
}
