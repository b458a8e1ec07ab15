package com.jp.adblock.obfuscated;

import java.net.URL;

/**
 * One upload request of the event transport: the endpoint, the batch to send as the body and
 * the optional API key header.
 */
public final class TransportRequest {
    public final URL url;
    public final Object body;
    public final String apiKey;

    public TransportRequest(URL url, Object body, String apiKey) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
    }
}
