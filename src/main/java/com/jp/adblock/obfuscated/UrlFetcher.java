package com.jp.adblock.obfuscated;

import android.content.Context;
import android.webkit.MimeTypeMap;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * MIME types of downloads and files, also as a server names them.
 */
public final class UrlFetcher {
    /** Types that say nothing about the content, so the file name tells more. */
    private static final Set<String> GENERIC_TYPES = new HashSet<>(Arrays.asList(
            "application/octet-stream", "binary/octet-stream", "application/force-download",
            "application/x-download", "application/download", "application/unknown", "*/*"));

    private UrlFetcher() {
    }

    /** The type for the extension of the file name, or null. */
    public static String mimeTypeOf(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /** The type of what the URL names, from its extension, or defaultType. */
    public static String typeOf(String url, String defaultType) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String type = extension == null || extension.isEmpty() ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        return type == null ? defaultType : type;
    }

    /**
     * The type a download is saved with: the given one, unless it is generic (or missing) and the
     * file name's extension names a better one.
     */
    public static String resolveMimeType(String fileName, String mimeType) {
        String given = mimeType == null ? "" : mimeType.trim().toLowerCase(Locale.ROOT);
        if (!given.isEmpty() && !GENERIC_TYPES.contains(given)) {
            return mimeType;
        }
        String guessed = mimeTypeOf(fileName);
        if (guessed != null) {
            return guessed;
        }
        return given.isEmpty() ? "application/octet-stream" : mimeType;
    }

    /**
     * Asks the server what the URL holds and returns its MIME type ("image/png"; null when the
     * response names none), without reading the body; a failed response throws.
     */
    public static String fetch(Context context, String url) throws IOException {
        OkHttpClient client = (OkHttpClient) FileNameResolver.script.getValue();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            ResponseBody body = response.body();
            MediaType type = body == null ? null : body.contentType();
            return type == null ? null : type.type() + "/" + type.subtype();
        }
    }
}
