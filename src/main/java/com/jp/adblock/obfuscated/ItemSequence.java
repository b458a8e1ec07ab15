package com.jp.adblock.obfuscated;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * The app's sequence type (TreeWalker, LineSequence, FilteringSequence...): a kotlin Sequence,
 * so it also goes where a Sequence is taken (SequencesKt.constrainOnce).
 */
public interface ItemSequence extends Sequence {
    @Override
    Iterator iterator();
}
