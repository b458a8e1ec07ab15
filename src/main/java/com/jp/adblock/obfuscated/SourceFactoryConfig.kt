package com.jp.adblock.obfuscated

/**
 * The event transport's upload backend settings: the read timeout of a request in milliseconds
 * and the encoder of the request bodies.
 */
class SourceFactoryConfig(
    @JvmField val readTimeout: Int,
    @JvmField val encoder: EncoderHolder,
)

/** Holds the configuration (a Holder2Cfg) that each request body's JSON encoder is built from. */
class EncoderHolder(@JvmField val config: Any)
