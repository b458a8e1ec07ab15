package com.jp.adblock.obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.core.util.Supplier;

import com.oh.bro.activity.MainActivity;

import java.util.ArrayList;

/**
 * On-the-fly mode: a link sent by another app opens in a stack of tabs laid over the main screen
 * instead of among the user's tabs, and leaves no trace when closed. The newest tab is on top and
 * the only one shown. networkState follows the default network, so a page that failed offline
 * can be told apart.
 */
public final class OnTheFlyController {
    public static final String TAG = "OnTheFly";

    public final MainActivity activity;
    public final Context context;
    /** The on-the-fly tabs, oldest first. */
    public final ArrayList<TabState> stack = new ArrayList<>();
    /** Clean-ups run when the activity is destroyed. */
    public final ArrayList<Supplier> disposables = new ArrayList<>();
    /** True while the active network reaches the internet. */
    public boolean networkState;
    public final ConnectivityManager.NetworkCallback networkCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout overlay;

    public OnTheFlyController(MainActivity activity) {
        this.activity = activity;
        this.context = activity;
        this.networkState = IntentUrls.read(activity);
        this.networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                handler.post(() -> networkState = IntentUrls.read(context));
            }

            @Override
            public void onLost(Network network) {
                handler.post(() -> networkState = IntentUrls.read(context));
            }
        };
        ConnectivityWatcher.get().register(activity, networkCallback);
        // The tabs' WebViews must not outlive the activity.
        disposables.add(() -> {
            close();
            return null;
        });
    }

    /**
     * Opens url in a new on-the-fly tab on top of the stack. opener, when given, is the on-the-fly
     * tab the link came from; show false adds the tab without bringing it to the front.
     */
    public final void open(TabState opener, String url, boolean show) {
        TabState tab = new TabState(activity, url, false);
        tab.createdByIntent = true;
        int index = opener != null ? stack.indexOf(opener) + 1 : stack.size();
        if (index <= 0 || index > stack.size()) {
            index = stack.size();
        }
        stack.add(index, tab);
        BrowserTab webView = tab.getOrCreateWebView();
        FrameLayout layer = overlay();
        if (layer == null) {
            return;
        }
        detach(webView);
        if (show) {
            layer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            layer.addView(webView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        layer.setVisibility(android.view.View.VISIBLE);
    }

    /** Closes every on-the-fly tab; their WebViews are destroyed and the overlay is removed. */
    public final void close() {
        ArrayList<TabState> tabs = new ArrayList<>(stack);
        stack.clear();
        for (TabState tab : tabs) {
            BrowserTab webView = tab.webView;
            if (webView != null) {
                detach(webView);
                try {
                    webView.destroy();
                } catch (RuntimeException ignored) {
                    // A WebView that fails to go away is left to the garbage collector.
                }
                tab.webView = null;
            }
        }
        FrameLayout layer = overlay;
        overlay = null;
        if (layer != null) {
            detach(layer);
        }
    }

    /** The frame over the main screen the tabs are shown in, made on first use. */
    private FrameLayout overlay() {
        FrameLayout layer = overlay;
        if (layer != null && layer.getParent() != null) {
            return layer;
        }
        FrameLayout host = activity.rootContainer;
        if (host == null) {
            return null;
        }
        layer = new FrameLayout(activity);
        host.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = layer;
        return layer;
    }

    private static void detach(android.view.View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
