package com.jp.adblock.obfuscated;

import android.view.MenuItem;
import android.view.Window;

/**
 * Forwards menu state changes to the window callback's panel methods.
 */
public final class MenuPanelCallback implements MarkerInterface, MenuPresenterCallback {
	public final WindowHost host;

	public MenuPanelCallback(final WindowHost host) {
		this.host = host;
	}

	/**
	 * Closes the panel if the menu is open, otherwise prepares and opens it.
	 */
	@Override
	public void onMenuStateChanged(MenuBuilder2 builder) {
		final WindowHost host = this.host;
		// The open state is read from the action bar.
		if (host.adapter.actionBar.isMenuOpen()) {
			host.callback.onPanelClosed(108, builder);
		} else if (host.callback.onPreparePanel(0, null, builder)) {
			host.callback.onMenuOpened(108, builder);
		}
	}

	@Override
	public boolean onMenuItemSelected(MenuBuilder2 builder, MenuItem item) {
		// Returns false so item selections are never consumed here.
		return false;
	}
}
