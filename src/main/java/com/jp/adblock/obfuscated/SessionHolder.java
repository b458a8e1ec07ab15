package com.jp.adblock.obfuscated;

/**
 * Holds the sink that session events are posted to.
 */
public final class SessionHolder {
    public final EventSink eventBus;

    public SessionHolder(EventSink eventBus) {
        this.eventBus = eventBus;
    }

    public interface EventSink {
        void post(Object event);
    }
}
