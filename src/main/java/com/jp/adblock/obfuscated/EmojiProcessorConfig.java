package com.jp.adblock.obfuscated;

/**
 * What the emoji loader keeps once the metadata has loaded: the metadata itself, the span
 * factory, the glyph checker and the set of code points excluded from emoji styling.
 */
public final class EmojiProcessorConfig {
    public final Object metadata;
    public final Object spanFactory;
    public final Object glyphChecker;
    public final Object exclusions;

    public EmojiProcessorConfig(Object metadata, Object spanFactory, Object glyphChecker, Object exclusions) {
        this.metadata = metadata;
        this.spanFactory = spanFactory;
        this.glyphChecker = glyphChecker;
        this.exclusions = exclusions;
    }
}
