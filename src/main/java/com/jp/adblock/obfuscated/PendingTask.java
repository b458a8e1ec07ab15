/*
 * Carries a url and tab to the BrowserMenuController, and the constructor used decides what
 * happens. One passes them straight to handleUrl. The other fetches the url's content with
 * UrlFetcher on whatever thread runs the task, then posts a CallbackWrapper holding the result
 * back to the UI thread.
 */
package com.jp.adblock.obfuscated;

import android.app.Activity;

public final class PendingTask implements Runnable {
	public final BrowserMenuController controller;

	public final BrowserTab tabView;

	public final String url;

	// 0: hand the url to the controller directly; 1: fetch its content off the UI thread first
	public final int mode;

	/**
	 * The two constructors differ only in argument order, and that order alone picks mode 0 or 1.
	 */
	public PendingTask(BrowserMenuController controller, BrowserTab tabView, String url) {
		this.mode = 0;
		this.controller = controller;
		this.tabView = tabView;
		this.url = url;
	}

	public PendingTask(BrowserMenuController controller, String url, BrowserTab tabView) {
		this.mode = 1;
		this.controller = controller;
		this.url = url;
		this.tabView = tabView;
	}

	@Override
	public final void run() {
		int i = mode;
		BrowserTab tabView = this.tabView;
		String url = this.url;
		BrowserMenuController controller = this.controller;
		switch (i) {
			case 0:
				controller.handleUrl(tabView, url);
				break;
			default:
				Activity hostActivity = controller.mainActivity;
				try {
					final String content = UrlFetcher.fetch(controller.activity, url);
					hostActivity.runOnUiThread(new CallbackWrapper(tabView, url, content, 11));
				} catch (Exception e) {
					// A failed fetch shows the exception text through showMessage, and no callback
					// is posted.
					ObjectUtils.showMessage(1, hostActivity.getApplication(), e.toString());
				}
		}
	}
}
