package com.jp.adblock.obfuscated;

import java.io.Closeable;
import java.io.EOFException;
import java.util.Objects;

/**
 * An HTTP response.
 */
public final class Response implements Closeable {
	
	/**
	 * The request that initiated this HTTP response.
	 */
	public final Request request;
	
	public final ProtocolVersion protocol;
	
	/**
	 * The status message returned by the origin server.
	 */
	public final String message;
	
	/**
	 * The status code returned by the origin server.
	 */
	public final int code;
	
	public final TlsHandshake handshake;
	
	/**
	 * The field names and values of this response.
	 */
	public final Headers headers;
	
	/**
	 * True if the code is in [200..300).
	 */
	public final boolean successful;
	
	public final ResponseBody bodySource;
	public final ResponseExchange exchange;
	
	public final ResponseStream body;
	public final Response networkResponse;
	public final Response cacheResponse;
	public final Response priorResponse;
	public final long sentRequestAtMillis;
	public final long receivedResponseAtMillis;
	public final PoolHolder trailers;
	
	public Response(Request request, ProtocolVersion protocol, String message, int code, TlsHandshake handshake,
			Headers headers, ResponseBody bodySource, ResponseStream body, Response networkResponse,
			Response cacheResponse, Response priorResponse, long sentRequestAtMillis,
			long receivedResponseAtMillis, ResponseExchange exchange, PoolHolder trailers) {
		
		this.request = Objects.requireNonNull(request);
		this.protocol = Objects.requireNonNull(protocol);
		this.message = Objects.requireNonNull(message);
		this.code = code;
		this.handshake = handshake;
		this.headers = headers;
		this.bodySource = Objects.requireNonNull(bodySource);
		this.body = body;
		this.networkResponse = networkResponse;
		this.cacheResponse = cacheResponse;
		this.priorResponse = priorResponse;
		this.sentRequestAtMillis = sentRequestAtMillis;
		this.receivedResponseAtMillis = receivedResponseAtMillis;
		this.exchange = exchange;
		this.trailers = Objects.requireNonNull(trailers);
		this.successful = code >= 200 && code < 300;
	}
	
	/** Returns a builder based on this response. */
	public ResponseBuilder toBuilder() {
		ResponseBuilder builder = new ResponseBuilder(0);
		builder.code = -1;
		builder.bodySource = ResponseBody.EMPTY;
		builder.trailers = PoolHolder.EMPTY;
		builder.request = this.request;
		builder.protocol = this.protocol;
		builder.code = this.code;
		builder.message = this.message;
		builder.handshake = this.handshake;
		builder.headers = this.headers.newBuilder();
		builder.bodySource = this.bodySource;
		builder.body = this.body;
		builder.networkResponse = this.networkResponse;
		builder.cacheResponse = this.cacheResponse;
		builder.priorResponse = this.priorResponse;
		builder.sentRequestAtMillis = this.sentRequestAtMillis;
		builder.receivedResponseAtMillis = this.receivedResponseAtMillis;
		builder.exchange = this.exchange;
		builder.trailers = this.trailers;
		return builder;
	}
	
	@Override
	public void close() {
		this.bodySource.close();
	}
	
	/**
	 * Peeks up to {@code byteCount} bytes from the response body and returns them as a new
	 * response body. Throws {@link EOFException} if the body ends before the bytes already
	 * buffered for the peek have been read.
	 */
	public BufferedResponseBody peekBody(long byteCount) throws EOFException {
		var source = this.bodySource.source().peek();
		var buffer = new DataBuffer();
		source.request(byteCount);
		long bytesToRead = Math.min(byteCount, source.buffer.size);
		long bytesRead;
		while (bytesToRead > 0) {
			bytesRead = source.read(buffer, bytesToRead);
			if (bytesRead == -1) throw new EOFException();
			bytesToRead -= bytesRead;
		}
		
		return new BufferedResponseBody(
			this.bodySource.contentType(),
			buffer.size,
			buffer
		);
	}
	
	@Override
	public String toString() {
		return "Response{"
			+ "protocol=" + protocol
			+ ", code=" + code
			+ ", message=" + message
			+ ", url=" + (RequestUrl) this.request.url
			+ '}';
	}
}
