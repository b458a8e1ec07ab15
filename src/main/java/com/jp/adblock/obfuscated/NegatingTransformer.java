package com.jp.adblock.obfuscated;

public final class NegatingTransformer implements Reporter {
    public final OffsetSource source;
    public NegatingTransformer(OffsetSource source) {
        this.source = source;
    }

    @Override
    public Item2 transform(Item2 item) {
        // PassThroughItem values pass unchanged; other items get the source's offset negated.
        if (item instanceof PassThroughItem) return item;

        return new OffsetCornerSize(-this.source.getOffset(), item);
    }
}
