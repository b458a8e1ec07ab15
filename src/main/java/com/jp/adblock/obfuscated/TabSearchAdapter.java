package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Adapter of the sites sheet. items are site groups (ContentInfo2), with null standing for the
 * divider between the multi-tab sites and the single-tab ones (see ActionTask). A click hands the
 * group to clickAction, a long click to listener.
 */
public final class TabSearchAdapter extends RecyclerView.Adapter<TabSearchViewHolder> {
    public final TabMenuHost host;
    public final Mapper clickAction;
    public final Mapper listener;
    public List items = Collections.EMPTY_LIST;

    public TabSearchAdapter(TabMenuHost host, Mapper clickAction, Mapper listener) {
        this.host = host;
        this.clickAction = clickAction;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return this.items.get(position) == null ? 1 : 0;
    }

    @Override
    public final TabSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return TabSearchViewHolder.createDivider(parent);
        }
        final TabSearchViewHolder holder = TabSearchViewHolder.createRow(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object group = CollectionUtils.getOrNull(holder.getBindingAdapterPosition(), items);
                if (group != null) {
                    clickAction.map(group);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new LongClickHandler(6, this, holder));
        return holder;
    }

    @Override
    public final void onBindViewHolder(TabSearchViewHolder holder, int position) {
        ContentInfo2 group = (ContentInfo2) this.items.get(position);
        if (group == null) {
            return;
        }
        holder.titleView.setText(group.name);
        int count = group.tabs.size();
        holder.countView.setText(this.host.formatCount(count));
        TabState iconTab = TabMenuHost.faviconTab(group);
        if (iconTab != null) {
            CardViewHolder.setFavicon(holder.iconView, iconTab);
        } else {
            holder.iconView.setImageDrawable(null);
        }
    }
}
