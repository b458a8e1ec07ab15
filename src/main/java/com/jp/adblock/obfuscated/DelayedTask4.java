/*
 * Runs one of three deferred updates on a TabMenuHost, chosen by kind. Kind 0 hides the sheet and
 * resets card and scrim alpha to 1, kind 1 rebuilds the strip, and any other value refreshes the
 * tab list's bottom margin.
 */
package com.jp.adblock.obfuscated;

public final class DelayedTask4 implements Runnable {
    public final int kind;
    public final TabMenuHost target;

    public DelayedTask4(TabMenuHost tabSwitcherPanel, int i) {
        this.kind = i;
        this.target = tabSwitcherPanel;
    }

    @Override
    public final void run() {
        int i = this.kind;
        TabMenuHost tabSwitcherPanel = this.target;
        switch (i) {
            case 0:
                // 8 is View.GONE.
                tabSwitcherPanel.sheetView.setVisibility(8);
                tabSwitcherPanel.panelCard.setAlpha(1.0F);
                tabSwitcherPanel.scrimView.setAlpha(1.0F);
                break;
            case 1:
                // 0 is View.VISIBLE, so a hidden or gone strip is not rebuilt.
                if (tabSwitcherPanel.stripContainer.getVisibility() == 0) {
                    tabSwitcherPanel.rebuildStrip();
                }
                break;
            default:
                tabSwitcherPanel.tabListController.updateBottomMargin();
                break;
        }
    }
}
