package com.jp.adblock.obfuscated

/**
 * How Holder2Enc writes objects as JSON: the encoder of each object class (it adds the object's
 * fields), the encoder of each class written as a single value, the encoder for any other class,
 * and whether null fields are left out.
 */
class Holder2Cfg(
    @JvmField val objectEncoders: Map<Class<*>, ObjectEncoder>,
    @JvmField val valueEncoders: Map<Class<*>, ValueEncoder>,
    @JvmField val fallbackEncoder: ObjectEncoder,
    @JvmField val ignoreNullValues: Boolean,
)

/** Writes the fields of an object through Holder2Enc.add. */
fun interface ObjectEncoder {
    fun encode(value: Any, context: Holder2Enc)
}

/** Writes an object as one JSON value through Holder2Enc.add. */
fun interface ValueEncoder {
    fun encode(value: Any, context: Holder2Enc)
}

/** An object that no encoder can write. */
class SerializationError(message: String) : RuntimeException(message)
