/*
 * Applies one switch of the browser menu. kind, fixed at construction, picks which MyPrefMgr
 * preference onCheckedChanged stores, and each case then pushes the new value to live state such
 * as tab WebViews, window flags, bottom-bar buttons or app locales. Kinds 0 to 8 have their own
 * cases, and any other value sets always-request-desktop-site. Tabs come from owner.tabManager's
 * normalTabs and privateTabs lists.
 */
package com.jp.adblock.obfuscated;

import android.app.ActivityManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import java.util.Iterator;
import java.util.Locale;

import np.NPFog;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BrowserMenuController owner;
    public final int kind;

    public SettingsSwitchListener(BrowserMenuController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int kind = this.kind;
        BrowserMenuController owner = this.owner;
        switch (kind) {
            case 0:
                // Saves the popup setting only when guardPremiumToggle returns true; otherwise
                // nothing is stored.
                if (owner.guardPremiumToggle(buttonView)) {
                    MyPrefMgr.setBlockPopups(isChecked);
                    break;
                }
                break;
            case 1: {
                MyPrefMgr.setDisableThirdPartyCookies(isChecked);
                // Only normalTabs are updated. Each WebView accepts third-party cookies when the
                // stored disable flag is false, and null tabs or tabs without a WebView are
                // skipped.
                Iterator<TabState> it = owner.tabManager.normalTabs.iterator();
                while (it.hasNext()) {
                    TabState tab = it.next();
                    if (tab != null && tab.webView != null) {
                        CookieManager.getInstance().setAcceptThirdPartyCookies(tab.webView, !MyPrefMgr.isDisableThirdPartyCookies());
                    }
                }
                break;
            }
            case 2: {
                MyPrefMgr.setDisableJavascript(isChecked);
                TabManager tabManager = owner.tabManager;
                Iterator<TabState> it = tabManager.normalTabs.iterator();
                while (it.hasNext()) {
                    TabState tab = it.next();
                    if (tab != null && tab.webView != null) {
                        // Reads the value back from MyPrefMgr, so a checked switch turns
                        // JavaScript off in every normal and private tab that has a WebView.
                        tab.webView.getSettings().setJavaScriptEnabled(!MyPrefMgr.isDisableJavascript());
                    }
                }
                Iterator<TabState> privateIt = tabManager.privateTabs.iterator();
                while (privateIt.hasNext()) {
                    TabState tab = privateIt.next();
                    if (tab != null && tab.webView != null) {
                        tab.webView.getSettings().setJavaScriptEnabled(!MyPrefMgr.isDisableJavascript());
                    }
                }
                break;
            }
            case 3:
                // The guard's result is not used here, so the secure-screen value is saved either
                // way.
                owner.guardPremiumToggle(buttonView);
                MyPrefMgr.setSecureScreen(isChecked);
                if (MyPrefMgr.isSecureScreen()) {
                    // The same value is passed as both flags and mask, so only that bit changes.
                    owner.mainActivity.getWindow().setFlags(8192, 8192);
                } else {
                    owner.mainActivity.getWindow().clearFlags(8192);
                }
                try {
                    ActivityManager activityManager = (ActivityManager) owner.mainActivity.getSystemService("activity");
                    if (activityManager != null) {
                        // Sets and then clears exclude-from-recents on each app task, leaving it
                        // false. An exception is printed and the switch still ends normally.
                        for (android.app.ActivityManager.AppTask appTask : activityManager.getAppTasks()) {
                            appTask.setExcludeFromRecents(true);
                            appTask.setExcludeFromRecents(false);
                        }
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            case 4:
                MyPrefMgr.setFullContrastInDarkMode(isChecked);
                owner.mainActivity.updateDim();
                break;
            case 5:
                MyPrefMgr.setForceZoom(isChecked);
                owner.activity.getClass();
                // No tab changes here; the toast asks the user to reload the page.
                ToastUtils.makeInfoToastRes(owner.activity, R.string.reload_the_page_to_take_effect, 12).show();
                break;
            case 6: {
                TabManager tabManager = owner.tabManager;
                MainActivity mainActivity = owner.mainActivity;
                MyPrefMgr.setShowNavigationArrows(isChecked);
                // Both arrow buttons get visibility 0 when checked and 8 otherwise. When they are
                // shown, they are refreshed from the focused tab's progress and back/forward
                // state, and then layout and theme are redone.
                int visibility = isChecked ? 0 : 8;
                mainActivity.bottomBar.findViewById(NPFog.d(2137922787)).setVisibility(visibility);
                mainActivity.bottomBar.findViewById(NPFog.d(2137922796)).setVisibility(visibility);
                if (isChecked) {
                    WebView currentTab = tabManager.webViewContainer.getCurrentFocusedTab();
                    tabManager.updateNavButtons(currentTab.getProgress(), currentTab.canGoBack(), currentTab.canGoForward());
                }
                MainActivity.requestLayoutRefresh(mainActivity);
                mainActivity.applyTheme();
                break;
            }
            case 7: {
                MainActivity mainActivity = owner.mainActivity;
                MyPrefMgr.setUseEnglish(isChecked);
                // A checked switch sets an English-only locale list, and an unchecked one restores
                // LocaleTagList.DEFAULT. A toast then says a restart is needed.
                AppLocales.setLocales(MyPrefMgr.isUseEnglish()
                        ? LocaleTagList.fromLanguageTags(Locale.ENGLISH.toLanguageTag())
                        : LocaleTagList.DEFAULT);
                ToastUtils.makeInfoToastRes(mainActivity, R.string.restart_app_to_take_effect, 12).show();
                break;
            }
            case 8:
                // Resets the focused tab's scroll before the preference is saved.
                owner.mainActivity.tabManager.webViewContainer.resetFocusedTabScroll();
                MyPrefMgr.setSwipeToReachPageTop(isChecked);
                break;
            default: {
                // Passes each normal and private tab to TabManager.setTabDesktopMode with the
                // stored value, and tabs are not null-checked here.
                MyPrefMgr.setAlwaysRequestDesktopSite(isChecked);
                TabManager tabManager = owner.tabManager;
                boolean isAlwaysRequestDesktopSite = MyPrefMgr.isAlwaysRequestDesktopSite();
                Iterator<TabState> it = tabManager.normalTabs.iterator();
                while (it.hasNext()) {
                    TabManager.setTabDesktopMode(it.next(), isAlwaysRequestDesktopSite);
                }
                Iterator<TabState> privateIt = tabManager.privateTabs.iterator();
                while (privateIt.hasNext()) {
                    TabManager.setTabDesktopMode(privateIt.next(), isAlwaysRequestDesktopSite);
                }
                break;
            }
        }
    }
}
