/*
 * Hosts a page tool view that sits with a toolbar. The panel stays hidden while empty and shows
 * itself when a child is added. It reports true to the registered callback on each add, and false
 * once the last child is removed. Its vertical translation follows the toolbar's translationY,
 * clamped at zero, and is recomputed on each add and on setToolbar. The tab is held only weakly
 * and is cleared when the panel empties, while a pre-draw listener stays registered for as long as
 * the panel is attached.
 */
package com.oh.bro.view.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jp.adblock.obfuscated.BrowserTab;
import com.jp.adblock.obfuscated.Callback;
import com.jp.adblock.obfuscated.PanelPreDrawListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class PageToolPanel extends FrameLayout {
    public WeakReference<BrowserTab> tabRef;
    public final PanelPreDrawListener preDrawListener = new PanelPreDrawListener(this, (byte) 0);
    public Callback onToolChanged;
    public View toolbar;
    public PageToolPanel(final Context ctx) {
        this(ctx, null);
    }

    public PageToolPanel(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        if (!isInEditMode()) {
            /* Stay hidden until a tool is added; keep it visible in the layout editor. */
            setVisibility(View.GONE);
        }
    }

    /* Follows the toolbar's downward offset; returns whether the translation changed. */
    public final boolean updateToolbarOffset() {
        // A hidden panel keeps its old translation and returns false; onViewAdded makes the panel
        // visible before calling here so the offset syncs then.
        if (this.getVisibility() != View.VISIBLE) {
            return false;
        }
        float toolbarTranslation = 0;
        final View toolbar = this.toolbar;
        if (toolbar != null) {
            toolbarTranslation = toolbar.getTranslationY();
            // A toolbar sliding up (for example -48) gives 0 while 30 stays 30, so the panel never
            // moves above its laid-out position.
            if (toolbarTranslation < 0.0f) {
                toolbarTranslation = 0.0f;
            }
        }
        // Skipping an equal value avoids a redundant property change and lets the caller see that
        // nothing moved.
        if (toolbarTranslation == getTranslationY()) {
            return false;
        }
        setTranslationY(toolbarTranslation);
        return true;
    }

    public final Callback getOnToolChanged() {
        return onToolChanged;
    }

    public final BrowserTab getTab() {
        Reference<BrowserTab> ref = this.tabRef;
        BrowserTab tab;
        if (ref != null) {
            tab = ref.get();
        } else {
            tab = null;
        }

        return tab;
    }

    public final View getTool() {
        // Only the first child counts as the tool.
        if (this.getChildCount() > 0) {
            return this.getChildAt(0);
        }
        return null;
    }

    public final View getToolbar() {
        return this.toolbar;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onViewAdded(final View child) {
        super.onViewAdded(child);
        // Visibility must come first, or updateToolbarOffset would return early.
        this.setVisibility(View.VISIBLE);
        this.updateToolbarOffset();
        Callback listener = this.onToolChanged;
        if (listener != null) {
            listener.accept(Boolean.TRUE);
        }
    }

    @Override
    public final void onViewRemoved(final View child) {
        super.onViewRemoved(child);
        // Removing one of several children hides nothing and reports nothing.
        if (this.getChildCount() <= 0) {
            this.setVisibility(GONE);
            this.setTab(null);
            Callback listener = this.onToolChanged;
            if (listener != null) {
                listener.accept(Boolean.FALSE);
            }
        }
    }


    public final void setOnToolChanged(final Callback listener) {
        this.onToolChanged = listener;
    }

    public final void setTab(final BrowserTab tab) {
        // Null clears the reference, so getTab returns null just as it does after the tab is
        // collected.
        this.tabRef = tab != null ? new WeakReference<>(tab) : null;
    }

    public final void setToolbar(final View toolbar) {
        this.toolbar = toolbar;
        this.updateToolbarOffset();
    }
}
