/*
 * Forwards a click on a dialog list item to the builder's clickListener, passing the helper's
 * dialog and the clicked position, then closes that dialog when the builder is not cancelable.
 */
package com.jp.adblock.obfuscated;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class AlertItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertDialogBuilder dialog;
    public final AlertDialogHelper holder;

    public AlertItemClickListener(AlertDialogBuilder alertDialogBuilder, AlertDialogHelper alertDialogHelper) {
        this.dialog = alertDialogBuilder;
        this.holder = alertDialogHelper;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        DialogInterface.OnClickListener clickListener = this.dialog.clickListener;
        clickListener.onClick(this.holder.dialog, i);
        // A cancelable builder keeps the dialog open after the listener has run; otherwise it is
        // dismissed.
        if (!this.dialog.cancelable) {
            this.holder.dialog.dismiss();
        }
    }
}
