/*
 * Completes a single typed word from a shared static list, returning the first stored word, in
 * list order, that begins with it.
 */
package com.jp.adblock.obfuscated;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public abstract class WordPrefixIndex {
  public static final ArrayList words = new ArrayList();

  /**
   * Runs under the class lock. Null, empty, or space-containing input returns "", as does a prefix
   * with no match. The prefix is lower-cased with Locale.ROOT, so only lower-case stored words can
   * match; for example, "Ad" becomes "ad" and matches "adblock" but not "Adblock".
   */
  public static synchronized String completeWord(String prefix) {
    if (!TextUtils.isEmpty(prefix) && !prefix.contains(" ")) {
      prefix = prefix.toLowerCase(Locale.ROOT);

      Iterator iterator = words.iterator();

      while(iterator.hasNext()) {
        String word = (String)iterator.next();
        if (word.startsWith(prefix)) {
          return word;
        }
      }

      return "";
    } else {
      return "";
    }
  }
}
