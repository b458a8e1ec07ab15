/*
 * Changes a tab's text zoom when a button is clicked: mode 0 lowers it by 5, mode 1 raises it by
 * 5, and any other mode resets it to the global text scale. The new value goes to updateTextZoom
 * together with the button, so 100 becomes 95 or 105.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.Button;

import com.jp.commons.preference.MyPrefMgr;

public final class TextZoomClickListener implements View.OnClickListener 
{
    public final int mode;

    public final BrowserTab webView;

    public final Button button;

    public TextZoomClickListener(BrowserMenuController browserMenuController, BrowserTab tabWebView, Button button, int mode) {
        this.mode = mode;
        this.webView = tabWebView;
        this.button = button;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view)
    {
        int mode = this.mode;
        Button button = this.button;
        BrowserTab tabWebView = this.webView;
        switch (mode)
        {
            case 0:
                // No bounds are applied here; the raw difference or sum is passed on.
                BrowserMenuController.updateTextZoom(tabWebView, button, tabWebView.getSettings().getTextZoom() - 5);
                return;
            case 1:
                BrowserMenuController.updateTextZoom(tabWebView, button, tabWebView.getSettings().getTextZoom() + 5);
                return;
            default:
                BrowserMenuController.updateTextZoom(tabWebView, button, MyPrefMgr.getGlobalTextScale());
                return;
        }
    }
}
