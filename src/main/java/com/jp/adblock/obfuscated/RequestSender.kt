package com.jp.adblock.obfuscated

import java.io.IOException

/** Sends one upload request of the event transport and gives back the server's answer. */
fun interface RequestSender {
    @Throws(IOException::class)
    fun send(httpRequest: TransportRequest): HttpResult
}
