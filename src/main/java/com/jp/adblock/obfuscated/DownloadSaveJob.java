/*
 * Coroutine body that reports the outcome of saving a download, using the viewer panel's activity.
 * create copies the four captured values into a new instance, and invoke builds one for the given
 * continuation and runs invokeSuspend with Unit. On success it opens the saved Uri through
 * RequestDbHelper.openUriInBackground, hides the panel's next button and shows a "saved" toast. On
 * failure it shows a download-failed error toast.
 */
package com.jp.adblock.obfuscated;

import kotlinx.coroutines.CoroutineScope;
import android.net.Uri;
import android.webkit.URLUtil;

import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class DownloadSaveJob extends SuspendLambda implements Function2 {
    public final ViewerPanel holder;
    public final boolean succeeded;
    public final Uri uri;
    public final String url;

    public DownloadSaveJob(boolean succeeded, ViewerPanel viewerPanel, Uri uri, String str, Continuation continuation) {
        super(2, continuation);
        this.succeeded = succeeded;
        this.holder = viewerPanel;
        this.uri = uri;
        this.url = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadSaveJob) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new DownloadSaveJob(this.succeeded, this.holder, this.uri, this.url, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CosmeticBridge.throwOnFailure(obj);
        MainActivity mainActivity = this.holder.activity;
        if (this.succeeded) {
            String str = this.url;
            // A data: URL is passed on as an empty string; any other URL is passed unchanged.
            if (URLUtil.isDataUrl(str)) {
                str = "";
            }
            RequestDbHelper.openUriInBackground(mainActivity, this.uri, str);
            this.holder.nextButton.setVisibility(8);
            ToastUtils.makeCheckToastRes(mainActivity, (int) R.string.saved).show();
        } else {
            ToastUtils.makeErrorToastRes(mainActivity, (int) R.string.downloadFailed, 12).show();
        }
        return Unit.INSTANCE;
    }
}
