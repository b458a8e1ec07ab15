/*
 * Handles a click by asking the user to confirm deleting one site's stored data. The fields
 * captured at construction are passed unchanged to a SiteDataDeleteAction that the dialog
 * receives.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oh.brop.R;

import np.NPFog;

public final class SiteDataDeleteListener implements View.OnClickListener {
    public final String siteName;
    public final String domain;
    public final View anchorView;
    public final TextView statusText;
    public final ClickAction clearAction;
    public final BrowserTab dataRemover;
    public final SiteDataLoader refreshHandler;
    public final Context context;

    public SiteDataDeleteListener(
            Context context,
            String siteName,
            View anchorView,
            TextView statusText,
            ClickAction clearAction,
            String domain,
            BrowserTab dataRemover,
            SiteDataLoader refreshHandler
    ) {
        this.context = context;
        this.siteName = siteName;
        this.anchorView = anchorView;
        this.statusText = statusText;
        this.clearAction = clearAction;
        this.domain = domain;
        this.dataRemover = dataRemover;
        this.refreshHandler = refreshHandler;
    }

    @Override
    public final void onClick(View view) {
        // No deletion happens here and is left to the action object. siteName is inserted into the
        // confirmation text, and the created dialog is marked non-cancelable.
        DialogHelper.createSimpleDialog(
                context,
                context.getString(R.string.delete_site_data_confirm, siteName),
                R.drawable.ic_delete_black_24dp,
                context.getString(NPFog.d(2138512553)),
                new SiteDataDeleteAction(anchorView, statusText, clearAction, domain, dataRemover, refreshHandler, context)
        ).setCancelable(false);
    }
}
