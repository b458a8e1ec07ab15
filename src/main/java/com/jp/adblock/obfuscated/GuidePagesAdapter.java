package com.jp.adblock.obfuscated;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages of the quick guide's pager, one WebView each. Every holder created is kept in
 * guide.webViews so the guide can pause, resume and destroy them. kind 1 is the only kind.
 */
public final class GuidePagesAdapter extends RecyclerView.Adapter<GuidePageHolder> {
    public final int kind;
    public final QuickGuideDialog guide;

    public GuidePagesAdapter(int kind, QuickGuideDialog guide) {
        if (kind != 1) {
            throw new IllegalStateException("GuidePagesAdapter kind " + kind);
        }
        this.kind = kind;
        this.guide = guide;
    }

    @Override
    public int getItemCount() {
        return guide.pages.size();
    }

    @Override
    public GuidePageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WebView webView = QuickGuideDialog.createWebView(guide);
        // ViewPager2 requires pages that fill it.
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        GuidePageHolder holder = new GuidePageHolder(guide, webView);
        guide.webViews.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(GuidePageHolder holder, int position) {
        holder.bind(position);
    }
}
