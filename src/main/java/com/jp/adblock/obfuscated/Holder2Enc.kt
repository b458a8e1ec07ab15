package com.jp.adblock.obfuscated

import android.util.Base64
import android.util.JsonWriter
import java.io.Writer

/**
 * Writes an object graph as JSON to writer. Strings, numbers, booleans, byte arrays (base64),
 * arrays, collections and maps are written directly; other classes through the value encoder or
 * object encoder registered for them, or the fallback encoder. finish flushes what was written.
 */
class Holder2Enc(
    @JvmField val writer: Writer,
    @JvmField val objectEncoders: Map<Class<*>, ObjectEncoder>,
    @JvmField val valueEncoders: Map<Class<*>, ValueEncoder>,
    @JvmField val fallbackEncoder: ObjectEncoder,
    @JvmField val ignoreNullValues: Boolean,
) {
    private val json = JsonWriter(writer)

    /** Writes value as the document's top-level value. */
    fun encode(value: Any?): Holder2Enc = add(value)

    /** Writes a field of the object being encoded; a null value is left out when ignoreNullValues. */
    fun add(name: String, value: Any?): Holder2Enc {
        if (value == null && ignoreNullValues) return this
        json.name(name)
        return add(value)
    }

    /** Writes one value. */
    fun add(value: Any?): Holder2Enc {
        when (value) {
            null -> json.nullValue()
            is String -> json.value(value)
            is Boolean -> json.value(value)
            is Double -> json.value(value)
            is Float -> json.value(value.toDouble())
            is Number -> json.value(value.toLong())
            is Char -> json.value(value.toString())
            is Enum<*> -> json.value(value.name)
            is ByteArray -> json.value(Base64.encodeToString(value, Base64.NO_WRAP))
            is Array<*> -> {
                json.beginArray()
                for (item in value) add(item)
                json.endArray()
            }
            is Iterable<*> -> {
                json.beginArray()
                for (item in value) add(item)
                json.endArray()
            }
            is Map<*, *> -> {
                json.beginObject()
                for ((key, item) in value) add(key.toString(), item)
                json.endObject()
            }
            else -> {
                val valueEncoder = valueEncoders[value.javaClass]
                if (valueEncoder != null) {
                    valueEncoder.encode(value, this)
                } else {
                    json.beginObject()
                    (objectEncoders[value.javaClass] ?: fallbackEncoder).encode(value, this)
                    json.endObject()
                }
            }
        }
        return this
    }

    fun finish() {
        json.flush()
    }
}
