package com.jp.adblock.obfuscated;

import java.util.List;

/** Reads the times of a group's timeline events. */
public final class EventTimeline {
    private EventTimeline() {
    }

    /** The group's next event: the one with the earliest time, or null for no events. */
    public static TimelineEvent nextEvent(List events) {
        TimelineEvent next = null;
        for (Object element : events) {
            TimelineEvent event = (TimelineEvent) element;
            if (event != null && (next == null || event.time < next.time)) {
                next = event;
            }
        }
        return next;
    }

    public static Long timeOf(TimelineEvent event) {
        return Long.valueOf(event.time);
    }
}
