package com.jp.adblock.obfuscated;

import java.util.LinkedHashMap;
import java.util.UUID;

/**
 * Site notifications shown by this process. Each notification's click intent carries
 * currentToken, so a click on a notification from an earlier process (whose token differs)
 * cannot remove an entry of this one.
 */
public final class NotificationTokens {
    /** Shown notifications by key, oldest first. */
    public static final LinkedHashMap<String, PendingNotification> pending = new LinkedHashMap<>();
    public static String currentToken = UUID.randomUUID().toString();

    private NotificationTokens() {
    }
}
