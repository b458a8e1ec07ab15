package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.brop.R;

/**
 * Row holder of the recently closed list: day header, group icon, tab count, joined titles,
 * close time, expand button and remove button. basePaddingStart is the row's own start padding,
 * which binding adds the child indent to.
 */
public final class TabViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView dateHeader;
    public final View contentView;
    public final ImageView iconView;
    public final TextView countView;
    public final TextView titlesView;
    public final TextView dateView;
    public final ImageButton expandButton;
    public final ImageButton actionButton;
    public final int basePaddingStart;

    public TabViewHolder2(View itemView) {
        super(itemView);
        this.dateHeader = itemView.findViewById(R.id.recently_closed_day);
        this.contentView = itemView.findViewById(R.id.recently_closed_content);
        this.iconView = itemView.findViewById(R.id.recently_closed_icon);
        this.countView = itemView.findViewById(R.id.recently_closed_count);
        this.titlesView = itemView.findViewById(R.id.recently_closed_titles);
        this.dateView = itemView.findViewById(R.id.recently_closed_time);
        this.expandButton = itemView.findViewById(R.id.recently_closed_expand);
        this.actionButton = itemView.findViewById(R.id.recently_closed_action);
        this.basePaddingStart = this.contentView.getPaddingStart();
    }
}
