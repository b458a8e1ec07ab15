package com.jp.adblock.obfuscated;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

/**
 * The speed dial of the home page: its header sits first among the home sections (as the one
 * item of headerAdapter); onChanged re-syncs the sections whenever the speed dial changes.
 */
public final class ViewController {
    public final LayoutInflater inflater;
    public final RecyclerView recycler;
    public final Function0 onChanged;
    public final SectionAdapter headerAdapter;

    public ViewController(LayoutInflater inflater, RecyclerView recycler, Function0 onChanged) {
        this.inflater = inflater;
        this.recycler = recycler;
        this.onChanged = onChanged;
        LinearLayout header = new LinearLayout(inflater.getContext());
        header.setOrientation(LinearLayout.VERTICAL);
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        SectionAdapter adapter = new SectionAdapter(header);
        adapter.visible = true;
        this.headerAdapter = adapter;
    }
}
