/*
 * Updates three menu items of MainMenuAdapter from a PageState. It finds each by id
 * ("refresh_stop", "forward", "back") with a linear scan that stops at the first match. It changes
 * that item and notifies the adapter at its index with a fresh payload object. Any id not in the
 * list is skipped without error.
 */
package com.jp.adblock.obfuscated;

import com.oh.brop.R;

import java.util.ArrayList;

public final class NavigationStateObserver implements Callback {
   public final MainMenuAdapter adapter;

   public NavigationStateObserver(MainMenuAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void accept(Object value) {
      PageState state = (PageState) value;
      MainMenuAdapter adapter = this.adapter;
      ArrayList items = adapter.items;

      MenuItem2 refreshItem = null;
      int size = items.size();
      for (int i = 0; i < size; i++) {
         MenuItem2 item = (MenuItem2) items.get(i);
         if (StringUtils.areEqual(item.id, "refresh_stop")) {
            refreshItem = item;
            break;
         }
      }

      if (refreshItem != null) {
         // While the page is loading, the item stops instead of refreshing
         int progress = state.progress;
         // For example, progress 50 shows the stop label and close icon, while 2, 98 or 100 show
         // refresh.
         if (3 <= progress && progress < 98) {
            refreshItem.stringRes = R.string.stop;
            refreshItem.iconRes = R.drawable.ic_close_black_24dp;
         } else {
            refreshItem.stringRes = R.string.refresh;
            refreshItem.iconRes = R.drawable.ic_refresh_black_24dp;
         }

         adapter.notifyItemChanged(items.indexOf(refreshItem), new Object());
      }

      MenuItem2 forwardItem = null;
      int forwardSize = items.size();
      for (int i = 0; i < forwardSize; i++) {
         MenuItem2 item = (MenuItem2) items.get(i);
         if (StringUtils.areEqual(item.id, "forward")) {
            forwardItem = item;
            break;
         }
      }

      if (forwardItem != null) {
         // Forward and back are only enabled or disabled here, never removed, mirroring
         // canGoForward and canGoBack.
         forwardItem.isEnabled = state.canGoForward;
         adapter.notifyItemChanged(items.indexOf(forwardItem), new Object());
      }

      MenuItem2 backItem = null;
      int backSize = items.size();
      for (int i = 0; i < backSize; i++) {
         MenuItem2 item = (MenuItem2) items.get(i);
         if (StringUtils.areEqual(item.id, "back")) {
            backItem = item;
            break;
         }
      }

      if (backItem != null) {
         backItem.isEnabled = state.canGoBack;
         adapter.notifyItemChanged(items.indexOf(backItem), new Object());
      }
   }
}
