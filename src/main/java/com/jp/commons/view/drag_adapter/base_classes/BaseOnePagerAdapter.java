/*
 * Abstract adapter contract built on ItemTouchCallback, covering selection and search modes,
 * filtering, a menu view, clipboard clearing and a listener told of folder changes with the new
 * BookmarkEntry.
 */
package com.jp.commons.view.drag_adapter.base_classes;

import android.view.View;
import android.widget.Filter;

import com.jp.adblock.obfuscated.BookmarkEntry;
import com.jp.adblock.obfuscated.ItemTouchCallback;

public abstract class BaseOnePagerAdapter extends ItemTouchCallback {
	abstract public void clearClipboard();
	abstract public boolean isInSelectionMode();
	abstract public void setInSelectionMode(boolean inSelectionModeNew);
	abstract public Filter getFilter();
	abstract public void setFolderListener(FolderListener folderListener);
	abstract public void setIsInSearchMode(boolean isInSearchMode);
	abstract public View getMenu();
	public interface FolderListener {
		void onFolderChanged(BookmarkEntry newItem);
	}
}
