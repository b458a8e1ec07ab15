package com.jp.adblock.obfuscated;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.bro.activity.MainActivity;

/**
 * Keeps the home page's concat adapter in step with the wanted sections (kind 1): an adapter
 * that is no longer wanted, or sits at the wrong place, is taken out here.
 */
public final class AdapterSync {
    public final int kind;
    public final MainActivity activity;

    public AdapterSync(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void removeAdapter(Object adapter) {
        activity.homeSectionsAdapter.removeAdapter((RecyclerView.Adapter) adapter);
    }
}
