package com.jp.adblock.obfuscated;

/** Told the load progress (0 to 100) of the tab it is set on. */
public interface ProgressChangeListener {
    void onProgressChanged(int progress);
}
