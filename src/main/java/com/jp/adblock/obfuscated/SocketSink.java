/*
 * Sends Buffer contents to a socket's output stream, wrapping every flush, write and close in
 * SocketTimeout enter and exit calls. When exit returns true, an IOException from the call is
 * passed through newTimeoutException, and a call that completed normally also throws that method's
 * result. The ErrorInfo supplies the Socket and an AtomicInteger of shutdown bits that close
 * updates. Every method routes throwables through sneakyThrow, so checked IOExceptions escape
 * without a throws clause.
 */
package com.jp.adblock.obfuscated;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

public final class SocketSink implements Sink {
    public final ErrorInfo connection;
    public final OutputStream outputStream;
    public final SocketTimeout timeout;

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final void close() {
        try {
            OutputStream outputStream = this.outputStream;
            ErrorInfo errorInfo = this.connection;
            SocketTimeout socketTimeout = this.timeout;
            socketTimeout.enter();
            // Set when the output was shut down or the socket closed; only then is a timeout reported.
            boolean checkTimeout = false;
            try {
                try {
                    AtomicInteger atomicInteger = (AtomicInteger) errorInfo.state;
                    Socket socket = (Socket) errorInfo.socket;
                    int i;
                    // A compare-and-set loop sets bit 1 of the shared state. If the bit was
                    // already set, i becomes 0 and close does nothing, so only the first close
                    // acts. Example: state 0 becomes 1, and state 2 becomes 3.
                    while (true) {
                        int current = atomicInteger.get();
                        if ((current & 1) != 0) {
                            i = 0;
                            break;
                        }
                        i = current | 1;
                        if (atomicInteger.compareAndSet(current, i)) {
                            break;
                        }
                    }
                    if (i != 0) {
                        // An i of 3 means bit 2 was already set, so the whole socket is closed. An
                        // i of 1 only half-closes the output, and does nothing if the socket is
                        // already closed or its output is already shut.
                        if (i != 3) {
                            if (!socket.isClosed() && !socket.isOutputShutdown()) {
                                // Pending bytes are flushed before the half-close; if the socket
                                // does not support shutdownOutput, the stream is closed instead.
                                outputStream.flush();
                                try {
                                    socket.shutdownOutput();
                                } catch (UnsupportedOperationException unused) {
                                    outputStream.close();
                                }
                                checkTimeout = true;
                            }
                        } else {
                            socket.close();
                            checkTimeout = true;
                        }
                    }
                } catch (IOException e) {
                    // When exit reports true, the IOException becomes the cause of a timeout
                    // exception; otherwise it propagates unchanged.
                    throw socketTimeout.exit() ? socketTimeout.newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                socketTimeout.exit();
                throw e;
            }
            if (checkTimeout) {
                if (socketTimeout.exit()) {
                    throw socketTimeout.newTimeoutException(null);
                }
            } else {
                socketTimeout.exit();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * getOutputStream throws IOException when the socket is closed or not connected, so
     * construction fails in that case.
     */
    public SocketSink(ErrorInfo errorInfo) throws IOException {
        this.connection = errorInfo;
        Socket s = (Socket) errorInfo.socket;
        this.outputStream = s.getOutputStream();
        this.timeout = new SocketTimeout(s);
    }

    @Override
    public final void flush() {
        try {
            SocketTimeout socketTimeout = this.timeout;
            socketTimeout.enter();
            try {
                try {
                    this.outputStream.flush();
                } catch (IOException e) {
                    throw socketTimeout.exit() ? socketTimeout.newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                socketTimeout.exit();
                throw e;
            }
            // A flush that completed still throws when exit reports true.
            if (socketTimeout.exit()) {
                throw socketTimeout.newTimeoutException(null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        return "sink(" + ((Socket) this.connection.socket) + ")";
    }

    @Override
    public final void write(Buffer buffer, long j) {
        try {
            // Checks j against buffer.size before anything is written.
            CompatUtils.checkOffsetAndCount(buffer.size, 0L, j);
            while (j > 0) {
                SocketTimeout socketTimeout = this.timeout;
                socketTimeout.throwIfReached();
                Segment segment = buffer.head;
                // Each pass writes at most the readable bytes of the head segment. Example: j of
                // 10000 with 8192 readable in the head writes 8192, then up to 1808 from the next
                // segment.
                int min = (int) Math.min(j, segment.limit - segment.pos);
                socketTimeout.enter();
                try {
                    try {
                        this.outputStream.write(segment.data, segment.pos, min);
                    } catch (IOException e) {
                        throw socketTimeout.exit() ? socketTimeout.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    socketTimeout.exit();
                    throw e;
                }
                if (socketTimeout.exit()) {
                    throw socketTimeout.newTimeoutException(null);
                }
                // pos moves forward, and j and buffer.size drop, by the same count, which keeps
                // the buffer consistent. A head segment read up to its limit is popped and
                // recycled to the pool.
                int i = segment.pos + min;
                segment.pos = i;
                long j2 = min;
                j -= j2;
                buffer.size -= j2;
                if (i == segment.limit) {
                    buffer.head = segment.pop();
                    SegmentPool.recycle(segment);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
