/*
 * Holds a ContentState along with two volatile slots, so values set on one thread are seen by
 * other threads.
 */
package com.jp.adblock.obfuscated;

import androidx.emoji2.text.MetadataRepo;

public final class ViewResources {
    public volatile EmojiProcessorConfig sessionCache;
    public volatile MetadataRepo renderState;
    public final ContentState resources;

    public ViewResources(ContentState resources) {
        this.resources = resources;
    }
}
