package com.jp.adblock.obfuscated;

import android.content.Intent;

import com.oh.bro.activity.MainActivity;

/**
 * Posted main-screen work that carries an intent or a tab, picked by kind:
 * 2 lays the home page over the tab that should show it (or takes it off), after the current
 * layout pass; 3 finishes a new intent that opened no URL: a pending shortcut runs, and the
 * widget's launch actions open the URL field (with voice input for the voice-search action).
 */
public final class IntentTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final boolean flag;
    public final BrowserTab tab;
    public final Intent intent;

    public IntentTask(MainActivity activity, boolean homeMode, BrowserTab currentTab, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.flag = homeMode;
        this.tab = currentTab;
        this.intent = null;
    }

    public IntentTask(byte kind, MainActivity activity, Intent intent, boolean flag) {
        this.kind = kind;
        this.activity = activity;
        this.intent = intent;
        this.flag = flag;
        this.tab = null;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (kind) {
            case 2: {
                HomeSheet sheet = activity.homeSheet;
                if (sheet == null) {
                    return;
                }
                BrowserTab homeTab = activity.findHomeTab(flag, tab);
                if (homeTab != null) {
                    sheet.cover(homeTab);
                } else {
                    sheet.uncover();
                }
                activity.updateBookmarksSection(homeTab);
                activity.syncAppBarOffset();
                return;
            }
            case 3: {
                if (activity.handleShortcut()) {
                    return;
                }
                String action = intent.getAction();
                boolean voice = "oh.intent.action.launch_from_widget_voice_search".equals(action);
                if ((voice || "oh.intent.action.launch_from_widget".equals(action)) && activity.tabManager != null) {
                    activity.tabManager.focusUrlField(voice);
                }
                return;
            }
            default:
                throw new IllegalStateException("IntentTask kind " + kind);
        }
    }
}
