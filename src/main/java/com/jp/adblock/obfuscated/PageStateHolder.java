package com.jp.adblock.obfuscated;

import androidx.lifecycle.MutableLiveData;

/** The page state of the visible tab, published by its chrome client for observers on the main thread. */
public final class PageStateHolder {
    public static final MutableLiveData<PageState> state = new MutableLiveData<>();

    private PageStateHolder() {
    }
}
