/*
 * Handles the WebViews that show QuickGuideDialog pages. When a page finishes loading, the
 * matching page holder is marked loaded; if it is the current page, the pending first-page timeout
 * runs at once, and a paused auto-advance resumes. Any other failure while doing so closes the
 * active guide. A crashed render process of a guide page is handed to the dialog, other WebViews
 * are destroyed, and all link navigation is blocked.
 */
package com.jp.adblock.obfuscated;

import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

public final class QuickGuideWebClient extends WebViewClient {
    /**
     * Shared dialog state; its webViews set and currentPage decide which callbacks act.
     */
    public final QuickGuideDialog guide;

    public QuickGuideWebClient(QuickGuideDialog quickGuideDialog) {
        guide = quickGuideDialog;
    }

    /**
     * Matches the finished WebView against the guide's page holders by identity and handles only
     * the first match.
     */
    @Override
    public final void onPageFinished(WebView webView, String str) {
        webView.getClass();
        QuickGuideDialog quickGuideDialog = this.guide;

        try {
            HashSet hashSet = quickGuideDialog.webViews;
            GuideRunnable firstPageTimeout = quickGuideDialog.firstPageTimeout;

            Iterator it = hashSet.iterator();

            while (true) {
                if (it.hasNext()) {

                    Object next = it.next();
                    if (((GuidePageHolder) next).webView == webView) {
                        GuidePageHolder page = (GuidePageHolder) next;

                        page.loaded = true;
                        page.updateState();

                        // The queued timeout is removed before being run now, so it does not run a
                        // second time later.
                        if (page.page == quickGuideDialog.currentPage) {
                            quickGuideDialog.rootView.removeCallbacks(firstPageTimeout);
                            firstPageTimeout.run();
                        }


                        // autoAdvancing is cleared before scheduleNudge, so one load schedules at
                        // most one nudge.
                        if (quickGuideDialog.autoAdvancing && page.page == quickGuideDialog.currentPage) {
                            quickGuideDialog.autoAdvancing = false;
                            quickGuideDialog.scheduleNudge();
                        }
                        return;
                    }
                } else {
                    break;
                }

            }

        } catch (CancellationException e) {
            // Cancellation is rethrown so the catch-all below does not treat it as a failure and
            // close the guide.
            throw e;
        } catch (Exception e2) {
            Log.e("QuickGuide", "Quick guide failed in page finished; closing it", e2);

            // Closes whichever guide DimensUtils holds as active, and clears that reference when
            // dismiss itself fails.
            QuickGuideDialog activeGuide = DimensUtils.activeQuickGuide;
            if (activeGuide != null) {
                try {
                    activeGuide.dismiss(false);
                } catch (Exception e3) {
                    Log.e("QuickGuide", "Could not close the Quick guide", e3);
                    DimensUtils.activeQuickGuide = null;
                }
            }

        }
    }

    /**
     * Returning true in every branch tells the WebView framework the crash was handled, so the app
     * process is not killed; a crashed WebView must not be used again.
     */
    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        webView.getClass();
        renderProcessGoneDetail.getClass();
        QuickGuideDialog quickGuideDialog = this.guide;
        HashSet hashSet = quickGuideDialog.webViews;


        if (hashSet == null || !hashSet.isEmpty()) {
            Iterator it = hashSet.iterator();

            while (it.hasNext()) {
                if (((GuidePageHolder) it.next()).webView == webView) {
                    // For a guide page, recovery is posted to the dialog as GuideRunnable mode 3
                    // instead of destroying the view here.
                    webView.post(new GuideRunnable(quickGuideDialog, 3));
                    return true;
                }
            }
            webView.destroy();
            return true;
        }
        webView.destroy();
        return true;
    }

    /**
     * Returning true cancels every navigation, so guide pages never leave the page they were
     * loaded with.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        webView.getClass();
        webResourceRequest.getClass();
        return true;
    }
}
