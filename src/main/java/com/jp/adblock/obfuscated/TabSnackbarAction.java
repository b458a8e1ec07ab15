package com.jp.adblock.obfuscated;

/**
 * Snack bar actions about one tab. Kind 0 ("opened in background"): switches to the tab. Kind 1
 * (undo close): puts the closed tab back where it was (closeTab kept the index in loadProgress
 * and whether it was selected in isLoading) and selects it again if it was selected. Both are
 * ViewPanelAction's.
 */
public final class TabSnackbarAction implements ReadyCallback {
    public final TabManager tabManager;
    public final TabState tab;
    public final int kind;

    public TabSnackbarAction(TabManager tabManager, TabState tab, int kind) {
        this.tabManager = tabManager;
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public final void onReady() {
        TabManager tabManager = this.tabManager;
        TabState tab = this.tab;
        switch (kind) {
            case 0:
                new ViewPanelAction(tabManager, tab, 0).onReady();
                return;
            case 1:
                // An undo after the tab came back some other way does nothing.
                if (tabManager.normalTabs.contains(tab) || tabManager.privateTabs.contains(tab)) {
                    return;
                }
                // ViewPanelAction kind 1: resume, insert again, refresh the panel, select a
                // selected tab, count and save.
                new ViewPanelAction(tabManager, tab, 1).onReady();
                return;
            default:
                throw new IllegalStateException("TabSnackbarAction kind " + kind);
        }
    }
}
