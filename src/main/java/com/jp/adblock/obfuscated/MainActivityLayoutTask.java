/*
 * Runnable bound to a MainActivity that does one of two jobs, chosen by mode. Mode 0 works out the
 * bottom toolbar's width, gravity and margins from preferences, screen size and URL editor
 * visibility. It gives the same gravity to the snack bar container, suggestions popup and tab
 * switcher panel, then runs deferred layout actions and reinstalls a size listener on the toolbar.
 * Any other mode reports the string field as a used launcher shortcut and reads the dynamic
 * shortcut list. In mode 0 that string is a requested bar position, where null falls back to the
 * saved preference.
 */
package com.jp.adblock.obfuscated;

import android.content.pm.ShortcutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jp.commons.MyScreen;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MainActivityLayoutTask implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final String bottomBarPosition;

    public MainActivityLayoutTask(MainActivity activity, String shortcutId, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.bottomBarPosition = shortcutId;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                int elevationPx = MainActivity.appBarOffset;
                MainActivity op = activity;
                Number zero = 0;
                // A floating toolbar, with the URL editor not visible, gets a margin that lifts
                // margin plus the bottom inset to 24dp. At density 2 with an inset of 16px: 48 - 16 =
                // 32px. Otherwise the margin is 0.
                int minMargin = DensityUtils.dpToPx(24.0F);
                int margin;
                if (!MyPrefMgr.isFullWidthToolbar()) {
                    View side = op.urlEditor;
                    side.getClass();
                    if (side.getVisibility() != 0) {
                        int inset = op.bottomInset;
                        if (inset < minMargin) {
                            margin = minMargin - inset;
                        } else {
                            margin = 0;
                        }
                    } else {
                        margin = 0;
                    }
                } else {
                    margin = 0;
                }
                View toolbar = op.bottomBar;
                toolbar.getClass();
                // The toolbar height plus its bottom margin later becomes the snack bar
                // container's bottom margin, so snack bars sit above the toolbar.
                int topLoc = toolbar.getHeight() + margin;
                int length;
                int gravity;
                // The toolbar floats with a computed width unless full-width mode is on or the URL
                // editor is visible on a large screen. In those cases it is anchored at 8388693,
                // Gravity.END | Gravity.BOTTOM, with MATCH_PARENT width (-1).
                if (!MyPrefMgr.isFullWidthToolbar()) {
                    View side = op.urlEditor;
                    side.getClass();
                    if (side.getVisibility() != 0 || !IndexMath.isLargeScreen(op)) {
                        // The requested width is 300dp, plus one touch target for the hand icon
                        // and two for the arrows when shown. At density 2 with a 96px touch size
                        // and both shown, that is 600 + 96 + 192 = 888px.
                        Number handWidth = MyPrefMgr.isShowHandIcon()
                                ? Float.valueOf(op.getResources().getDimension(R.dimen.minimum_touch_size)) : zero;
                        Number arrowsWidth = MyPrefMgr.isShowNavigationArrows()
                                ? Float.valueOf(op.getResources().getDimension(R.dimen.minimum_touch_size) * 2.0F)
                                : zero;
                        int baseWidth = DensityUtils.dpToPx(300.0F);
                        int withHand = handWidth.intValue() + baseWidth;
                        int requiredWidth = arrowsWidth.intValue() + withHand;
                        length = MyScreen.INSTANCE.getAvailableScreenWidth(op, requiredWidth);
                        String requestedBar = bottomBarPosition;
                        if (requestedBar == null) { requestedBar = MyPrefMgr.getBottomBarPosition(); }
                        int positionForLocale;
                        // Large screens center the bar (1 is Gravity.CENTER_HORIZONTAL). Otherwise
                        // "end" selects Gravity.END (8388613) and anything else Gravity.START
                        // (8388611). 0x50 then adds Gravity.BOTTOM.
                        if (IndexMath.isLargeScreen(op)) {
                            positionForLocale = 1;
                        } else {
                            String defaultPosition = BarPosition.defaultValue;
                            positionForLocale = ObjectUtils.areEqual(requestedBar, "end") ? 8388613 : 8388611;
                        }
                        gravity = positionForLocale | 0x50;
                        // The resolved position is written back, so a null request saves the
                        // stored value again.
                        MyPrefMgr.INSTANCE.saveBottomBarPosition(requestedBar);
                    } else {
                        gravity = 8388693;
                        length = -1;
                    }
                } else {
                    gravity = 8388693;
                    length = -1;
                }
                ViewGroup.LayoutParams layoutParams = op.bottomBar.getLayoutParams();
                layoutParams.getClass();
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutParams;
                lp.width = length;
                lp.gravity = gravity;
                // Left, right and bottom margins are equal, so a floating bar keeps the same gap
                // from both sides and the bottom edge.
                lp.setMargins(margin, 0, margin, margin);
                op.bottomBar.setLayoutParams(lp);
                ViewGroup.LayoutParams p2 = op.getSnackBarContainer().getLayoutParams();
                p2.getClass();
                FrameLayout.LayoutParams snackLp = (FrameLayout.LayoutParams) p2;
                // 81 is Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, used when the toolbar spans
                // the full width.
                snackLp.gravity = MyPrefMgr.isFullWidthToolbar() ? 81 : gravity;
                ViewGroup.LayoutParams p3 = op.getSuggestionsPopup().getLayoutParams();
                p3.getClass();
                FrameLayout.LayoutParams suggLp = (FrameLayout.LayoutParams) p3;
                suggLp.width = MyScreen.getBestDialogWidth(op);
                suggLp.gravity = gravity;
                ViewGroup.LayoutParams p4 = op.getSnackBarContainer().getLayoutParams();
                p4.getClass();
                FrameLayout.LayoutParams snackPopupLp = (FrameLayout.LayoutParams) p4;
                snackPopupLp.gravity = !MyPrefMgr.isFullWidthToolbar() ? gravity : 81;
                snackPopupLp.width = MyScreen.getBestMenuWidth();
                snackPopupLp.setMargins(0, 0, 0, topLoc);
                op.getSnackBarContainer().setLayoutParams(snackPopupLp);
                TabManager tabs = op.tabManager;
                tabs.getClass();
                ViewGroup.LayoutParams p5 = tabs.tabSwitcherPanel.getLayoutParams();
                p5.getClass();
                FrameLayout.LayoutParams tabsLp = (FrameLayout.LayoutParams) p5;
                tabsLp.width = MyScreen.getBestDialogWidth(op);
                tabsLp.height = -1;
                tabsLp.gravity = gravity;
                toolbar = op.bottomBar;
                toolbar.getClass();
                toolbar.requestLayout();
                // Deferred actions run after the new params are set. Iterating a
                // CopyOnWriteArrayList walks a snapshot, so actions added or removed during the
                // loop do not disturb it.
                Iterator it = ((CopyOnWriteArrayList) MainActivity.defaultSettings.target).iterator();
                it.getClass();
                while (it.hasNext()) { ((DeferredLayoutAction) it.next()).run(); }
                View target = op.bottomBar;
                if (target != null) {
                    try {
                        // The listener is kept in a view tag so each run can remove the one
                        // installed before it. Without this, repeated runs would stack listeners
                        // on the toolbar.
                        Object tag = target.getTag(1611346133);
                        View.OnLayoutChangeListener existing = (tag instanceof View.OnLayoutChangeListener) ? (View.OnLayoutChangeListener) tag : null;
                        if (existing != null) { target.removeOnLayoutChangeListener(existing); }
                        float density = target.getResources().getDisplayMetrics().density;
                        // Both thresholds are given in dp and turned into pixels with the display
                        // density.
                        LayoutSizeListener heightLimiter = new LayoutSizeListener((int) (200.0f * density), (int) (0.0f * density));
                        target.setTag(1611346133, heightLimiter);
                        target.addOnLayoutChangeListener(heightLimiter);
                    } catch (Exception e) {
                        // Ignore if not available
                    }
                    op.getLifecycle().addObserver(new LayoutListenerRemover(target));
                }
                return;
            }
            default: {
                int offset = MainActivity.appBarOffset;
                MainActivity owner = activity;

                List list = ShortcutHelper.shortcuts;
                String shortcutId = bottomBarPosition;
                shortcutId.getClass();
                // Usage is reported before the dynamic shortcut list is read; an empty list ends
                // the task.
                ShortcutManager manager = activity.getSystemService(ShortcutManager.class);
                manager.reportShortcutUsed(shortcutId);
                Iterator shortcuts = ((ArrayList) AppHelpers.getDynamicShortcuts(owner)).iterator();
                if (!shortcuts.hasNext()) return;
                Object first = shortcuts.next();
                if (first == null) {
                    Collections.singletonList(shortcutId);
                    throw null;
                }
                ErrorThrower.throwClassCast();
                return;
            }
        }
    }
}
