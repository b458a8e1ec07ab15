package com.jp.adblock.obfuscated;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * A quick guide page view. The page's HTML is built off the main thread (loadJob) and loaded
 * into webView; its animation plays only while playing is set and the page has loaded.
 */
public final class GuidePageHolder extends RecyclerView.ViewHolder {
    public static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    public final QuickGuideDialog guide;
    public final WebView webView;
    /** Index of the bound page, or -1 before the first bind. */
    public int page = -1;
    public boolean loaded;
    public boolean playing;
    public Job loadJob;

    public GuidePageHolder(QuickGuideDialog guide, WebView webView) {
        super(webView);
        this.guide = guide;
        this.webView = webView;
    }

    /** Loads page index position; a load still running for an earlier page is cancelled. */
    public void bind(final int position) {
        if (loadJob != null) {
            loadJob.cancel(null);
        }
        page = position;
        loaded = false;
        playing = false;
        final GuidePage guidePage = (GuidePage) guide.pages.get(position);
        final CompletableJob job = JobKt.Job(null);
        loadJob = job;
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                if (!job.isActive()) {
                    return;
                }
                String svg = guide.readAsset(guidePage.assetPath);
                final String html = QuickGuideDialog.buildPageHtml(guide, svg == null ? "" : svg, guidePage,
                        guidePage.timings, false);
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // A cancelled job means the page was rebound or the guide released.
                        if (!job.isActive() || guide.finished) {
                            return;
                        }
                        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        job.complete();
                    }
                });
            }
        });
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        updateState();
    }

    /** Applies playing to the loaded page: play from where it is, or rewind and hold. */
    public void updateState() {
        if (!loaded) {
            return;
        }
        webView.evaluateJavascript(playing ? "play(true)" : "rewind()", null);
    }
}
