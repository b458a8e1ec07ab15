/*
 * Runs one of three actions on a BrowserTab chosen by its code: 0 animates translationX back to 0
 * over 300 ms, 1 calls TranslateUrlHelper.dismissIfCurrent, and any other code reloads the tab.
 */
package com.jp.adblock.obfuscated;

public final class ViewTask implements Runnable {

	public final int action;
	public final BrowserTab getter;

	public ViewTask(BrowserTab tab, int i) {
		this.action = i;
		this.getter = tab;
	}

	@Override
	public final void run() {
		int action = this.action;
		BrowserTab tab = this.getter;
		switch (action) {
			case 0:
				tab.animate().translationX(0f).setDuration(300L);
				return;
			case 1:
				TranslateUrlHelper.dismissIfCurrent(tab);
				return;
			default:
				tab.reload();
		}
	}
}
