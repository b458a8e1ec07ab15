/*
 * Consumer whose kind sets both the target's type and what accept does with the value. Kind 0 has
 * a MyActivityResult open a document-tree picker for a PendingResult, and kind 1 runs or queues a
 * Runnable on a MyHeader. Kind 2 shows an error toast in a Context, and any other kind calls
 * report on an ErrorSink. A target or value of the wrong type for the kind makes accept throw
 * ClassCastException.
 */
package com.jp.adblock.obfuscated;

import androidx.activity.result.contract.ActivityResultContracts;

import android.content.Context;
import android.content.Intent;

import com.jp.commons.activity.MyActivityResult;
import com.jp.commons.view.MyHeader;

import java.util.function.Consumer;
import java.util.regex.Pattern;

import np.NPFog;

public final class ResultConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ResultConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                MyActivityResult myActivityResult = (MyActivityResult) target;
                PendingResult pendingResult = (PendingResult) obj;
                Pattern pattern = IntentUtils2.URL_PATTERN;
                Intent addFlags = new Intent("android.intent.action.OPEN_DOCUMENT_TREE").addFlags(3).addFlags(64);
                // If no activity can handle the picker, an error toast is shown and the pending
                // result resumes with null. compareAndSet keeps that resume to at most once, even
                // if something else has already completed it.
                if (addFlags.resolveActivity(myActivityResult.getPackageManager()) == null) {
                    ToastUtils.makeErrorToastText(myActivityResult, myActivityResult.getString(NPFog.d(2138512964))).show();
                    if (pendingResult.completed.compareAndSet(false, true)) {
                        pendingResult.callback.resume(null);
                        return;
                    }
                    return;
                }
                myActivityResult.launchForResult(new ActivityResultContracts.StartActivityForResult(), addFlags, new ListenerRegistration(9, myActivityResult, pendingResult));
                return;
            case 1:
                MyHeader myHeader = (MyHeader) target;
                Runnable runnable = (Runnable) obj;
                runnable.getClass();
                // The runnable runs at once only when layoutPending is set and no layout is
                // requested; otherwise it waits in items.
                if (myHeader.layoutPending && !myHeader.isLayoutRequested()) {
                    runnable.run();
                    return;
                } else {
                    myHeader.items.add(runnable);
                    return;
                }
            case 2:
                Context context = (Context) target;
                Throwable error = (Throwable) obj;
                ToastUtils.makeErrorToastText(context, context.getString(NPFog.d(2138513056))).show();
                return;
            default:
                ErrorSink errorSink = (ErrorSink) target;
                Throwable failure = (Throwable) obj;
                errorSink.report();
                return;
        }
    }
}
