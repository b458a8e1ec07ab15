/*
 * Contract deciding whether two ArrayLists should be treated as equal.
 */
package com.jp.adblock.obfuscated;

import java.util.ArrayList;

public interface ListComparator {
   boolean areListsEqual(ArrayList first, ArrayList second);
}
