package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * A List that is also an IterableSource; it adds no members.
 */
public interface TypedList extends List, IterableSource {
}
