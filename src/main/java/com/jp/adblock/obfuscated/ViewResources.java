package com.jp.adblock.obfuscated;

public final class ViewResources {
    /**
     * Volatile, so a value written on one thread is visible to readers on other threads.
     */
    public volatile EmojiProcessorConfig sessionCache;
    public volatile ErrorInfo renderState;
    public final ContentState resources;

    public ViewResources(ContentState resources) {
        this.resources = resources;
    }
}
