/*
 * Runnable carrying a target object and a boolean flag that, when run, performs one UI job chosen
 * by the type code. Type 0 forwards the flag to a toggle handler. Type 1 switches the app's dark
 * mode and re-themes every tab's web view. Type 2 attaches and animates an overlay panel, type 3
 * tears down all tabs, and type 4 schedules a snack bar hide. Type 5 scrolls a chip strip to its
 * selected chip. Any other type applies dark rendering to a single WebView. The dark-mode job
 * reuses this class by posting type-6 tasks, which reach the default branch, onto each web view's
 * own queue.
 */
package com.jp.adblock.obfuscated;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.jp.commons.MyScreen;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.dialog.mySnackBar.SnackBar;
import com.oh.brop.R;

import java.util.ArrayList;
import java.util.Iterator;

import np.NPFog;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

public final class UiTask implements Runnable {
   public final int type;
   public final Object target;
   public final boolean enabled;

   public UiTask(Object target, boolean enabled, int type) {
      this.type = type;
      this.target = target;
      this.enabled = enabled;
   }

   /**
    * Same as the first constructor with the parameters reordered. Here the target is typed as
    * KeyEvent.Callback, which View implements.
    */
   public UiTask(boolean enabled, KeyEvent.Callback target, int type) {
      this.type = type;
      this.enabled = enabled;
      this.target = target;
   }

