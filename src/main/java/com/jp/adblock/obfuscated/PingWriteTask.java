/*
 * When invoked, writes one ping carrying the two stored values through the connection's writer,
 * passing true as the third argument. An IOException closes the connection with PROTOCOL_ERROR for
 * both codes. The result is always Unit, so a failure shows only through the close.
 */
package com.jp.adblock.obfuscated;

import java.io.IOException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PingWriteTask implements Function0 {
    public final Connection connection;
    public final int payload1;
    public final int payload2;

    public PingWriteTask(Connection connection, int payload1, int payload2) {
        this.connection = connection;
        this.payload1 = payload1;
        this.payload2 = payload2;
    }

    @Override
    public final Object invoke() {
        Connection connection = this.connection;
        int payload1 = this.payload1;
        int payload2 = this.payload2;
        try {
            connection.writer.ping(payload1, payload2, true);
        } catch (IOException ioException) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            connection.closeWithError(errorCode, errorCode, ioException);
        }

        return Unit.INSTANCE;
    }
}
