/*
 * Handles clicks for five page actions, selected by type, and each action first dismisses the
 * overlay panel. Type 0 builds a page image controller for a ".png" file name, type 1 opens the
 * URL, type 2 shares the page, and type 3 runs a script that finds the page's icon link. Any other
 * type creates a shortcut from the tab's favicon, title, URL and incognito flag.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;
import android.view.View;

import com.oh.bro.activity.MainActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int type;
    public final BrowserMenuController controller;
    public final OverlayPanel panel;
    public final BrowserTab webView;
    public final String url;

    public ToolbarClickListener(BrowserMenuController controller, OverlayPanel panel, BrowserTab webView,
                                String url, int type) {
        this.type = type;
        this.controller = controller;
        this.panel = panel;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                OverlayPanel peekView = this.panel;
                BrowserMenuController controller = this.controller;
                BrowserMenuController.dismissPanel(peekView);
                MainActivity activity = controller.mainActivity;
                BrowserTab webView = this.webView;
                // The file name comes from the tab title and URL and ends in ".png".
                String fileName = FileNameUtils.buildFileName(webView.getTitle(), this.url, ".png");
                // Throws NullPointerException if the controller has no activity.
                activity.getClass();

                PageImageController imageController =
                        new PageImageController(activity, webView, fileName);
                // The bottom sheet is shown without animation. The posted runnable runs later on
                // the view's thread, not inside this click.
                imageController.bottomSheet.show(false);
                // The ViewAnimRunnable runs after the bottom sheet is shown, on a later pass of
                // the view's message queue.
                imageController.rootView.post(new ViewAnimRunnable(imageController, 4));
                return;
            case 1:
                BrowserMenuController controller2 = this.controller;
                OverlayPanel panel = this.panel;
                controller2.getClass();
                BrowserMenuController.dismissPanel(panel);
                BrowserTab webView2 = this.webView;
                String newUrl = this.url;
                // In overview mode the URL goes through openUrl. Otherwise it opens in a new tab
                // that uses the tab manager's current private mode.
                if (webView2.inOverViewMode) {
                    controller2.openUrl(null, newUrl, false);
                } else {
                    TabManager tabManager = controller2.tabManager;
                    tabManager.openTab(
                            new TabState(controller2.activity, newUrl, tabManager.isPrivateMode()), true);
                }
                return;
            case 2:
                BrowserMenuController controller3 = this.controller;
                OverlayPanel panel2 = this.panel;
                BrowserMenuController.dismissPanel(panel2);

                // Sharing gets both the tab and the stored URL, which may differ from the tab's
                // current one.
                controller3.sharePage(this.webView, this.url);
                return;
            case 3:
                OverlayPanel panel3 = this.panel;
                BrowserMenuController controller4 = this.controller;
                BrowserMenuController.dismissPanel(panel3);
                BrowserTab webView3 = this.webView;
                // Type 1 selects the callback's mode. The callback receives the script result as a
                // JSON-encoded value, so a found URL arrives quoted and no result arrives as
                // "\"\"".
                ScriptResultCallback callback =
                        new ScriptResultCallback(controller4, webView3, this.url, 1);

                // Picks the largest icon link declared by the page.
                String js = "javascript:(function(){try{" +
                        "var links=document.getElementsByTagName('link');" +
                        "var best='',bestSize=0;" +
                        "for(var i=0;i<links.length;i++){" +
                        "var rel=(links[i].getAttribute('rel')||'').toLowerCase();" +
                        "if(rel.indexOf('icon')===-1)continue;" +
                        "var sizes=links[i].getAttribute('sizes')||'';" +
                        "var m=sizes.match(/(\\d+)x\\d+/);" +
                        "var size=m?parseInt(m[1],10):(rel.indexOf('apple-touch-icon')!==-1?180:0);" +
                        "if(size>=bestSize&&links[i].href){best=links[i].href;bestSize=size;}" +
                        "}" +
                        "return best;" +
                        "}catch(e){return '';}})();";
                // Runs asynchronously, so the callback fires after onClick returns.
                webView3.evaluateJavascript(js, callback);
                return;
            default:
                BrowserMenuController.dismissPanel(this.panel);
                MainActivity mainActivity = this.controller.activity;
                BrowserTab webViewRef = this.webView;
                // The favicon, title and incognito flag are read from the tab at click time.
                Bitmap favicon = webViewRef.getFavicon();
                String title = webViewRef.getTitle();
                String url = this.url;
                boolean incognito = webViewRef.isIncognito;
                mainActivity.getClass();
                // Throws NullPointerException if the tab has no title, before a shortcut is
                // attempted.
                title.getClass();

                CoroutineLauncher.createShortcut(mainActivity, favicon, title, url, webViewRef, incognito, null);
                return;
        }
    }
}
