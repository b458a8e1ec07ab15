/*
 * Handles clicks on a card in a tab list, with the job picked by an action code fixed at
 * construction. Each click reads the item the holder shows at that moment. Code 0 selects the
 * card's tab or opens its folder panel, and code 1 closes the card's tab. Any other code builds a
 * shortcut from the tab's title, URL, web view and incognito flag through the host's activity.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

import com.oh.bro.activity.MainActivity;

public final class ActionClickListener3 implements View.OnClickListener {
   public final int action;
   public final CardViewHolder owner;
   public final TabMenuHost presenter;

   public ActionClickListener3(CardViewHolder owner, TabMenuHost presenter, int action) {
      this.action = action;
      this.owner = owner;
      this.presenter = presenter;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      ChildItem childItem = null;
      TabMenuHost presenter = this.presenter;
      CardViewHolder owner = this.owner;
      switch (action) {
         case 0: {
            // Only tab items and folder entries are handled; any other non-null item throws, while
            // a null item does nothing.
            Item entry = owner.getItem();
            if (entry instanceof ChildItem) {
               presenter.tabManager.selectTab((TabState) ((ChildItem) entry).tab, true);
            } else if (entry instanceof FolderEntry) {
               presenter.openFolderPanel(((FolderEntry) entry).folder, owner.itemView);
            } else if (entry != null) {
               ErrorThrower.throwUnsupported();
            }
            return;
         }
         case 1: {
            Item entry = owner.getItem();
            if (entry instanceof ChildItem) {
               childItem = (ChildItem) entry;
            }

            if (childItem != null) {
               presenter.tabManager.closeTab((TabState) childItem.tab, false, true);
            }
            return;
         }
         default: {
            Item entry = owner.getItem();
            if (entry instanceof ChildItem) {
               childItem = (ChildItem) entry;
            }

            if (childItem != null) {
               TabState tab = (TabState) childItem.tab;
               if (tab != null) {
                  MainActivity activity = presenter.activity;
                  String title = tab.getTitle();
                  // A missing title or URL is passed as an empty string, so the shortcut call
                  // never gets null for either.
                  String safeTitle = title == null ? "" : title;
                  String url = tab.getUrl();
                  CoroutineLauncher.createShortcut(activity, null, safeTitle, url == null ? "" : url, tab.webView, tab.incognito, null);
               }
            }
            return;
         }
      }
   }
}
