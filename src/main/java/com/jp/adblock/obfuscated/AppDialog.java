package com.jp.adblock.obfuscated;

import android.app.Dialog;
import android.view.View;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

/**
 * A small dialog shown as an OverlayPanel over the main screen (the saved-tabs PIN dialog). It
 * adds what the panel lacks: callbacks for show, dismiss and cancel, and a cancelable switch that
 * covers both the back key and a touch outside the content. openCount and dialogs are the panel's
 * own counters, so these dialogs count like every other panel.
 */
public final class AppDialog {
    /** Overlay panels currently shown (OverlayPanel.showingDialogs). */
    public static final AtomicInteger openCount = OverlayPanel.showingDialogs;
    /** Platform dialogs to close together with the panels (OverlayPanel.openDialogs). */
    public static final Set<Dialog> dialogs = OverlayPanel.openDialogs;

    public final OverlayPanel panel;
    /** Width of the content; -7200 leaves the panel's best dialog width. */
    public int width = -7200;
    /** When false, neither back nor a touch outside the content closes the dialog. */
    public boolean cancelable = true;
    /** Runs once the dialog has finished appearing. */
    public Function0 onShow;
    /** Runs after the dialog is dismissed, whatever closed it. */
    public Function0 onDismiss;
    /** Runs when the user cancels the dialog (back or outside touch), before onDismiss. */
    public Function0 onCancel;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private boolean dismissed;

    public AppDialog(View content) {
        this.panel = new OverlayPanel(content);
    }

    /** A dialog over a panel that is already built (and possibly shown). */
    public AppDialog(OverlayPanel panel) {
        this.panel = panel;
    }

    /** Space kept between the content and the screen's left, top and right edges. */
    public final void setPadding(int left, int top, int right) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
    }

    public final void show(boolean animate) {
        OverlayPanel panel = this.panel;
        panel.dialogWidth = width;
        panel.dialogHeight = -2;
        panel.fitContent = false;
        panel.setMargins(paddingLeft, paddingTop, paddingRight);
        panel.dismissOnBack = false;
        panel.inputHandler = new ShowCallback(this);
        panel.backKeyListener = new BackKey(this);
        panel.show(animate);
        // Replaces the panel's own outside-touch handler so cancelable decides.
        panel.setOnClickListener(new OutsideClick(this));
    }

    public final void dismiss(boolean animate) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        panel.dismiss(animate);
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }

    /** Cancels the dialog as the user would: onCancel, then dismissal. Ignored when not cancelable. */
    public final void cancel() {
        if (!cancelable || dismissed) {
            return;
        }
        if (onCancel != null) {
            onCancel.invoke();
        }
        dismiss(true);
    }

    static final class ShowCallback implements DialogCallback {
        final AppDialog dialog;

        ShowCallback(AppDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onDialogReady(OverlayPanel panel) {
            if (dialog.onShow != null) {
                dialog.onShow.invoke();
            }
        }
    }

    static final class BackKey implements DismissListener {
        final AppDialog dialog;

        BackKey(AppDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public boolean handle() {
            // Back is always consumed here; a dialog that is not cancelable simply stays open.
            dialog.cancel();
            return true;
        }
    }

    static final class OutsideClick implements View.OnClickListener {
        final AppDialog dialog;

        OutsideClick(AppDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.cancel();
        }
    }
}
