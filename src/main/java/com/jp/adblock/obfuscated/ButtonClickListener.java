/*
 * Click listener for the dark-mode time buttons that calls the menu controller's time picker with
 * both buttons, passing true for action 0 and false for any other action.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.Button;

public final class ButtonClickListener implements View.OnClickListener {

	public final int action;
	public final BrowserMenuController controller;
	public final Button confirmButton;
	public final Button cancelButton;

	public ButtonClickListener(BrowserMenuController browserMenuController, Button confirmButton, Button cancelButton, int action) 
	{
		this.action = action;
		this.controller = browserMenuController;
		this.confirmButton = confirmButton;
		this.cancelButton = cancelButton;
	}

	@Override
	public final void onClick(View view) 
	{
		int action = this.action;
		Button cancelButton = this.cancelButton;
		Button confirmButton = this.confirmButton;
		BrowserMenuController controller = this.controller;
		// Only action 0 means true; every other value, not just 1, takes the false path.
		switch(action) {
			case 0:
				controller.pickDarkModeTime(true, confirmButton, cancelButton);
				return;
			default:
				controller.pickDarkModeTime(false, confirmButton, cancelButton);
				return;
		}
	}
}
