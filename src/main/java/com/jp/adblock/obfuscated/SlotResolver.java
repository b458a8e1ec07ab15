package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * Looks up the entry for a request id among the loaded items (TaskRunnable kind 1 reads it from
 * its Dispatcher's slot).
 */
public interface SlotResolver {
    Object resolve(Object id, List items);
}
