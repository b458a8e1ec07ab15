/*
 * Handles a click by branching on the mode fixed at construction, so one listener class serves
 * several settings entries. Modes 0 to 2 act on the host's activity: open the store listing for
 * this package, toast the package name, or share a store link. Mode 3 and the default branch call
 * host.guardPremiumToggle first, then open a non-cancelable dialog whose buttons and listener
 * depend on whether a PIN hash or a private-mode password hash is already stored. Modes 4 to 7
 * show a one-button notice dialog handled by MultiActionHandler(3).
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import np.NPFog;

/**
 * Click handler for the entries of the settings dialog, picked by mode.
 */
public final class MenuClickListener implements View.OnClickListener {
	/**
	 * Any value other than 0 to 7 falls through to the default branch.
	 */
	public final int mode;
	public final BrowserMenuController host;

	public MenuClickListener(BrowserMenuController host, int mode) {
		this.mode = mode;
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		switch (this.mode) {
			case 0: {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Context context = this.host.activity;
				intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
				// resolveActivity returns null when no installed app handles market: URIs, and
				// skipping startActivity then avoids an ActivityNotFoundException.
				if (intent.resolveActivity(context.getPackageManager()) != null) {
					context.startActivity(intent);
				}
				break;
			}
			case 1: {
				Context context = this.host.activity;
				Toast.makeText(context, context.getPackageName(), Toast.LENGTH_SHORT).show();
				break;
			}
			case 2: {
				Context context = this.host.activity;
				UrlUtils.shareUrl(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName(), context.getString(NPFog.d(2138513206)));
				break;
			}
			case 3: {
				this.host.guardPremiumToggle(null);
				MainActivity mainActivity = this.host.mainActivity;
				TabManager tabManager = this.host.tabManager;
				// Without a stored PIN hash the dialog has one button and a MenuActionListener in
				// mode 0. With a hash it adds a second, delete-iconed button, and the listener is
				// built in mode 1.
				if (!RequestDbHelper.hasPinHash()) {
					String msg = mainActivity.getString(NPFog.d(2138512861));
					String title = mainActivity.getString(NPFog.d(2138512972));
					DialogHelper.createSimpleDialog(mainActivity, msg, R.drawable.ic_edit_pencil, title, new MenuActionListener(0, tabManager, mainActivity)).setCancelable(false);
				} else {
					String msg = mainActivity.getString(NPFog.d(2138512903));
					String positive = mainActivity.getString(NPFog.d(2138512580));
					String negative = mainActivity.getString(NPFog.d(2138513090));
					DialogHelper.createDialog(mainActivity, msg, R.drawable.ic_edit_pencil, positive, R.drawable.ic_delete_24dp, negative, new MenuActionListener(1, tabManager, mainActivity)).setCancelable(false);
				}
				break;
			}
			case 4: {
				Context context = this.host.activity;
				final String plainTextMessage = context.getString(NPFog.d(2138512878));
				final String ok = context.getString(R.string.ok);
				// Modes 4 to 7 differ only in their message: mode 4 looks its text up through
				// NPFog, while 5, 6 and 7 all use sites_may_break.
				DialogHelper.createSimpleDialog(context, plainTextMessage, 0, ok, new MultiActionHandler(3)).setCancelable(false);
				break;
			}
			case 5: {
				Context context = this.host.activity;
				String plainTextMessage = context.getString(R.string.sites_may_break);
				String ok = context.getString(R.string.ok);
				DialogHelper.createSimpleDialog(context, plainTextMessage, 0, ok, new MultiActionHandler(3)).setCancelable(false);
				break;
			}
			case 6: {
				Context context = this.host.activity;
				String plainTextMessage = context.getString(R.string.sites_may_break);
				String ok = context.getString(R.string.ok);
				DialogHelper.createSimpleDialog(context, plainTextMessage, 0, ok, new MultiActionHandler(3)).setCancelable(false);
				break;
			}
			case 7: {
				Context context = this.host.activity;
				String plainTextMessage = context.getString(R.string.sites_may_break);
				String ok = context.getString(R.string.ok);
				DialogHelper.createSimpleDialog(context, plainTextMessage, 0, ok, new MultiActionHandler(3)).setCancelable(false);
				break;
			}
			default: {
				this.host.guardPremiumToggle(null);
				Context context = this.host.activity;
				String plainTextMessage = context.getString(NPFog.d(2138513143));
				String ok;
				String negativeStr = null;
				// num1 and num2 start at -1 and 0 for the one-button case and become -2 and -3
				// when a password hash exists. PaddingMarginListener receives them together with
				// the host.
				int num1 = -1;
				int icon = 0;
				int num2 = 0;
				if (MyPrefMgr.getPrivateModePasswordHash() == -1) {
					// no password set yet
					plainTextMessage = plainTextMessage.trim() + "\n" + context.getString(NPFog.d(2138513141));
					ok = context.getString(NPFog.d(2138512970));
				} else {
					ok = context.getString(NPFog.d(2138512582));
					negativeStr = context.getString(NPFog.d(2138513087));
					icon = R.drawable.ic_delete_24dp;
					num1 = -2;
					num2 = -3;
				}
				// This dialog opens on mainActivity rather than activity. An icon of 0 and a null
				// negative label go with the one-button case.
				DialogHelper.createDialog(this.host.mainActivity, plainTextMessage, R.drawable.ic_edit_pencil, ok, icon, negativeStr, new PaddingMarginListener(num1, num2, this.host)).setCancelable(false);
				break;
			}
		}
	}
}
