package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * A group of timeline events; groups are ordered by their next event.
 */
public final class EventGroup {
    public final List events;

    public EventGroup(List events) {
        this.events = events;
    }
}
