package com.jp.adblock.obfuscated;

/**
 * Order in which queued downloads are taken from the database: by priority, highest first
 * (DESC) or lowest first (ASC), then oldest first.
 */
public enum QueueFilter {
    ASC,
    DESC
}
