/*
 * Scrolls a ScrollView to its bottom; mode 0 only reposts itself as a mode-1 task, which does the
 * scroll on a later turn of the message loop.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.ScrollView;

public final class ScrollToBottomTask implements Runnable {
	public final int mode;
	public final ScrollView scrollView;

	public ScrollToBottomTask(ScrollView scrollView, int mode) {
		this.mode = mode;
		this.scrollView = scrollView;
	}

	@Override
	public final void run() {	
		int i = this.mode;
		ScrollView scrollView = this.scrollView;
		switch (i) {
			case 0:
				// Defer the scroll to the next frame
				scrollView.post(new ScrollToBottomTask(scrollView, 1));
				break;
			default:
			{
				View view = scrollView.getChildAt(0);
				// The bottom is content height minus viewport height; for example, 1500 and 600
				// give 900, and content shorter than the viewport clamps to 0.
				int bottom = view.getHeight() - scrollView.getHeight();
				scrollView.scrollTo(0, Math.max(0, bottom));
				break;
			}
		}
	}
}
