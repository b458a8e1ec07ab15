package com.jp.adblock.obfuscated;

import android.app.PendingIntent;

import java.util.Objects;

/**
 * A session result posted to a session's event sink: a status code (4 means the session was
 * signed out), the intent that can resolve it, if any, and a message, if any.
 */
public final class Event {
    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public Event(int statusCode, PendingIntent resolution, String message) {
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Event)) {
            return false;
        }
        Event that = (Event) other;
        return statusCode == that.statusCode && Objects.equals(resolution, that.resolution)
                && Objects.equals(message, that.message);
    }

    @Override
    public final int hashCode() {
        return (statusCode * 31 + Objects.hashCode(resolution)) * 31 + Objects.hashCode(message);
    }

    @Override
    public final String toString() {
        return "Event(statusCode=" + statusCode + ", resolution=" + resolution + ", message=" + message + ")";
    }
}
