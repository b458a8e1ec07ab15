package com.jp.adblock.obfuscated;

import androidx.core.util.Consumer;

import com.oh.bro.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runnables of the main screen, picked by kind. Kinds 3, 4, 5, 11, 12 and 16 hand on to the
 * matching MainActivityTask branch (11, 4, 2, 0, 1 and 3):
 * 3 the tab manager is set up: the saved tabs are opened (through the PIN prompt when one guards
 * them); 4 publishes the launcher shortcuts (IO thread); 5 opens the quick guide by itself,
 * 2 s after a resume, when the home page is idle and the guide is still unseen;
 * 6 closes a leftover popup when the home page is busy after a resume;
 * 7 lays the home page over the tab that should show it; 8 refreshes the home sections;
 * 9 is the end of the screen-lock timer: the app lock checks whether it must lock;
 * 11 the PIN was entered: the waiting tab and the saved session are opened;
 * 12 the PIN prompt was cancelled: the screen closes;
 * 16 the saved tabs were restored: tabs count as ready, a tab that waited opens, and the tabs
 * (or a new home tab) are shown.
 */
public final class ActivityTask implements Runnable, Function1<Object, Object>, Consumer<Object> {
    public final MainActivity activity;
    public final int kind;

    public ActivityTask(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (kind) {
            case 3:
                // MainActivityTask 11: the saved tabs open, unless an on-the-fly open used this turn.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    new MainActivityTask(activity, 11).run();
                }
                return;
            case 4:
                new MainActivityTask(activity, 4).run();
                return;
            case 5:
                // MainActivityTask 2 checks the guide limits and the screen; the home tip check
                // comes on top (window focus, no drag, menu, dialog or snack bar, home tab shown).
                if (activity.canShowHomeTip()) {
                    new MainActivityTask(activity, 2).run();
                }
                return;
            case 6: {
                QuickGuideDialog popup = DimensUtils.activeQuickGuide;
                if (popup != null && !activity.isIdleOnHome(true)) {
                    popup.dismiss(false);
                }
                return;
            }
            case 7:
                activity.updateHomeVisibility();
                return;
            case 8:
                activity.refreshHomeSections();
                return;
            case 9:
                activity.isScreenLockTimerActive = false;
                activity.lockController.check();
                return;
            case 11:
                new MainActivityTask(activity, 0).run();
                return;
            case 12:
                new MainActivityTask(activity, 1).run();
                return;
            case 16:
                onTabsRestored(activity);
                return;
            default:
                throw new IllegalStateException("ActivityTask kind " + kind);
        }
    }

    @Override
    public final Object invoke(Object result) {
        run();
        return Unit.INSTANCE;
    }

    @Override
    public final void accept(Object result) {
        run();
    }

    private static void onTabsRestored(MainActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.isTabsReady = true;
        activity.tabsRestored = true;
        activity.isRestoringSession = false;
        TabState pendingTab = activity.pendingRestoreTab;
        activity.pendingRestoreTab = null;
        TabManager manager = activity.tabManager;
        if (pendingTab != null) {
            pendingTab.getOrCreateWebView();
            manager.insertTab(pendingTab, true, -1, true, null);
        } else {
            activity.openHomeTab(false);
        }
        activity.updateHomeVisibility();
        // MainActivityTask 3 refreshes the tab UI, may show the buy reminder, posts the launch
        // intent, the guide check and the theme, and clears isOpeningTab.
        new MainActivityTask(activity, 3).run();
        activity.handleShortcut();
    }
}
