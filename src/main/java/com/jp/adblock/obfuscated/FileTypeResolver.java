/*
 * Maps a file name and an optional MIME type to a FileType category (resolve) or to a ViewerType
 * for the in-app viewer (findOpenableType). Both take the lowercased text after the last dot as
 * the extension and fill a missing MIME type from Android's MimeTypeMap. resolve then tests MIME
 * prefixes, fixed types and the extension sets on FileType in a set order, and the first match
 * wins.
 */
package com.jp.adblock.obfuscated;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Tells the kind of a file (image, video, web page ...) from its name and MIME type.
 */
public final class FileTypeResolver {
    private FileTypeResolver() {
    }

    /** mimeType may be null; it is then guessed from the extension of fileName. */
    public static FileType resolve(String fileName, String mimeType) {
        String extension = "";
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        // A dot as the last character gives no extension, so "file." and "file" both leave it
        // empty, while "Photo.JPG" gives "jpg".
        if (dot >= 0 && dot < fileName.length() - 1) {
            extension = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        }
        String mime = mimeType;
        // Only a null or empty type is guessed; a generic type such as application/octet-stream is
        // kept, so only the extension checks below can classify it.
        if (mime == null || mime.isEmpty()) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        mime = mime == null ? "" : mime.toLowerCase(Locale.ROOT);
        if (mime.startsWith("image/")) {
            return FileType.IMAGE;
        }
        if (mime.startsWith("video/")) {
            return FileType.VIDEO;
        }
        if (mime.startsWith("audio/")) {
            return FileType.AUDIO;
        }
        // PDF and APK match by either type or extension, so "a.pdf" sent as
        // application/octet-stream is still PDF.
        if (mime.equals("application/pdf") || extension.equals("pdf")) {
            return FileType.PDF;
        }
        if (mime.equals("application/vnd.android.package-archive") || extension.equals("apk")) {
            return FileType.APK;
        }
        // Checked before DOCUMENT, so text/html becomes WEB_PAGE rather than matching the text/
        // prefix below.
        if (FileType.webExtensions.contains(extension) || mime.equals("text/html")
                || mime.equals("application/xhtml+xml") || mime.equals("multipart/related")
                || mime.equals("message/rfc822")) {
            return FileType.WEB_PAGE;
        }
        if (FileType.archiveExtensions.contains(extension)) {
            return FileType.ARCHIVE;
        }
        if (FileType.documentExtensions.contains(extension) || mime.startsWith("text/")) {
            return FileType.DOCUMENT;
        }
        return FileType.OTHER;
    }

    /**
     * How the in-app viewer shows such a file (PDF, image or text), or null when it cannot.
     */
    public static ViewerType findOpenableType(String fileName, String mimeType) {
        String extension = "";
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0 && dot < fileName.length() - 1) {
            extension = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        }
        String mime = mimeType == null ? "" : mimeType.toLowerCase(Locale.ROOT);
        // Unlike resolve, generic types count as missing and are replaced by the extension's
        // guess; if there is no guess, mime is empty and the result is null.
        if (mime.isEmpty() || mime.equals("application/octet-stream") || mime.equals("*/*")) {
            String guessed = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            mime = guessed == null ? "" : guessed.toLowerCase(Locale.ROOT);
        }
        if (mime.equals("application/pdf")) {
            return ViewerType.PDF;
        }
        // Bitmap formats only; vector images are not decoded by the viewer.
        if (mime.startsWith("image/") && !mime.equals("image/svg+xml")) {
            return ViewerType.IMAGE;
        }
        // text/html is excluded, so web pages give null here, while other text/ types and JSON,
        // XML and JavaScript open as text.
        if ((mime.startsWith("text/") && !mime.equals("text/html")) || mime.equals("application/json")
                || mime.equals("application/xml") || mime.equals("application/javascript")) {
            return ViewerType.TEXT;
        }
        return null;
    }
}
