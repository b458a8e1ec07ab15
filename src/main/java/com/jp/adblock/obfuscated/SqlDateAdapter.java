/*
 * JSON adapter that writes java.sql.Date values as text in the pattern "MMM d, yyyy" and parses
 * that pattern back. FACTORY supplies it only for that exact raw type and returns null for any
 * other type. SimpleDateFormat is not thread-safe, so formatting and parsing each hold the
 * adapter's lock.
 */
package com.jp.adblock.obfuscated;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateAdapter extends JsonTypeAdapter {
    public static final JsonTypeAdapterFactory FACTORY = new JsonTypeAdapterFactory() {
        @Override
        public final JsonTypeAdapter create(JsonMapper mapper, TypeKey typeKey) {
            // An exact class match, so subclasses of java.sql.Date are not handled here.
            if (typeKey.rawType == Date.class) {
                return new SqlDateAdapter(0);
            }
            return null;
        }
    };
    /**
     * Built with the default locale and time zone, so month names follow the device locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {
    }

    public SqlDateAdapter(int i) {
        this();
    }

    @Override
    public final void write(JsonStreamWriter jsonWriter, Object obj) {
        Date date = (Date) obj;
        if (date == null) {
            jsonWriter.writeNull();
            return;
        }
        String text;
        synchronized (this) {
            text = this.format.format(date);
        }
        jsonWriter.writeString(text);
    }

    @Override
    public final Object read(JsonStreamReader jsonReader) {
        // A null token is consumed and yields null instead of a date.
        if (jsonReader.peekToken() == 9) {
            jsonReader.consumeNull();
            return null;
        }
        String text = jsonReader.readString();
        Date date;
        synchronized (this) {
            TimeZone timeZone = this.format.getTimeZone();
            try {
                java.util.Date parsed = this.format.parse(text);
                // Keeps only the epoch milliseconds of the parsed java.util.Date.
                date = new Date(parsed.getTime());
            } catch (ParseException e) {
                // The error message names the text and the reader's path.
                throw new JsonSyntaxError("Failed parsing '" + text + "' as SQL Date; at path " + jsonReader.getPath(true), e);
            } finally {
                this.format.setTimeZone(timeZone);
            }
        }
        return date;
    }
}
