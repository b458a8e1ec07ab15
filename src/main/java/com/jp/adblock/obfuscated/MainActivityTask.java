/*
 * Runs one of twelve main-activity actions, chosen by taskId, so that each action can be posted to
 * a view or handler as a Runnable; any other id moves the favicon folder. The cases share state
 * through MainActivity fields: the session-restore flag and pending tab, isOpeningTab,
 * openedOnTheFly, resumeFlag, the app-bar behavior and the MyPrefMgr counters. Case 3 refreshes
 * the tab UI, may show a buy reminder and hands the launch intent to IntentHandlerTask. It then
 * posts case 9, schedules case 2 after 1500 ms and clears isOpeningTab, which case 2 checks when
 * it runs.
 */
package com.jp.adblock.obfuscated;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleRegistry;

import androidx.lifecycle.Lifecycle;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.pm.ShortcutInfoCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MyEditText.MyInlinerEditText;
import com.oh.brop.R;

import java.io.File;
import java.util.ArrayList;

import np.NPFog;

public final class MainActivityTask implements Runnable {
    /**
     * Selects the branch of run(); any id outside 0 to 11 takes the default favicon move.
     */
    public final int taskId;

    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                // Reads pendingRestoreTab before clearing the field, so the tab still reaches
                // openTabAsync once the pin prompt is no longer required.
                MainActivity mainActivity = this.activity;
                mainActivity.isRestoringSession = false;
                TabState pendingTab = mainActivity.pendingRestoreTab;
                mainActivity.pendingRestoreTab = null;
                mainActivity.openTabAsync(pendingTab);
                return;
            }
            // Clears the same two fields as case 0, but drops the pending tab and finishes the
            // activity instead of opening the tab.
            case 1: {
                MainActivity mainActivity = this.activity;
                mainActivity.isRestoringSession = false;
                mainActivity.pendingRestoreTab = null;
                mainActivity.finish();
                return;
            }
            case 2: {
                MainActivity mainActivity = this.activity;
                int offset = MainActivity.appBarOffset;
                // Auto-opens the quick guide only when all of these hold: the guide is unseen,
                // fewer than two auto-opens have happened and no guide is showing. The activity
                // must also be alive, at least RESUMED and not in picture-in-picture, with tabs
                // ready. No tab opening or session restore may be in progress, and
                // isPrivateScrollCleared must be false.
                if (MyPrefMgr.getQuickGuideSeenVersion() < 1 && MyPrefMgr.getQuickGuideAutoOpens() < 2 && DimensUtils.activeQuickGuide == null && !mainActivity.isFinishing() && !mainActivity.isDestroyed() && ((LifecycleRegistry) mainActivity.getLifecycle()).getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0 && !mainActivity.isInPictureInPictureMode() && mainActivity.isTabsReady && !mainActivity.isOpeningTab && !mainActivity.isRestoringSession && !mainActivity.isPrivateScrollCleared) {
                    MyInlinerEditText myInlinerEditText = mainActivity.urlEditor;
                    boolean editTextVisible = myInlinerEditText != null && myInlinerEditText.getVisibility() == 0;
                    // editTextEmpty is true only for a visible editor with no text; a hidden
                    // editor counts as not empty. So a visible editor holding "ab" blocks the
                    // guide below, and a visible empty one lets it through. A hidden editor passes
                    // the editor check, but a visible backDimView then blocks the guide.
                    boolean editTextEmpty = true;
                    if (editTextVisible) {
                        CharSequence text = myInlinerEditText.getText();
                        if (text != null && text.length() != 0) {
                            editTextEmpty = false;
                        }
                    } else {
                        editTextEmpty = false;
                    }
                    // do not open the guide while the user is typing in the address bar
                    if (mainActivity.pendingShortcutAction != null || ((mainActivity.urlEditor != null && mainActivity.urlEditor.getVisibility() == 0 && !editTextEmpty) || OverlayPanel.getShowingDialogsCount() > 0 || OverlayPanel.hasVisibleOverlay(mainActivity))) {
                        return;
                    }
                    // getVisibility() == 0 is View.VISIBLE; a visible view with this id stops the
                    // guide.
                    View blockingView = mainActivity.findViewById(NPFog.d(2137923463));
                    if (blockingView != null && blockingView.getVisibility() == 0) {
                        return;
                    }
                    View view = mainActivity.backDimView;
                    if (view != null && view.getVisibility() == 0 && !editTextEmpty) {
                        return;
                    }
                    View toolbarContainer = mainActivity.bottomBar;
                    // Both ids must be absent from bottomBar and the launch must carry no URL. The
                    // preference checks and the activeQuickGuide check are repeated right before
                    // showing.
                    if (toolbarContainer != null && toolbarContainer.findViewById(NPFog.d(2137923042)) == null && toolbarContainer.findViewById(NPFog.d(2137921616)) == null && !mainActivity.hasIntentUrl && MyPrefMgr.getQuickGuideSeenVersion() < 1 && MyPrefMgr.getQuickGuideAutoOpens() < 2 && DimensUtils.activeQuickGuide == null) {
                        // The counter is raised before showing, so the gate admits at most two
                        // auto-opens: 0 shows and becomes 1, 1 shows and becomes 2, and 2 fails
                        // the < 2 check.
                        MyPrefMgr.setQuickGuideAutoOpens(MyPrefMgr.getQuickGuideAutoOpens() + 1);
                        DimensUtils.showQuickGuide(mainActivity, 0);
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                MainActivity mainActivity = this.activity;
                TabManager tabManager = mainActivity.tabManager;
                // getClass() here and below only forces a NullPointerException when tabManager is
                // null, before any UI update runs.
                tabManager.getClass();
                tabManager.updateTabCounter();
                tabManager = mainActivity.tabManager;
                tabManager.getClass();
                tabManager.refreshTabPanel();
                mainActivity.updateDim();
                // Without premium, the reminder dialog appears when EntryMapper.daysBetween
                // reports more than 4 since the last showing. The current time is stored before
                // showing, so the next check counts from this showing.
                if (!MyPrefMgr.isOkToProvidePremiumFeature()) {
                    MyPrefMgr myPrefMgr = MyPrefMgr.INSTANCE;
                    long lastShowedDate = myPrefMgr.getBuyReminderLastShowedDate();
                    long currentTimeMillis = System.currentTimeMillis();
                    if (EntryMapper.daysBetween(lastShowedDate, currentTimeMillis) > 4) {
                        myPrefMgr.setBuyReminderLastShowedDate(currentTimeMillis);
                        DialogHelper.createDialog(mainActivity, mainActivity.getString(NPFog.d(2138513201)), R.drawable.ic_play_store, mainActivity.getString(NPFog.d(2138512893)), R.drawable.ic_arrow_forward_black_24dp, mainActivity.getString(R.string.later), new ActivityHolder(mainActivity, 4)).show(false);
                    }
                }
                Intent intent = mainActivity.getIntent();
                tabManager = mainActivity.tabManager;
                tabManager.getClass();
                // Posting to titleText defers intent handling to a later main-thread pass, after
                // this refresh has finished.
                tabManager.titleText.post(new IntentHandlerTask(mainActivity, intent));
                // Case 2 is scheduled 1500 ms later only while the guide may still auto-open and
                // bottomBar exists; case 2 checks every gate again when it runs.
                if (MyPrefMgr.getQuickGuideSeenVersion() < 1 && MyPrefMgr.getQuickGuideAutoOpens() < 2) {
                    View toolbarContainer = mainActivity.bottomBar;
                    if (toolbarContainer != null) {
                        toolbarContainer.postDelayed(new MainActivityTask(mainActivity, 2), 1500L);
                    }
                }
                View toolbarContainer = mainActivity.bottomBar;
                // This post requires bottomBar to be non-null, because getClass() throws
                // otherwise.
                toolbarContainer.getClass();
                toolbarContainer.post(new MainActivityTask(mainActivity, 9));
                // Clearing isOpeningTab here lets the delayed case 2 pass its isOpeningTab gate.
                mainActivity.isOpeningTab = false;
                tabManager = mainActivity.tabManager;
                tabManager.getClass();
                tabManager.pullRefreshLayout.setEnabled(true);
                tabManager = mainActivity.tabManager;
                tabManager.getClass();
                // PresenterTask kind 4 is handed to AppTaskHub together with its default executor.
                AppTaskHub.execute(AppTaskHub.defaultExecutor(), new PresenterTask(tabManager, 4));
                return;
            }
            case 4: {
                MainActivity mainActivity = this.activity;
                int offset = MainActivity.appBarOffset;
                // Builds one launcher shortcut for each entry in ShortcutHelper.actions. The list
                // is presized by CollectionSizeUtils.sizeOrDefault, with 10 passed as the default.
                ArrayList arrayList = new ArrayList(CollectionSizeUtils.sizeOrDefault(ShortcutHelper.actions, 10));
                for (String action : (Iterable<String>) ShortcutHelper.actions) {
                    ShortcutInfoCompat shortcut;
                    switch (action) {
                        case "oh.intent.action.shortcut_new_tab":
                            shortcut = ShortcutHelper.buildShortcut(mainActivity, action, R.string.search_hint, R.drawable.shortcut_search);
                            break;
                        case "oh.intent.action.shortcut_downloads":
                            shortcut = ShortcutHelper.buildShortcut(mainActivity, action, R.string.downloads, R.drawable.shortcut_downloads);
                            break;
                        case "oh.intent.action.shortcut_new_private_tab":
                            shortcut = ShortcutHelper.buildShortcut(mainActivity, action, R.string.new_private_tab, R.drawable.shortcut_new_private_tab);
                            break;
                        // Any action other than the three named ones gets the paste-and-go label
                        // and icon.
                        default:
                            shortcut = ShortcutHelper.buildShortcut(mainActivity, action, R.string.paste_and_go, R.drawable.shortcut_paste_and_go);
                            break;
                    }
                    arrayList.add(shortcut);
                }
                // Any exception from publishing is logged under the LauncherShortcuts tag and
                // swallowed, so a failed update does not propagate out of run().
                try {
                    AppHelpers.updateDynamicShortcuts(mainActivity, arrayList);
                    return;
                } catch (Exception e) {
                    Log.w("LauncherShortcuts", "publish failed", e);
                    return;
                }
            }
            case 5: {
                MainActivity mainActivity = this.activity;
                int offset = MainActivity.appBarOffset;
                MainActivity.requestLayoutRefresh(mainActivity);
                return;
            }
            case 6: {
                MainActivity mainActivity = this.activity;
                // Finds the AppBarLayout.Behavior through the home app bar's CoordinatorLayout
                // params; any missing link leaves appBarBehavior null.
                View appBarLayout = mainActivity.homeAppBar;
                AppBarLayout.Behavior appBarBehavior = null;
                ViewGroup.LayoutParams layoutParams = appBarLayout != null ? appBarLayout.getLayoutParams() : null;
                CoordinatorLayout.LayoutParams params = layoutParams instanceof CoordinatorLayout.LayoutParams ? (CoordinatorLayout.LayoutParams) layoutParams : null;
                CoordinatorLayout.Behavior layoutBehavior = params != null ? params.getBehavior() : null;
                if (layoutBehavior instanceof AppBarLayout.Behavior) {
                    appBarBehavior = (AppBarLayout.Behavior) layoutBehavior;
                }
                if (appBarLayout != null && appBarBehavior != null) {
                    // lastTouchTime is set 800 ms into the future.
                    mainActivity.lastTouchTime = SystemClock.uptimeMillis() + 800;
                    LayoutAction action = new LayoutAction(mainActivity, 4);
                    // LayoutAction kind 4 runs at once if the bar is laid out with no pending
                    // layout request. Otherwise it waits for the next layout change through
                    // LayoutListenerAdapter.
                    if ((appBarLayout.isLaidOut() && !appBarLayout.isLayoutRequested()) || (appBarLayout.isLaidOut() && !appBarLayout.isLayoutRequested())) {
                        action.perform();
                        return;
                    } else {
                        appBarLayout.addOnLayoutChangeListener(new LayoutListenerAdapter(0, action));
                        return;
                    }
                }
                // Without a bar or a behavior, only resumeFlag is cleared.
                mainActivity.resumeFlag = false;
                return;
            }
            case 7: {
                MainActivity mainActivity = this.activity;
                int offset = MainActivity.appBarOffset;
                mainActivity.syncAppBarOffset();
                return;
            }
            case 8: {
                MainActivity mainActivity = this.activity;
                View appBarLayout = mainActivity.homeAppBar;
                if (appBarLayout != null) {
                    ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
                    CoordinatorLayout.LayoutParams params = layoutParams instanceof CoordinatorLayout.LayoutParams ? (CoordinatorLayout.LayoutParams) layoutParams : null;
                    CoordinatorLayout.Behavior layoutBehavior = params != null ? params.getBehavior() : null;
                    AppBarLayout.Behavior appBarBehavior = layoutBehavior instanceof AppBarLayout.Behavior ? (AppBarLayout.Behavior) layoutBehavior : null;
                    if (appBarBehavior != null) {
                        // The behavior's current offset is passed through clampAppBarOffset, and
                        // the result is compared with the offset the behavior already holds.
                        int computeAppBarOffset = mainActivity.clampAppBarOffset(appBarBehavior.getTopAndBottomOffset());
                        // Writes only when the computed offset differs. Before the behavior has laid
                        // the bar out, it keeps the value and applies it on layout.
                        if (computeAppBarOffset != appBarBehavior.getTopAndBottomOffset()) {
                            appBarBehavior.setTopAndBottomOffset(computeAppBarOffset);
                            return;
                        }
                    }
                }
                return;
            }
            case 9: {
                MainActivity mainActivity = this.activity;
                int offset = MainActivity.appBarOffset;
                mainActivity.applyTheme();
                return;
            }
            case 10: {
                MainActivity mainActivity = this.activity;
                int offset = MainActivity.appBarOffset;
                // The dialog is skipped once the activity is finishing or destroyed, because a
                // posted run can arrive after either state.
                if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
                    return;
                }
                // The positive action is ActivityHolder kind 5, whereas the buy reminder in case 3
                // uses kind 4.
                DialogHelper.createDialog(mainActivity, mainActivity.getString(NPFog.d(2138512584)), R.drawable.ic_play_store, mainActivity.getString(NPFog.d(2138512585)), R.drawable.ic_arrow_forward_black_24dp, mainActivity.getString(R.string.later), new ActivityHolder(mainActivity, 5)).show(false);
                return;
            }
            case 11: {
                MainActivity mainActivity = this.activity;
                // openedOnTheFly is used up once: the run after it is set only clears it and does
                // not open home.
                if (mainActivity.openedOnTheFly) {
                    mainActivity.openedOnTheFly = false;
                    return;
                } else {
                    mainActivity.openTabWithPin(null);
                    return;
                }
            }
            default: {
                MainActivity mainActivity = this.activity;
                int offset = MainActivity.appBarOffset;
                // move the favicon folder from the files dir to the cache dir
                try {
                    File oldDir = new File(mainActivity.getFilesDir(), "favicons");
                    Context applicationContext = mainActivity.getApplication();
                    File newDir = new File(applicationContext.getCacheDir(), "favicons");
                    // The folder moves only when the old one exists. renameTo's boolean result is
                    // ignored, so a failed move leaves the folder where it was, and any exception
                    // is swallowed.
                    if (oldDir.exists()) {
                        oldDir.renameTo(newDir);
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
        }
    }
}
