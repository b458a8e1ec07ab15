package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners notified together; the list is also the lock that guards it.
 */
public final class ListGuard {
    public final List listeners = new ArrayList();
}
