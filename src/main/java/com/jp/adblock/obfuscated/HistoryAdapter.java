/*
 * Feeds a RecyclerView with one side of a WebView's navigation history. The constructor copies
 * WebHistoryItem entries from a WebBackForwardList into historyItems, and getItemCount reports
 * that list's size. onCreateViewHolder inflates a row and hands it the WebView. onBindViewHolder
 * fills the row with the entry's title and URL and loads its favicon through Glide.
 */
package com.jp.adblock.obfuscated;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Objects;

import np.NPFog;

public final class HistoryAdapter extends RecyclerView.Adapter {
    public final WebView webView;
    /**
     * Raw list of WebHistoryItem in display order, filled only in the constructor.
     */
    public final ArrayList historyItems;

    @Override
    public final int getItemCount() {
        return this.historyItems.size();
    }

    /** Collects the entries before the current one (newest first) when isBack is set, else the entries after it. */
    public HistoryAdapter(WebBackForwardList webBackForwardList, boolean isBack, WebView webView) {
        super();
        // The getClass() calls serve as null checks: a null argument or entry throws
        // NullPointerException.
        webBackForwardList.getClass();
        this.webView = webView;
        this.historyItems = new ArrayList<>();
        if (isBack) {
            // With current index 3 this adds entries 2, 1, 0; with current index 0 the list stays
            // empty.
            for (int currentIndex = webBackForwardList.getCurrentIndex() - 1; -1 < currentIndex; currentIndex--) {
                WebHistoryItem itemAtIndex = webBackForwardList.getItemAtIndex(currentIndex);
                itemAtIndex.getClass();
                this.historyItems.add(itemAtIndex);
            }
            return;
        }
        // With size 6 and current index 3 this adds entries 4 and 5; when the current entry is
        // last the list stays empty.
        int currentIndex2 = webBackForwardList.getCurrentIndex() + 1;
        int size = webBackForwardList.getSize();
        for (int i = currentIndex2; i < size; i++) {
            WebHistoryItem itemAtIndex2 = webBackForwardList.getItemAtIndex(i);
            itemAtIndex2.getClass();
            this.historyItems.add(itemAtIndex2);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PageViewHolder pageViewHolder = (PageViewHolder) viewHolder;
        pageViewHolder.getClass();
        WebHistoryItem webHistoryItem = (WebHistoryItem) this.historyItems.get(i);
        pageViewHolder.titleView.setText(webHistoryItem.getTitle());
        pageViewHolder.urlView.setText(webHistoryItem.getUrl());
        // The Glide request is tied to the application context, so its lifetime follows the
        // application rather than an activity.
        Context applicationContext = pageViewHolder.webView.getContext().getApplicationContext();
        applicationContext.getClass();
        Application application = (Application) applicationContext;
        RequestManager requestManager = Glide.with(application);
        webHistoryItem.getUrl();
        // The favicon is loaded as a drawable, center-cropped and shown without animation in the
        // row's icon view.
        requestManager.getClass();
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestManager.asDrawable().load((Object) webHistoryItem.getFavicon()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).centerCrop()).dontAnimate()).into(pageViewHolder.iconView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        // Inflated with a null root, so the parent's layout parameters are not applied to the row.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(NPFog.d(2137857080), null);
        // The WebView is passed on so binding can reach a Context.
        return new PageViewHolder(Objects.requireNonNull(inflate), this.webView);
    }
}
