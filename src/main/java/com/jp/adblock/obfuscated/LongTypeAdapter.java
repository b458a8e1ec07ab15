/*
 * Reads and writes JSON numbers as Long values, and maps JSON null to Java null in both
 * directions.
 */
package com.jp.adblock.obfuscated;

public class LongTypeAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonReader2 reader) {
        // 9 is the null token
        if (reader.peek() == 9) {
            // The null token is consumed so the reader moves past it before returning.
            reader.nextNull();
            return null;
        }

        try {
            return reader.nextLong();
        } catch (NumberFormatException e) {
            // A number that does not parse as a long is rethrown as a JSON syntax error.
            throw new JsonSyntaxError(e);
        }
    }

    @Override
    public final void write(JsonOutputWriter writer, Object value) {
        Number number = (Number) value;
        if (number == null) {
            writer.nullValue();
        } else {
            // Non-integral numbers are truncated by longValue, so 3.9 is written as 3.
            writer.value(number.longValue());
        }
    }
}
