package com.jp.adblock.obfuscated;

public interface Mapper extends Transformer {
    /**
     * Single-method mapping contract; input and result types are unchecked.
     */
    Object map(Object obj);
}
