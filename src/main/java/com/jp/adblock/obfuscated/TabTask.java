package com.jp.adblock.obfuscated;

/**
 * Tab manager work of the main screen, picked by kind. Kind 1 saves the tabs (the delayed save
 * of onStop); kind 13 runs off the main thread when the activity stops while the screen-lock
 * timer runs, and hands the same save to the tab container's thread, since saving reads the
 * WebViews.
 */
public final class TabTask implements Runnable {
    public final TabManager manager;
    public final int kind;

    public TabTask(TabManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TabManager manager = this.manager;
        switch (kind) {
            case 1:
                manager.requestSave();
                return;
            case 13:
                manager.webViewContainer.post(manager::requestSave);
                return;
            default:
                throw new IllegalStateException("TabTask kind " + kind);
        }
    }
}
