package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * A bookmark folder with its child items. Folder id 7 gives the key "folder:7".
 */
public final class FolderEntry extends Item {
   public final ArrayList items;
   public final BookmarkEntry2 folder;

   public FolderEntry(BookmarkEntry2 folder, ArrayList items) {
      super();
      this.folder = folder;
      this.items = items;
   }

   @Override
   public final String getKey() {
      StringBuilder key = new StringBuilder("folder:");
      return key.append(this.folder.id).toString();
   }

   @Override
   public final List getItems() {
      // Returns the stored list itself, so changes made by the caller show up in this entry.
      return this.items;
   }
}
