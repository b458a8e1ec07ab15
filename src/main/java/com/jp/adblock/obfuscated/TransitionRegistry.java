package com.jp.adblock.obfuscated;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Scene roots with a transition about to start, and per thread the transitions running under
 * each scene root.
 */
public final class TransitionRegistry {
    public static final ArrayList<ViewGroup> pendingRoots = new ArrayList<>();

    private static final ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<?>>>> runningTransitions = new ThreadLocal<>();

    private TransitionRegistry() {
    }

    /** This thread's map from scene root to its running transitions, made again once collected. */
    public static ArrayMap<ViewGroup, ArrayList<?>> getRunningTransitions() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<?>>> reference = runningTransitions.get();
        ArrayMap<ViewGroup, ArrayList<?>> map = reference != null ? reference.get() : null;
        if (map == null) {
            map = new ArrayMap<>();
            runningTransitions.set(new WeakReference<>(map));
        }
        return map;
    }
}
