/*
 * Converts a UUID to and from its JSON string form, with JSON null mapping to a null UUID in both
 * directions.
 */
package com.jp.adblock.obfuscated;

import java.util.UUID;

public class UuidTypeAdapter extends JsonTypeAdapter {
    @Override // com.jp.adblock.obfuscated.JsonTypeAdapter
    public final Object read(JsonReader2 jsonReader2) {
        // 9 is the null token.
        if (jsonReader2.peek() == 9) {
            jsonReader2.nextNull();
            return null;
        }
        String text = jsonReader2.nextString();
        try {
            return UUID.fromString(text);
        } catch (IllegalArgumentException e) {
            // Text that is not a valid UUID is rethrown as JsonFormatException, naming the text
            // and the reader's path and keeping the original exception as the cause.
            throw new JsonFormatException(StringFormatter.concat("Failed parsing '", text, "' as UUID; at path ") + jsonReader2.getPath(true), e);
        }
    }

    @Override // com.jp.adblock.obfuscated.JsonTypeAdapter
    public final void write(JsonWriter jsonWriter, Object obj) {
        UUID uuid = (UUID) obj;
        // A null UUID is written as a JSON null value.
        jsonWriter.value(uuid == null ? null : uuid.toString());
    }
}
