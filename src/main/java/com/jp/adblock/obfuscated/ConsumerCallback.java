/*
 * Consumer for the download-folder picker result. Mode 0 expects a Uri: it saves it as the custom
 * download folder and turns the folder on, or shows an error toast when it is null. Any other mode
 * takes a Throwable and only refreshes. Both paths refresh the folder label from the checkbox and
 * button.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.net.Uri;
import android.widget.Button;
import android.widget.CheckBox;

import com.jp.commons.preference.MyPrefMgr;

import java.util.function.Consumer;

import np.NPFog;

public final class ConsumerCallback implements Consumer
{
	public final int mode;
	public final BrowserMenuController dialog;
	public final CheckBox checkBox;
	public final Button button;

	public ConsumerCallback(BrowserMenuController bottomSheetDialog, CheckBox checkBox, Button button, int mode)
	{
		this.mode = mode;
		this.dialog = bottomSheetDialog;
		this.checkBox = checkBox;
		this.button = button;
	}

	@Override
	public final void accept(Object obj)
	{
		int mode = this.mode;
		Button button = this.button;
		CheckBox checkBox = this.checkBox;
		BrowserMenuController dialog = this.dialog;
		switch(mode) {
			case 0:
				Uri uri = (Uri)obj;
				if(uri != null) {
					MyPrefMgr.setCustomDownloadFolderLocation(uri.toString());
					MyPrefMgr.setUseCustomDownloadFolder(true);
				} else {
					Context context = dialog.context;
					ToastUtils.makeErrorToastText(context, context.getString(NPFog.d(2138512685))).show();
				}
				dialog.updateDownloadFolderLabel(checkBox, button);
				return;
			default:
				// The error itself is not shown here; the label is refreshed so it matches the
				// stored setting.
				Throwable error = (Throwable)obj;
				dialog.updateDownloadFolderLabel(checkBox, button);
				return;
		}
	}
}
