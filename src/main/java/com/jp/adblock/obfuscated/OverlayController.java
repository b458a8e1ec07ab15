package com.jp.adblock.obfuscated;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.oh.bro.activity.MainActivity;

import java.util.ArrayList;

/**
 * A layer over the main screen's content frame for indicators that must stay above the tabs.
 * Its one item is the offline line: a thin red line along the top edge, shown while the default
 * network cannot reach the internet. Before each frame the layer is moved back on top, since tabs
 * and panels are added to the frame after it. onDestroy releases it.
 */
public final class OverlayController {
    public final MainActivity activity;
    public final FrameLayout overlayView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The indicator views in the layer. */
    public final ArrayList<View> items = new ArrayList<>();
    public final ConnectivityManager.NetworkCallback callback;
    public final ViewTreeObserver.OnPreDrawListener preDrawListener;
    public boolean released;
    private final View offlineLine;

    public OverlayController(MainActivity activity, FrameLayout host) {
        this.activity = activity;
        FrameLayout layer = new FrameLayout(activity);
        // The layer only shows; touches go through to the content below.
        layer.setClickable(false);
        layer.setFocusable(false);
        host.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.overlayView = layer;
        View line = new View(activity);
        line.setBackgroundColor(0xffe53935);
        int height = Math.max(1, Math.round(3 * activity.getResources().getDisplayMetrics().density));
        layer.addView(line, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        this.offlineLine = line;
        items.add(line);
        updateOffline();
        this.callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                handler.post(OverlayController.this::updateOffline);
            }

            @Override
            public void onLost(Network network) {
                handler.post(OverlayController.this::updateOffline);
            }
        };
        ConnectivityWatcher.get().register(activity, callback);
        this.preDrawListener = () -> {
            ViewGroup parent = layer.getParent() instanceof ViewGroup ? (ViewGroup) layer.getParent() : null;
            if (!released && parent != null && parent.indexOfChild(layer) != parent.getChildCount() - 1) {
                layer.bringToFront();
            }
            return true;
        };
        layer.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    private void updateOffline() {
        if (released) {
            return;
        }
        offlineLine.setVisibility(IntentUrls.read(activity) ? View.GONE : View.VISIBLE);
    }
}
