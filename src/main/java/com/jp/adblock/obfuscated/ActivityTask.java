package com.jp.adblock.obfuscated;

import android.util.Log;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.util.Consumer;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runnables of the main screen, picked by kind:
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
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.openTabWithPin(null);
                }
                return;
            case 4:
                publishShortcuts(activity);
                return;
            case 5:
                // The counter goes up before the guide opens, so it opens by itself at most twice.
                if (MyPrefMgr.getQuickGuideSeenVersion() < 1 && MyPrefMgr.getQuickGuideAutoOpens() < 2
                        && DimensUtils.activeQuickGuide == null && activity.canShowHomeTip()) {
                    MyPrefMgr.setQuickGuideAutoOpens(MyPrefMgr.getQuickGuideAutoOpens() + 1);
                    DimensUtils.showQuickGuide(activity, 0);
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
            case 11: {
                // Reads the waiting tab before clearing the field, so it still reaches the restore.
                activity.isRestoringSession = false;
                TabState pendingTab = activity.pendingRestoreTab;
                activity.pendingRestoreTab = null;
                activity.openTabAsync(pendingTab);
                return;
            }
            case 12:
                activity.isRestoringSession = false;
                activity.pendingRestoreTab = null;
                activity.finish();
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
        activity.isOpeningTab = false;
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
        activity.handleShortcut();
        activity.applyTheme();
    }

    /** One launcher shortcut per action, in rank order; any action not listed is paste-and-go. */
    private static void publishShortcuts(MainActivity activity) {
        ArrayList<ShortcutInfoCompat> shortcuts = new ArrayList<>();
        for (String action : ShortcutHelper.actions) {
            ShortcutInfoCompat shortcut;
            switch (action) {
                case "oh.intent.action.shortcut_new_tab":
                    shortcut = ShortcutHelper.buildShortcut(activity, action, R.string.search_hint, R.drawable.shortcut_search);
                    break;
                case "oh.intent.action.shortcut_downloads":
                    shortcut = ShortcutHelper.buildShortcut(activity, action, R.string.downloads, R.drawable.shortcut_downloads);
                    break;
                case "oh.intent.action.shortcut_new_private_tab":
                    shortcut = ShortcutHelper.buildShortcut(activity, action, R.string.new_private_tab,
                            R.drawable.shortcut_new_private_tab);
                    break;
                default:
                    shortcut = ShortcutHelper.buildShortcut(activity, action, R.string.paste_and_go,
                            R.drawable.shortcut_paste_and_go);
                    break;
            }
            shortcuts.add(shortcut);
        }
        // A failure to publish is logged; the screen keeps running without the shortcuts.
        try {
            AppHelpers.updateDynamicShortcuts(activity, shortcuts);
        } catch (Exception e) {
            Log.w("LauncherShortcuts", "publish failed", e);
        }
    }
}
