package com.jp.adblock.obfuscated;

import android.view.View;

/**
 * One-shot layout listeners chosen by kind: each removes itself on the first layout change it
 * sees. 0 runs the waiting LayoutAction, 3 fits the tab list to its new size and brings the
 * current tab back into view.
 */
public final class LayoutListenerAdapter implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                view.removeOnLayoutChangeListener(this);
                ((LayoutAction) this.target).perform();
                return;
            case 3: {
                view.removeOnLayoutChangeListener(this);
                TabListController controller = (TabListController) this.target;
                controller.updateLayoutSize();
                controller.scrollToTab(controller.owner.tabManager.currentTab());
                return;
            }
            default:
                throw new IllegalStateException("Unknown layout listener " + this.kind);
        }
    }
}
