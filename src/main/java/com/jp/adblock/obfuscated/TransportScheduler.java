package com.jp.adblock.obfuscated;

/**
 * Schedules the upload of the events stored for one transport context. attempt counts the tries
 * so far; force schedules even when a job for the context is already pending.
 */
public interface TransportScheduler {
    void schedule(Object transportContext, int attempt, boolean force);
}
