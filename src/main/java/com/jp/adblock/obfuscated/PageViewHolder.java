/*
 * RecyclerView row holder that keeps a WebView alongside the row and looks up the row's title, URL
 * and icon children by resource ids from NPFog.d. It puts click and long-click handlers on the
 * whole row, and each handler receives the row view and this holder.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import np.NPFog;

public final class PageViewHolder extends RecyclerView.ViewHolder {
   public final WebView webView;
   public final TextView titleView;
   public final TextView urlView;
   public final ImageView iconView;

   public PageViewHolder(View itemView, WebView webView) {
      super(itemView);
      this.webView = webView;
      // The casts expect a TextView, a TextView and an ImageView. A view of another type throws
      // ClassCastException, while an id not found leaves the field null.
      View found = itemView.findViewById(NPFog.d(2137922820));
      this.titleView = (TextView)found;
      found = itemView.findViewById(NPFog.d(2137923067));
      this.urlView = (TextView)found;
      found = itemView.findViewById(NPFog.d(2137922821));
      this.iconView = (ImageView)found;
      itemView.setOnClickListener(new ActionClick(3, itemView, this));
      itemView.setOnLongClickListener(new LongClickHandler(0, itemView, this));
   }
}