   @Override
   public final void run() {
      int type = this.type;
      boolean enabled = this.enabled;
      Object target = this.target;
      switch(type) {
      case 0:
         ((ToggleHandler)target).onToggle(enabled);
         return;
      case 1: {
         MainActivity activity = (MainActivity)target;
         int stateCode = MainActivity.appBarOffset;

         try {
            // The new setting is stored before applyTheme and before the isInDarkMode reads that
            // follow.
            MyPrefMgr.setDarkMode(enabled);
            activity.applyTheme();
            TabManager tabManager = activity.tabManager;
            boolean inDarkMode = MyPrefMgr.isInDarkMode();
            // Normal and private tabs are merged into one list so both get the same treatment.
            // Tabs without a web view are skipped.
            ArrayList tabs = new ArrayList<>();
            tabs.addAll(tabManager.normalTabs);
            tabs.addAll(tabManager.privateTabs);
            int tabCount = tabs.size();

            for(int index = 0; index < tabCount; ++index) {
               View webView = ((TabState)tabs.get(index)).webView;
               SettingsState settingsState = SettingsConfigurer.state;
               if (webView != null) {
                  webView.post(new UiTask(webView, inDarkMode, 6));
               }
            }

            BrowserMenuController menuController = activity.urlLoader;
            if (menuController != null) {
               boolean overviewDarkMode = MyPrefMgr.isInDarkMode();
               ArrayList overviewTabs = menuController.overviewTabs;
               int overviewCount = overviewTabs.size();

               for(int index = 0; index < overviewCount; ++index) {
                  TabState tab = (TabState)overviewTabs.get(index);
                  View webView = tab.webView;
                  SettingsState settingsState = SettingsConfigurer.state;
                  if (webView != null) {
                     // Overview tabs also get their background set at once, before the posted task
                     // runs: opaque black (0xFF000000) in dark mode and white (-1) otherwise.
                     webView.setBackgroundColor(overviewDarkMode ? -16777216 : -1);
                     webView.post(new UiTask(webView, overviewDarkMode, 6));
                  }
               }
            }

            // If any earlier step throws, this call is skipped too, because the catch ends the job
            // silently.
            activity.updateDim();
         } catch (Exception ignored) {
         }
         return;
      }
      case 2: {
         OverlayPanel panel = (OverlayPanel)target;
         View contentView = panel.contentView;
         MainActivity activity = panel.activity;
         if (MyPrefMgr.isInDarkMode() && !MyPrefMgr.isFullContrastInDarkMode()) {
            activity.updateDim();
         }

         // The panel goes into the root container first, and the content view is added to the
         // panel afterwards.
         activity.rootContainer.addView(panel);
         SnackBar snackBar = TranslateUrlHelper.detachSnackBar();
         if (snackBar != null) {
            snackBar.dismiss(true);
         }

         // -7200 marks a size that was not set explicitly
         int width = panel.dialogWidth;
         if (width == -7200) {
            width = MyScreen.getBestDialogWidth(activity);
         }

         // Height defaults to -1 (MATCH_PARENT) unless set. For example, a dialogHeight of -2
         // gives WRAP_CONTENT.
         int height = -1;
         int configuredHeight = panel.dialogHeight;
         if (configuredHeight != -7200) {
            height = configuredHeight;
         }

         // With wrap-content height the content is made clickable, so it consumes taps instead of
         // letting them reach the panel around it.
         if (height == -2 && !contentView.isClickable()) {
            contentView.setClickable(true);
         }

         FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
         params.setMargins(panel.marginLeft, panel.marginTop, panel.marginRight, 0);
         // Without a transition handle, gravity is 81 (BOTTOM 80 | CENTER_HORIZONTAL 1) on
         // tablets; otherwise it is copied from the bottom bar's params. With a handle,
         // positionContent places the content instead.
         if (panel.transitionHandle == null) {
            View toolbarContainer = activity.bottomBar;
            params.gravity = IndexMath.isTablet(toolbarContainer.getContext()) ? 81
                    : ((FrameLayout.LayoutParams)toolbarContainer.getLayoutParams()).gravity;
         } else {
            panel.positionContent();
         }

         panel.addView(contentView, params);
         // The buy button is added only when the flag is true and the purchase check returns
         // false.
         if (enabled && !MyPrefMgr.isBought()) {
            activity.getLayoutInflater().inflate(R.layout.buy_button, panel, true);
            panel.findViewById(NPFog.d(2137922773)).setOnClickListener(new ClickAction(panel, 4));
         }

         Animation animation = AnimationUtils.loadAnimation(activity, panel.showAnimRes);
         animation.setAnimationListener(new OverlayAnimationListener(panel, animation));
         contentView.startAnimation(animation);
         return;
      }
      case 3: {
         // Destroys the tabs in both lists, then empties each list and its data and resets both
         // indexes to -1. The saved tabs file is cleared only when the flag is false.
         TabManager tabManager = (TabManager)target;
         ArrayList normalTabs = tabManager.normalTabs;
         TabManager.destroyTabs(normalTabs);
         ArrayList privateTabs = tabManager.privateTabs;
         TabManager.destroyTabs(privateTabs);
         normalTabs.clear();
         tabManager.normalTabData.clear();
         tabManager.normalTabIndex = -1;
         privateTabs.clear();
         tabManager.privateTabData.clear();
         tabManager.privateTabIndex = -1;
         if (!enabled) {
            tabManager.clearSavedTabsFile();
         }

         tabManager.mainActivity.runOnUiThread(new DeferredActionRunnable(4));
         return;
      }
      case 4: {
         SnackBar snackBar = (SnackBar)target;
         // True schedules the snack bar's hide runnable after 3000 ms. False only reads a static
         // field, so nothing changes.
         if (enabled) {
            snackBar.postDelayed(snackBar.hideRunnable, 3000L);
         } else {
            int defaultState = SnackBar.DEFAULT_STATE;
         }
         return;
      }
      case 5: {
         // Collects the chip row's children in order, takes the first selected one, and scrolls
         // the strip only if such a chip exists.
         TabMenuHost panel = (TabMenuHost)target;
         LinearLayout chipRow = panel.chipRow;
         HorizontalScrollView stripScroll = panel.stripScroll;
         IntRange range = ExecutorHolder.range(0, chipRow.getChildCount());
         ArrayList chips = new ArrayList<>(CollectionSizeUtils.capacity(range, 10));
         Iterator iterator = range.iterator();

         while(true) {
            IntIterator rangeIterator = (IntIterator)iterator;
            if (!rangeIterator.hasNext()) {
               break;
            }

            chips.add(chipRow.getChildAt(rangeIterator.nextInt()));
         }

         View selected = null;
         int chipCount = chips.size();
         for(int index = 0; index < chipCount; ++index) {
            View chip = (View)chips.get(index);
            if (chip.isSelected()) {
               selected = chip;
               break;
            }
         }

         if (selected != null) {
            // Visible width excludes the strip's start and end padding.
            int visibleWidth = stripScroll.getWidth() - stripScroll.getPaddingStart() - stripScroll.getPaddingEnd();
            int scrollX = stripScroll.getScrollX();
            boolean rtl = stripScroll.getLayoutDirection() == 1;
            int scrollTarget;
            // With no search query the strip returns to its start. That is 0 left-to-right;
            // right-to-left (direction 1) it is the row width minus the visible width, at least 0.
            // For example, a row of 900 with 300 visible gives 600.
            if (panel.searchQuery == null) {
               if (rtl) {
                  scrollTarget = Math.max(0, chipRow.getWidth() - visibleWidth);
               } else {
                  scrollTarget = 0;
               }
            } else if (selected.getLeft() < scrollX) {
               scrollTarget = selected.getLeft();
            } else {
               if (selected.getRight() <= scrollX + visibleWidth) {
                  return;
               }

               scrollTarget = selected.getRight() - visibleWidth;
            }

            // The flag chooses a smooth scroll over an instant jump.
            if (enabled) {
               stripScroll.smoothScrollTo(scrollTarget, 0);
            } else {
               stripScroll.scrollTo(scrollTarget, 0);
            }
         }
         return;
      }
      default: {
         // Algorithmic darkening is set only when the feature is reported enabled. If the gate is
         // unavailable, the thrown error is swallowed like any other exception, and the background
         // is then left unchanged.
         WebView webView = (WebView)target;

         try {
            if (FeatureFlags.isEnabled("ALGORITHMIC_DARKENING")) {
               WebSettings settings = webView.getSettings();
               if (!PaymentRequestGate.gate.isAvailable()) {
                  throw PaymentRequestGate.unavailableError();
               }

               PaymentSupport.wrap(settings).setAlgorithmicDarkeningAllowed(enabled);
            }

            // The background follows the flag: opaque black or white.
            webView.setBackgroundColor(enabled ? -16777216 : -1);
         } catch (Exception ignored) {
         }
         return;
      }
      }
   }
}
