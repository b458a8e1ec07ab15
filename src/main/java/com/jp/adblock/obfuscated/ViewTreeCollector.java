package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a view and everything under it, parents before their children.
 */
public final class ViewTreeCollector {
    private ViewTreeCollector() {
    }

    public static List<View> collectViews(View root) {
        ArrayList<View> views = new ArrayList<>();
        ArrayList<View> pending = new ArrayList<>();
        pending.add(root);
        while (!pending.isEmpty()) {
            View view = pending.remove(pending.size() - 1);
            views.add(view);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                // Added in reverse so children come out in their drawing order.
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    pending.add(group.getChildAt(i));
                }
            }
        }
        return views;
    }
}
