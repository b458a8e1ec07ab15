package com.jp.adblock.obfuscated;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Reads data: URLs (RFC 2397), as pages hand them to the download handler.
 */
public final class DataUrlUtils {
    /** A decoded data: URL. */
    public static final class DataUrl {
        /** The declared media type, "text/plain;charset=US-ASCII" when none is given. */
        public final String mimeType;
        public final byte[] data;

        public DataUrl(String mimeType, byte[] data) {
            this.mimeType = mimeType;
            this.data = data;
        }
    }

    private DataUrlUtils() {
    }

    /**
     * Decodes "data:[type][;base64],payload". Returns null when url is not a data: URL, has no
     * comma, or its base64 payload is invalid.
     */
    public static DataUrl parseDataUrl(String url) {
        if (url == null || !url.regionMatches(true, 0, "data:", 0, 5)) {
            return null;
        }
        int comma = url.indexOf(',');
        if (comma < 0) {
            return null;
        }
        String header = url.substring(5, comma);
        String payload = url.substring(comma + 1);
        boolean base64 = false;
        if (header.toLowerCase(Locale.ROOT).endsWith(";base64")) {
            base64 = true;
            header = header.substring(0, header.length() - 7);
        }
        String mimeType = header.isEmpty() ? "text/plain;charset=US-ASCII" : header;
        byte[] raw = percentDecode(payload);
        if (!base64) {
            return new DataUrl(mimeType, raw);
        }
        try {
            return new DataUrl(mimeType, Base64.decode(raw, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** %XY escapes become the byte XY; a malformed escape is kept as written. */
    public static byte[] percentDecode(String text) {
        byte[] in = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream(in.length);
        for (int i = 0; i < in.length; i++) {
            byte b = in[i];
            if (b == '%' && i + 2 < in.length) {
                int high = Character.digit(in[i + 1], 16);
                int low = Character.digit(in[i + 2], 16);
                if (high >= 0 && low >= 0) {
                    out.write((high << 4) | low);
                    i += 2;
                    continue;
                }
            }
            out.write(b);
        }
        return out.toByteArray();
    }
}
