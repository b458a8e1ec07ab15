/*
 * Routes drawable callbacks to one view, choosing the behaviour by the mode number given at
 * construction: 0 and 1 act on a loading indicator, any other value on a Material checkbox.
 */
package com.jp.adblock.obfuscated;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class ViewDrawableCallback {
    public ViewCallback callback;
    /**
     * The view's runtime type must match this mode, or the casts in the methods throw
     * ClassCastException.
     */
    public final int applyTintState;
    public final View view;

    public ViewDrawableCallback(View view, int i) {
        this.applyTintState = i;
        this.view = view;
    }

    public final void applyDrawable(Drawable drawable) {
        switch (this.applyTintState) {
            case 0:
                LoadingIndicatorView indicator = (LoadingIndicatorView) this.view;
                // Leaves indeterminate mode and restores the progress value stored on the
                // indicator.
                indicator.setIndeterminate(false);
                indicator.setProgressValue(indicator.storedProgress);
                return;
            case 1:
                LoadingIndicatorView hidingIndicator = (LoadingIndicatorView) this.view;
                // The indicator's target visibility is applied unless its skip flag is set.
                if (hidingIndicator.skipVisibilityUpdate) {
                    return;
                }
                hidingIndicator.setVisibility(hidingIndicator.targetVisibility);
                return;
            default:
                ColorStateList colorStateList = ((MaterialCheckBox) this.view).q;
                // The checkbox's q list, when set, becomes the drawable's tint list.
                if (colorStateList != null) {
                    drawable.setTintList(colorStateList);
                    return;
                }
                return;
        }
    }

    public void applyTint(Drawable drawable) {
        switch (this.applyTintState) {
            case 2:
                MaterialCheckBox materialCheckBox = (MaterialCheckBox) this.view;
                ColorStateList colorStateList = materialCheckBox.q;
                if (colorStateList != null) {
                    // Only mode 2 tints here, with one color picked for the checkbox's u state,
                    // falling back to the list's default color.
                    drawable.setTint(colorStateList.getColorForState(materialCheckBox.u, colorStateList.getDefaultColor()));
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void onDrawableReset(Drawable drawable) {
    }
}
