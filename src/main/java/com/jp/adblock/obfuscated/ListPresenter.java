package com.jp.adblock.obfuscated;

/**
 * Presents a list for a ViewState.
 */
public interface ListPresenter {
}
