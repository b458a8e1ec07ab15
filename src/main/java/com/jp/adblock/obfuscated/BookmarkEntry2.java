/*
 * Converts lists of bookmark entries, each an id, a title and a parent id, to and from a JSON
 * array of objects using Gson's streaming reader and writer. readList and writeList use the same
 * three field names. A list written by writeList therefore reads back with the same entries,
 * except entries whose id is null or empty, which readList drops.
 */
package com.jp.adblock.obfuscated;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public final class BookmarkEntry2 {
    public final String id;
    public String title;
    public String parentId;

    public BookmarkEntry2(String id, String title, String parentId) {
        this.id = id;
        this.title = title;
        this.parentId = parentId;
    }

    /**
     * Reads one array of objects, skipping unknown fields and leaving a field unset when its JSON
     * value is null. An entry is kept only when its id is non-empty, and a missing title becomes
     * an empty string. For example, {"id":"a"} yields an entry with title "" and parentId null,
     * while {"title":"x"} is dropped.
     */
    public static final ArrayList readList(JsonReader jsonReader) throws JsonSyntaxException, IOException {
        ArrayList list = new ArrayList();
        jsonReader.beginArray();

        while (jsonReader.hasNext()) {
            jsonReader.beginObject();
            String id = null;
            String title = null;
            String parentId = null;

            while (jsonReader.hasNext()) {
                String field = jsonReader.nextName();
                // The null token must be consumed here, because Gson's nextString throws when the
                // next token is NULL.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }

                switch (field) {
                    case "id":
                        id = jsonReader.nextString();
                        continue;
                    case "title":
                        title = jsonReader.nextString();
                        continue;
                    case "parentId":
                        parentId = jsonReader.nextString();
                        continue;
                }

                // Reached only for names other than the three known fields; skipValue consumes the
                // whole value, nested or not, so the reader stays in step for the next name.
                jsonReader.skipValue();
            }
            jsonReader.endObject();

            if (id != null && id.length() != 0) {
                list.add(new BookmarkEntry2(id, title == null ? "" : title, parentId));
            }
        }

        jsonReader.endArray();
        return list;
    }

    /**
     * Each element is cast to BookmarkEntry2, so the collection must hold only those. A null title
     * or parentId is written through JsonWriter.value(String), which emits a JSON null.
     */
    public static final void writeList(JsonWriter jsonWriter, Collection bookmarkEntries) throws IOException {
        JsonWriter writer = jsonWriter;
        writer.beginArray();
        for (Object element : bookmarkEntries) {
            BookmarkEntry2 it = (BookmarkEntry2) element;
            writer.beginObject();
            writer.name("id");
            writer.value(it.id);
            writer.name("title");
            writer.value(it.title);
            writer.name("parentId");
            writer.value(it.parentId);
            writer.endObject();
        }
        writer.endArray();
    }
}
