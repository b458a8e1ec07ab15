package com.jp.adblock.obfuscated;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

/**
 * Dialog callbacks holding three values, chosen by kind. 6 (input dialog ready): the text field
 * (second) gets the focus with its text selected, and the keyboard. 10 (closing several private
 * tabs confirmed): the tabs (second) are closed and their WebViews destroyed; the message (third)
 * says how many. 3 (download enqueued): the engine's result for the one request of the download
 * service goes to its error callback (second) or success callback (third) on the main thread.
 * 1 (a picked file's import, run on the app's single task thread): the import (first) runs; a
 * failure is logged with the file's uri (third).
 */
public final class ActionListener implements DialogCallback, ReadyCallback, PositionListener, ValueConsumer, Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ActionListener(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /** Kind 1: runs the import. */
    @Override
    public final void run() {
        try {
            ((kotlin.jvm.functions.Function0) first).invoke();
        } catch (RuntimeException e) {
            android.util.Log.w("FileImport", "import of " + third + " failed", e);
        }
    }

    /**
     * Kind 3: value holds (error, download) pairs from the download engine (first). An empty
     * result counts as ENQUEUE_NOT_SUCCESSFUL.
     */
    @Override
    public final void accept(Object value) {
        List results = (List) value;
        android.os.Handler mainHandler = (android.os.Handler) ((EventUploader) first).handler;
        ValueConsumer onError = (ValueConsumer) second;
        ValueConsumer onSuccess = (ValueConsumer) third;
        if (results.isEmpty()) {
            mainHandler.post(() -> onError.accept(DownloadError.ENQUEUE_NOT_SUCCESSFUL));
            return;
        }
        kotlin.Pair result = (kotlin.Pair) results.get(0);
        if (result.getFirst() != DownloadError.NONE) {
            mainHandler.post(() -> onError.accept(result.getFirst()));
        } else {
            mainHandler.post(() -> onSuccess.accept(result.getSecond()));
        }
    }

    @Override
    public final void onDialogReady(OverlayPanel panel) {
        EditText field = (EditText) second;
        field.requestFocus();
        field.selectAll();
        InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            field.post(() -> imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT));
        }
    }

    @Override
    public final void onReady() {
        TabManager manager = (TabManager) first;
        List tabs = (List) second;
        manager.removeTabs(new java.util.ArrayList(tabs));
        TabManager.destroyTabs(tabs);
        android.widget.Toast.makeText(manager.mainActivity, (String) third, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** The confirm button (1) closes the tabs; cancel (0) leaves them. */
    @Override
    public final void onPositionChanged(int button) {
        if (button == 1) {
            onReady();
        }
    }
}
