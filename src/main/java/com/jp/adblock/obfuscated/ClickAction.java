package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.oh.brop.R;

/**
 * Small actions, chosen by kind.
 * With a panel (the two-argument constructor), as its click listener: 3 a tap on the panel's
 * backdrop, 6, 10, 12, 13 and 14 a close button: each closes the panel; 4 the buy button: closes
 * it and shows the full-version offer.
 * With two values, as a snack bar action: 11 starts the external app's intent, 14 opens the saved
 * page image, 15 loads the translated page. 25 only holds a site's cookie store and web storage.
 */
public final class ClickAction implements View.OnClickListener, ReadyCallback {
    public final int kind;
    public final Object first;
    public final Object second;
    /** Kind 25: the CookieManager and WebStorage whose data of a site is shown and cleared. */
    public final Object cookieManager;
    public final Object webStorage;

    public ClickAction(Object panel, int kind) {
        this.kind = kind;
        this.first = panel;
        this.second = null;
        this.cookieManager = null;
        this.webStorage = null;
    }

    public ClickAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.cookieManager = kind == 25 ? first : null;
        this.webStorage = kind == 25 ? second : null;
    }

    @Override
    public final void onClick(View view) {
        OverlayPanel panel = (OverlayPanel) first;
        switch (kind) {
            case 3:
                // The backdrop closes the panel as a user action unless the panel keeps itself open.
                if (panel.dismissOnBack) {
                    panel.dismiss(true);
                }
                return;
            case 4:
                panel.dismiss(false);
                Dialogs.showInfo(panel.activity, panel.activity.getString(R.string.unlock_options_benefit), R.drawable.ic_play_store,
                        panel.activity.getString(R.string.getTheFullVersion), new DialogAction(panel.activity, panel.activity)).show(false);
                return;
            default:
                panel.dismiss(true);
        }
    }

    @Override
    public final void onReady() {
        switch (kind) {
            case 11: {
                Context context = (Context) first;
                IntentUtils.launchIntent(context, (Intent) second);
                return;
            }
            case 14: {
                Context context = ((PageImageController) first).activity;
                IntentUtils.launchIntent(context, IntentUtils.createViewIntent(context, (Uri) second));
                return;
            }
            case 15:
                TranslateUrlHelper.loadTranslatedUrl((BrowserTab) first, (String) second);
                return;
            default:
        }
    }
}
