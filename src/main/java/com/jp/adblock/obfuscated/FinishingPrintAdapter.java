/*
 * Wraps another PrintDocumentAdapter, passing start, layout and write through unchanged and
 * running an extra action once finishing is done.
 */
package com.jp.adblock.obfuscated;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;

public final class FinishingPrintAdapter extends PrintDocumentAdapter {
    public final PrintDocumentAdapter delegate;
    /**
     * Invoked unconditionally from onFinish, so it must not be null.
     */
    public final Runnable onFinishAction;

    public FinishingPrintAdapter(PrintDocumentAdapter printDocumentAdapter, Runnable runnable) {
        this.delegate = printDocumentAdapter;
        this.onFinishAction = runnable;
    }

    @Override
    public final void onFinish() {
        Runnable runnable = this.onFinishAction;
        // The action runs in finally, so it fires even when the delegate's onFinish throws; that
        // exception still propagates after the action runs.
        try {
            this.delegate.onFinish();
        } finally {
            runnable.run();
        }
    }

    @Override
    public final void onLayout(PrintAttributes printAttributes, PrintAttributes printAttributes2, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback, Bundle bundle) {
        this.delegate.onLayout(printAttributes, printAttributes2, cancellationSignal, layoutResultCallback, bundle);
    }

    @Override
    public final void onStart() {
        this.delegate.onStart();
    }

    @Override
    public final void onWrite(PageRange[] pageRangeArr, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback writeResultCallback) {
        this.delegate.onWrite(pageRangeArr, parcelFileDescriptor, cancellationSignal, writeResultCallback);
    }
}
