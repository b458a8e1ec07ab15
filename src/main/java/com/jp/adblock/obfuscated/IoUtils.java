package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.logging.Logger;

import okhttp3.internal.Util;
import okhttp3.internal.concurrent.TaskLoggerKt;
import okhttp3.internal.concurrent.TaskQueue;

/**
 * Stream closing, download path and URI helpers, response header lookups and task log lines.
 * Not final: shape treatments extend it.
 */
public class IoUtils {

    // -------------------------------------------------------------------------
    // Closing
    // -------------------------------------------------------------------------

    /** Closes each non-null stream, ignoring failures. */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                Util.closeQuietly(closeable);
            }
        }
    }

    /** Closes the resource, passing its failure on. */
    public static void close(AutoCloseable closeable) throws Exception {
        closeable.close();
    }

    // -------------------------------------------------------------------------
    // Paths and URIs
    // -------------------------------------------------------------------------

    /** Whether the string is a content: or file: URI rather than a plain file path. */
    public static boolean isContentUri(String path) {
        return path != null && (path.startsWith("content://") || path.startsWith("file://"));
    }

    /** A URI string is parsed as it is; a plain path becomes a file: URI. */
    public static Uri toUri(String path) {
        return isContentUri(path) ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    public static Uri toFileUri(String path) {
        return toUri(path);
    }

    public static Uri toContentUri(String path) {
        return toUri(path);
    }

    /** Creates the file, and its missing parent folders, when it does not exist yet. */
    public static void createIfMissing(File file) throws IOException {
        if (file.exists()) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.isDirectory()) {
            throw new IOException("Could not create folder " + parent);
        }
        if (!file.createNewFile() && !file.exists()) {
            throw new IOException("Could not create file " + file);
        }
    }

    /**
     * Lets the user pick where to save a download: opens the system's create-document screen for
     * the MIME type and suggested name, and hands the chosen document's URI (with read and write
     * grants) to the action. Nothing runs when the user backs out. The action already knows the
     * URL it will save.
     */
    public static void runAfterPermission(ComponentActivity activity, String mimeType, String fileName, String url, Consumer<Uri> action) {
        // As IntentUtils2.createDocumentIntent builds it: openable, typed, titled, with
        // persistable read and write grants.
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setTypeAndNormalize(mimeType).putExtra(Intent.EXTRA_TITLE, fileName)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        ActivityResultLauncher<Intent>[] holder = new ActivityResultLauncher[1];
        holder[0] = activity.getActivityResultRegistry().register("runAfterPermission#" + UUID.randomUUID(),
                new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
                    holder[0].unregister();
                    Intent data = result.getData();
                    Uri uri = data != null ? data.getData() : null;
                    if (result.getResultCode() == Activity.RESULT_OK && uri != null) {
                        action.accept(uri);
                    }
                });
        try {
            holder[0].launch(intent);
        } catch (RuntimeException e) {
            holder[0].unregister();
            throw e;
        }
    }

    // -------------------------------------------------------------------------
    // Response headers
    // -------------------------------------------------------------------------

    /**
     * The first value of the first of the names that the headers hold, matched ignoring case;
     * null when none is there.
     */
    public static String headerValue(Map<?, ?> headers, String... names) {
        for (String name : names) {
            for (Map.Entry<?, ?> entry : headers.entrySet()) {
                Object key = entry.getKey();
                if (key == null || !name.equalsIgnoreCase(key.toString())) {
                    continue;
                }
                Object value = entry.getValue();
                if (value instanceof List) {
                    List<?> values = (List<?>) value;
                    value = values.isEmpty() ? null : values.get(0);
                }
                if (value != null) {
                    return value.toString();
                }
            }
        }
        return null;
    }

    /** The Content-Length header as a number, or -1 when absent or not a number. */
    public static long contentLength(Map<?, ?> headers) {
        String value = headerValue(headers, "Content-Length");
        if (value == null) {
            return -1L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    /** The origin of the URL (scheme, host and any port) to send as Referer; the URL itself if unparsable. */
    public static String refererFor(String url) {
        try {
            URL parsed = new URL(url);
            String origin = parsed.getProtocol() + "://" + parsed.getHost();
            return parsed.getPort() != -1 ? origin + ":" + parsed.getPort() : origin;
        } catch (Exception e) {
            return url;
        }
    }

    // -------------------------------------------------------------------------
    // Task log lines
    // -------------------------------------------------------------------------

    /** Logs at FINE: the queue's name, the padded message and the task's name. */
    public static void log(Logger logger, okhttp3.internal.concurrent.Task task, TaskQueue queue, String message) {
        logger.fine(queue.getName$okhttp() + ' ' + String.format(Locale.ROOT, "%-22s", message) + ": " + task.getName());
    }

    /** A nanosecond span rounded to µs, ms or s, right-aligned in six characters. */
    public static String formatDuration(long nanos) {
        return TaskLoggerKt.formatDuration(nanos);
    }
}
