package com.jp.adblock.obfuscated;

import java.util.Random;

/**
 * Abstract ProviderBase, built with 0, whose subclasses supply the default Random.
 */
public abstract class RandomProvider extends ProviderBase {

    public abstract Random getDefaultRandom();

    public RandomProvider() {
        super(0);
    }
}
