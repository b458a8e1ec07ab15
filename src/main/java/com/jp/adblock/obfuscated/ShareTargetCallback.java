package com.jp.adblock.obfuscated;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;

import com.oh.bro.activity.MainActivity;

import java.net.URISyntaxException;

/**
 * The app picked in the "open with / share" chooser of a text (UrlUtils.scheduleTask): a send
 * target (AppItem.flag) gets the text as plain text, a view target gets the text parsed as a URI,
 * limited like ShareTargetsLoader's query to browsable links. Open panels close first.
 */
public final class ShareTargetCallback implements ValueCallback {
    public final Context context;
    public final String text;

    public ShareTargetCallback(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public final void onReceiveValue(Object value) {
        AppItem app = (AppItem) value;
        if (app == null) {
            return;
        }
        Intent intent;
        if (app.flag) {
            intent = new Intent(Intent.ACTION_SEND).setTypeAndNormalize("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        } else {
            try {
                intent = Intent.parseUri(text, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                return;
            }
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setSelector(null);
        }
        intent.setComponent(new ComponentName(app.getPackageName(), app.getClassName()));
        if (context instanceof MainActivity) {
            OverlayPanel.dismissAll((MainActivity) context);
        }
        IntentUtils.launchIntent(context, intent);
    }
}
