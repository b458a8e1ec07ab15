package com.jp.adblock.obfuscated;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Sequence helpers from kotlin.sequences.SequencesKt.
 */
public final class SequenceHelpers {
    private SequenceHelpers() {
    }

    // Runs the sequence to its end and returns its elements in order.
    public static <T> List<T> toList(Sequence<? extends T> sequence) {
        return SequencesKt.toList(sequence);
    }
}
