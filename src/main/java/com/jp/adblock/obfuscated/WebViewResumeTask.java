package com.jp.adblock.obfuscated;

import android.webkit.WebView;

import java.util.List;

/**
 * Resumes the WebViews that waited for the main screen's resume while the fullscreen view was
 * shown; views the fullscreen controller has meanwhile taken as its own tab stay as they are.
 */
public final class WebViewResumeTask implements Runnable {
    public final List webViews;
    public final FullscreenController controller;

    public WebViewResumeTask(List webViews, FullscreenController controller) {
        this.webViews = webViews;
        this.controller = controller;
    }

    @Override
    public final void run() {
        TabState active = controller.activeTab;
        WebView activeView = active != null ? active.webView : null;
        for (Object view : webViews) {
            if (view instanceof WebView && view != activeView) {
                ((WebView) view).onResume();
            }
        }
    }
}
