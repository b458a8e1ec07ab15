/*
 * Lets callers read and set a button's tint list and set its tint blend mode.
 */
package com.jp.adblock.obfuscated;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface ButtonTintHost {
    ColorStateList getSupportButtonTintList();

    void setSupportButtonTintList(ColorStateList tint);

    void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}
