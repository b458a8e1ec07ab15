/*
 * Single-method callback that receives a TabState through onTabChanged.
 */
package com.jp.adblock.obfuscated;

public interface TabEventListener {
    void onTabChanged(TabState tab);
}
