package com.jp.adblock.obfuscated

/** The body of one upload request of the event transport: the log requests it carries. */
class LogBatch(@JvmField val logRequests: List<Any?>)
