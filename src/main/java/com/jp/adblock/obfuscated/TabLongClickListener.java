package com.jp.adblock.obfuscated;

/** What a long press on a tab's menu entry does (BrowserMenuController.listener, LongClickHandler2). */
public interface TabLongClickListener {
    void onTabLongClick(boolean privateTab, BrowserTab tab);
}
