package com.jp.adblock.obfuscated;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

/** The body of an upload answer: how long the server asks to wait before the next request. */
public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /**
     * Reads {"nextRequestWaitMillis": n}; the value may be a number or a numeric string. Other
     * names are skipped, and a missing value counts as 0.
     */
    public static LogResponse fromJson(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        try {
            long wait = 0L;
            json.beginObject();
            while (json.hasNext()) {
                if (json.nextName().equals("nextRequestWaitMillis")) {
                    wait = json.peek() == android.util.JsonToken.STRING
                            ? Long.parseLong(json.nextString()) : json.nextLong();
                } else {
                    json.skipValue();
                }
            }
            json.endObject();
            return new LogResponse(wait);
        } finally {
            json.close();
        }
    }
}
