package com.jp.adblock.obfuscated;

import java.nio.ByteBuffer;

/**
 * Holds the state of the emoji currently being read: the root node of the metadata trie,
 * the node being processed and the last code point read.
 */
public final class EmojiReader {

    public final EmojiTrieNode root;
    public EmojiTrieNode current;
    public int index;

    public EmojiTrieNode mark;

    /** Current state; 1 is the initial state. */
    public int state = 1;

    /** Code point previously processed. */
    public int previousCodePoint;

    /**
     * @param root reference to the root node of the metadata trie
     */
    public EmojiReader(EmojiTrieNode root) {
        this.root = root;
        // Reading starts at the root. reset returns here.
        this.current = root;
    }

    /** Resets the state machine to its initial state. */
    public final void reset() {
        // previousCodePoint and mark are left as they were.
        state = 1;
        current = root;
        index = 0;
    }

    /**
     * @return {@code true} if the emoji read so far should be displayed in emoji style
     */
    public final boolean isEmojiStyle() {
        boolean result = false;
        // The current node's metadata may carry an emoji-style flag
        FlatTable table = current.metadata.getTable();
        // An offset of 0 means field 6 is absent, which counts as not emoji style.
        int offset = table.fieldOffset(6);
        if (offset != 0 && ((ByteBuffer) table.buffer).get(offset + table.position) != 0) {
            result = true;
        }

        // A preceding U+FE0F variation selector also means emoji style
        if (previousCodePoint == 65039) {
            result = true;
        }

        return result;
    }
}
