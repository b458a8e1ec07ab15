/*
 * Keeps one view's background tint in step with three sources: a tint list looked up from the
 * background resource id, a tint list and mode set by callers, and the view's own framework tint.
 * Attribute loading, resource id changes and every setter store their value and then call
 * applyBackgroundTint. That method reads the current background drawable and picks which TintInfo
 * to hand to TintManager. The lookup tint lives in backgroundTint, caller values live in
 * supportTint, and tintInfo is a scratch object reused on each apply.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

public final class BackgroundTintHelper {
    public final View view;
    public final TintManager tintManager;
    /**
     * Tint list found for backgroundResId; it is null when the lookup gave none, and reset sets it
     * back to null.
     */
    public TintInfo backgroundTint;
    /**
     * Created on the first support setter call and never cleared in this class, so a later null
     * list still counts as set.
     */
    public TintInfo supportTint;
    /**
     * Scratch holder that is refilled from the view's framework tint on each apply and never
     * handed out.
     */
    public TintInfo tintInfo;
    /**
     * -1 means no background resource id is known; reset restores it.
     */
    public int backgroundResId = -1;

    public BackgroundTintHelper(View view) {
        this.view = view;
        this.tintManager = TintManager.get();
    }

    /**
     * Priority order: when a resource tint exists and the view itself reports a framework tint
     * list or mode, that framework tint is applied. Otherwise the support tint is applied, and
     * failing that the resource tint. With no background drawable nothing happens.
     */
    public final void applyBackgroundTint() {
        final ColorStateList colorState;
        final PorterDuff.Mode modeState;
        View view = this.view;
        Drawable background = view.getBackground();
        if (background == null) {
            return;
        }

        TintInfo tintInfo = this.backgroundTint;
        if (tintInfo != null) {
            if (this.tintInfo == null) {
                this.tintInfo = new TintInfo(0);
            }

            // The old values are cleared first, so a list or mode the view no longer reports is
            // not carried over from the previous apply.
            TintInfo info = this.tintInfo;
            info.tintList = null;
            info.hasTintList = false;
            info.tintMode = null;
            info.hasTintMode = false;

            WeakHashMap viewMap = ViewCompatHolder.viewMap;
            colorState = view.getBackgroundTintList();

            if (colorState != null) {
                info.hasTintList = true;
                info.tintList = colorState;
            }
            modeState = view.getBackgroundTintMode();

            if (modeState != null) {
                info.hasTintMode = true;
                info.tintMode = modeState;
            }
            // Returning here keeps the support and resource tints from being applied on top of the
            // framework one.
            if (info.hasTintList || info.hasTintMode) {
                TintManager.applyTintToDrawable(background, info, view.getDrawableState());
                return;
            }
        }
        TintInfo tintInfo2 = this.supportTint;
        if (tintInfo2 != null) {
            TintManager.applyTintToDrawable(background, tintInfo2, view.getDrawableState());
        } else {
            // tintInfo here is the local copy of backgroundTint read above, not the scratch field.
            if (tintInfo == null) {
                return;
            }
            TintManager.applyTintToDrawable(background, tintInfo, view.getDrawableState());
        }
    }

    public final ColorStateList getSupportBackgroundTintList() {
        TintInfo tintInfo = this.supportTint;
        if (tintInfo == null) {
            return null;
        }
        return (ColorStateList) tintInfo.tintList;
    }

    public final PorterDuff.Mode getSupportBackgroundTintMode() {
        TintInfo tintInfo = this.supportTint;
        if (tintInfo == null) {
            return null;
        }
        return (PorterDuff.Mode) tintInfo.tintMode;
    }

    /**
     * Reads index 0 of the attribute array as a resource id and looks up its tint list, index 1 as
     * a tint list and index 2 as a tint mode int. The styled attributes are also passed to
     * ViewTagStore along with the view.
     */
    public final void loadFromAttributes(AttributeSet attributeSet, int i) {
        Context context = this.view.getContext();
        int[] attrs = StyleableRes.ATTRIBUTES;
        EncodedTransport styled = EncodedTransport.obtainStyledAttributes(i, 0, context, attributeSet, attrs);
        TypedArray typedArray = (TypedArray) styled.typedArray;
        View view = this.view;
        WeakHashMap viewMap = ViewCompatHolder.viewMap;
        ViewTagStore.saveAttributeDataForStyleable(view, view.getContext(), attrs, attributeSet, (TypedArray) styled.typedArray, i, 0);

        try {
            if (typedArray.hasValue(0)) {
                this.backgroundResId = typedArray.getResourceId(0, -1);
                TintManager tintManager = this.tintManager;
                Context viewContext = this.view.getContext();
                int resId = this.backgroundResId;
                ColorStateList tintList;
                // The lookup holds the TintManager's lock, as setBackgroundResId also does.
                synchronized (tintManager) {
                    tintList = tintManager.resourceManager.getTintList(viewContext, resId);
                }
                if (tintList != null) {
                    setInternalTintList(tintList);
                }
            }
            if (typedArray.hasValue(1)) {
                // Indexes 1 and 2 go to the platform setters on the view, not to supportTint, so
                // they reach applyBackgroundTint through getBackgroundTintList and
                // getBackgroundTintMode.
                this.view.setBackgroundTintList(styled.getTintList(1));
            }
            if (typedArray.hasValue(2)) {

                int i5 = typedArray.getInt(2, -1);
                this.view.setBackgroundTintMode(TintModeParser.parse(i5, null));

            }
        } finally {
            // Recycled in finally, so the typed array is released even when a read throws.
            styled.recycle();
        }
    }

    /**
     * Drops the resource id and its tint, then reapplies, so only the support or framework tint
     * remains.
     */
    public final void reset() {
        this.backgroundResId = -1;
        setInternalTintList(null);
        applyBackgroundTint();
    }

    public final void setBackgroundResId(int i) {
        this.backgroundResId = i;
        TintManager tintManager = this.tintManager;
        ColorStateList tintList;
        // A null TintManager yields no tint, which clears backgroundTint.
        if (tintManager != null) {
            Context context = this.view.getContext();
            synchronized (tintManager) {
                tintList = tintManager.resourceManager.getTintList(context, i);
            }
        } else {
            tintList = null;
        }
        setInternalTintList(tintList);
        applyBackgroundTint();

    }

    /**
     * A null list removes backgroundTint altogether rather than keeping an empty TintInfo.
     */
    public final void setInternalTintList(ColorStateList colorStateList) {
        if (colorStateList != null) {
            if (this.backgroundTint == null) {
                this.backgroundTint = new TintInfo(0);
            }
            TintInfo tintInfo = this.backgroundTint;
            tintInfo.tintList = colorStateList;
            tintInfo.hasTintList = true;
        } else {
            this.backgroundTint = null;
        }
        applyBackgroundTint();
    }

    /**
     * The list is marked as set even when it is null.
     */
    public final void setSupportBackgroundTintList(ColorStateList colorStateList) {

        if (this.supportTint == null) {
            this.supportTint = new TintInfo(0);
        }

        TintInfo tintInfo = this.supportTint;
        tintInfo.tintList = colorStateList;
        tintInfo.hasTintList = true;
        applyBackgroundTint();

    }

    public final void setSupportBackgroundTintMode(PorterDuff.Mode mode) {

        if (this.supportTint == null) {
            this.supportTint = new TintInfo(0);
        }

        TintInfo tintInfo = this.supportTint;
        tintInfo.tintMode = mode;
        tintInfo.hasTintMode = true;
        applyBackgroundTint();
    }
}
