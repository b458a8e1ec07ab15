package com.jp.adblock.obfuscated;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Steps of the open-tabs part of the local suggestion search, which pairs each tab with its match
 * score: kind 1 keeps the pairs that matched (score above 0), kind 2 takes the tab out of a pair.
 */
public final class TabLambda implements Function1 {
    public final int kind;

    public TabLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        Pair pair = (Pair) value;
        switch (this.kind) {
            case 1: {
                if (pair == null) {
                    return Boolean.FALSE;
                }
                Integer score = (Integer) pair.getSecond();
                return Boolean.valueOf(score != null && score.intValue() > 0);
            }
            default:
                return pair.getFirst();
        }
    }
}
