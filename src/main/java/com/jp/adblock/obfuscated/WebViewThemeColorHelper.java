/*
 * Receives theme-color messages posted to a WebView and applies them to the sending tab.
 * onPostMessage takes only main-frame string messages whose WebView is a BrowserTab. It parses the
 * data with parseThemeColor and passes the result to applyThemeColor. applyThemeColor stores a
 * changed color and refreshes the tab panel. Under certain conditions it also schedules
 * themeRefresher on the main looper, 80 ms later. pendingActivity and the shared handler and
 * runnable are static, so all tabs share one pending refresh.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public final class WebViewThemeColorHelper implements WebViewCompat.WebMessageListener {
	/**
	 * Activity for the pending refresh, held weakly so the delay doesn't keep it reachable;
	 * replaced each time a refresh is scheduled.
	 */
	public static WeakReference pendingActivity;
	public static final DeferredActionRunnable themeRefresher;
	public static final WebViewThemeColorHelper INSTANCE = new WebViewThemeColorHelper();
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());

	static {
		themeRefresher = new DeferredActionRunnable(5);
	}

	/**
	 * Does nothing when the tab already has this color. A context that isn't a MainActivity stops
	 * right after the color is stored. The delayed theme refresh is scheduled only for a visible
	 * tab not in overview mode, while no OverlayPanel dialogs show and MyPrefMgr.getThemeMode() is
	 * 1.
	 */
	public static void applyThemeColor(BrowserTab tabWebView, int color) {
		if (tabWebView.getThemeColor() != color) {
			tabWebView.setThemeColor(color);
			Context context = tabWebView.getContext();
			if (!(context instanceof MainActivity)) {
				context = null;
			}
			MainActivity mainActivity = (MainActivity) context;
			if (mainActivity != null) {
				TabManager tabManager = mainActivity.tabManager;
				// The tab panel controller is notified only for tabs that have a tab model.
				if (tabManager != null && tabWebView.getMyTabModel() != null) {
					TabMenuHost tabSwitcherPanel = tabManager.tabPanelController;
					if (tabSwitcherPanel != null) {
						tabSwitcherPanel.onTabSwitcherShown();
					}
				}
				if (!tabWebView.inOverViewMode && tabWebView.currentVisibleTab && OverlayPanel.getShowingDialogsCount() == 0 && MyPrefMgr.getThemeMode() == 1) {
					pendingActivity = new WeakReference(mainActivity);
					Handler handler = mainHandler;
					DeferredActionRunnable deferredActionRunnable = themeRefresher;
					// Coalesce rapid color changes into one refresh
					handler.removeCallbacks(deferredActionRunnable);
					// Example: changes at 0 ms and 50 ms leave one pending run, at 130 ms.
					handler.postDelayed(deferredActionRunnable, 80L);
				}
			}
		}
	}

	// Parses "r,g,b,source" where source is meta, strip or background; returns -1 otherwise
	public static int parseThemeColor(String str) {
		// Null, empty and "none" all give -1, the same value as malformed input.
		if (str != null && str.length() != 0 && !str.equals("none")) {
			// Split with a limit of 6; only exactly four parts pass, the fourth being meta, strip
			// or background, e.g. "12,34,56,meta" gives Color.rgb(12, 34, 56).
			List parts = StringUtils.split(str, new char[]{','}, 6);
			if (parts.size() != 4 || (!ObjectUtils.areEqual(parts.get(3), "meta") && !ObjectUtils.areEqual(parts.get(3), "strip") && !ObjectUtils.areEqual(parts.get(3), "background"))) {
				return -1;
			}
			Integer red = NumberParser.toIntOrNull(10, (String) parts.get(0));
			if (red != null) {
				int intValue = red.intValue();
				Integer green = NumberParser.toIntOrNull(10, (String) parts.get(1));
				if (green != null) {
					int intValue2 = green.intValue();
					Integer blue = NumberParser.toIntOrNull(10, (String) parts.get(2));
					if (blue != null) {
						int intValue3 = blue.intValue();
						// Each channel must be within 0..255: "12,34,300,strip" gives -1.
						if (intValue >= 0 && intValue < 256 && intValue2 >= 0 && intValue2 < 256 && intValue3 >= 0 && intValue3 < 256) {
							return Color.rgb(intValue, intValue2, intValue3);
						}
					}
				}
			}
			return -1;
		}
		return -1;
	}

	@Override
	public final void onPostMessage(WebView webView, WebMessageCompat message, Uri uri, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
		// Only main-frame messages of kind 0 sent to a BrowserTab are handled. All others are
		// ignored.
		if (isMainFrame && message.getType() == WebMessageCompat.TYPE_STRING) {
			// Any other WebView falls to null here and the message is dropped.
			if (!(webView instanceof BrowserTab)) {
				webView = null;
			}
			BrowserTab tabWebView = (BrowserTab) webView;
			if (tabWebView != null) {
				applyThemeColor(tabWebView, parseThemeColor(message.getData()));
				return;
			}
		}
	}
}
