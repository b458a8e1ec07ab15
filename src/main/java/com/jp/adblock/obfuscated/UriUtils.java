package com.jp.adblock.obfuscated;

import android.net.Uri;
import android.provider.MediaStore;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * URI helpers: parsing without exceptions, the origin of a URL, media store URIs.
 */
public final class UriUtils {
    private UriUtils() {
    }

    /** The parsed URI, or null when the text is null or no valid URI. */
    public static URI parseOrNull(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new URI(text);
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /** scheme://host, with :port when the URI names one, e.g. "https://example.com:8443". */
    public static String origin(URI uri) {
        StringBuilder origin = new StringBuilder();
        origin.append(uri.getScheme()).append("://").append(uri.getHost());
        if (uri.getPort() != -1) {
            origin.append(':').append(uri.getPort());
        }
        return origin.toString();
    }

    /** Whether the URI points into the media store (content://media/...). */
    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }
}
