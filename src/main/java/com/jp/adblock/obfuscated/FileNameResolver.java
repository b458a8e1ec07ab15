/*
 * Picks a file name for a download, preferring the Content-Disposition header, then the suggested
 * name, then the last path segment of the URL, and finally "download". The header is split into
 * lower-cased key/value parameters; a filename* value is decoded with its stated charset, and a
 * plain filename is decoded from encoded words, percent escapes or UTF-8 bytes read as Latin-1.
 * Each candidate goes through FileUtils.sanitizeFileName and an empty result counts as missing. An
 * extension from the MIME type is then added or, for URL names, swapped in, and the name is cut to
 * 240 UTF-8 bytes with its extension kept.
 */
package com.jp.adblock.obfuscated;

import kotlin.Result;

import android.webkit.MimeTypeMap;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.regex.Pattern;
import kotlin.Pair;
import kotlin.text.Charsets;
import kotlin.text.Regex;

public abstract class FileNameResolver {

    public static final LazyValue script;

    static {
        ConfigSupplier configSupplier = new ConfigSupplier(9);
        script = new LazyValue(configSupplier);
    }

    /**
     * Any argument may be null; the result is never null, since every path ends with a chosen name
     * or "download", possibly with an extension added.
     */
    public static String resolveFileName(String contentDisposition, String suggestedName, String url, String mimeType) {
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        Set genericTypes = FileUtils.BINARY_MIME_TYPES;
        String headerName;
        // A null or blank header skips parsing and leaves only the suggested name and URL as
        // sources.
        if (contentDisposition != null && !StringUtils.isBlank(contentDisposition)) {
            // Split the header into lower-cased key/value parameters
            ArrayList params = new ArrayList<>();
            // pos marks the start of the current parameter; each pass consumes one segment up to
            // and including its ';'.
            int length = contentDisposition.length();
            int pos = 0;
            while (pos < length) {
                int end;
                // The key runs up to the first '=' or ';', so "attachment; filename=a.txt" first
                // yields the key "attachment".
                for (end = pos; end < length && contentDisposition.charAt(end) != '=' && contentDisposition.charAt(end) != ';'; end++) {}
                String rawKey = StringUtils.trim(contentDisposition.substring(pos, end)).toString();
                Locale locale = Locale.ROOT;
                // Keys are lower-cased with Locale.ROOT so "FileName" matches "filename" whatever
                // the device locale.
                String key = StringFormatter.lowercase(locale, rawKey, locale);
                // A segment with no '=' (such as "attachment") has no value; it is skipped by
                // moving pos past its ';'.
                if (end < length && contentDisposition.charAt(end) != ';') {
                    // Spaces after '=' are skipped before deciding whether the value is quoted.
                    while (++end < length && contentDisposition.charAt(end) == ' ') {}
                    String value;
                    // Quoted value: a backslash takes the next character literally, so "a\"b"
                    // gives a"b.
                    if (end < length && contentDisposition.charAt(end) == '"') {
                        end++;
                        StringBuilder builder = new StringBuilder();
                        for (; end < length && contentDisposition.charAt(end) != '"'; end++) {
                            if (contentDisposition.charAt(end) == '\\') {
                                int next = end + 1;
                                // A backslash as the last character of the header is kept as
                                // itself.
                                if (next < length) {
                                    end = next;
                                }
                            }
                            builder.append(contentDisposition.charAt(end));
                        }
                        // Steps past the closing quote; any text between it and the next ';' is
                        // discarded.
                        end++;
                        value = builder.toString();
                        for (; end < length && contentDisposition.charAt(end) != ';'; end++) {}
                    } else {
                        int valueEnd;
                        // An unquoted value runs to the next ';' and is trimmed.
                        for (valueEnd = end; valueEnd < length && contentDisposition.charAt(valueEnd) != ';'; valueEnd++) {}
                        value = StringUtils.trim(contentDisposition.substring(end, valueEnd)).toString();
                        end = valueEnd;
                    }
                    pos = end + 1;
                    // A segment such as "=x" has an empty key and is dropped.
                    if (key.length() > 0) {
                        params.add(new Pair(key, value));
                    }
                    continue;
                }
                pos = end + 1;
            }
            int size = params.size();
            int index = 0;
            String extendedName = null;
            String plainName = null;
            // Only the first filename* and the first filename are used; later duplicates are
            // ignored because each branch runs only while its result is still null.
            while (index < size) {
                Object item = params.get(index);
                index++;
                Pair pair = (Pair) item;
                String name = (String) pair.getFirst();
                String value = (String) pair.getSecond();
                if (ObjectUtils.areEqual(name, "filename*")) {
                    if (extendedName == null) {
                        // RFC 5987 form: charset'language'encoded-value
                        List parts = StringUtils.split(StringUtils.trimChar(StringUtils.trim(value).toString(), '"'), new char[]{'\''}, 2);
                        // A value without three quote-separated parts is percent-decoded as a
                        // whole.
                        if (parts.size() != 3) {
                            extendedName = FileUtils.percentDecode(value);
                        } else {
                            Object charsetResult;
                            try {
                                CharSequence charsetName = (CharSequence) parts.get(0);
                                // A blank charset part, as in "''abc", is read as UTF-8.
                                if (StringUtils.isBlank(charsetName)) {
                                    charsetName = "UTF-8";
                                }
                                charsetResult = Charset.forName((String) charsetName);
                            } catch (Throwable e) {
                                charsetResult = new Result.Failure(e);
                            }
                            // An unknown or malformed charset name falls back to Charsets.UTF_8 instead of
                            // failing.
                            if (charsetResult instanceof Result.Failure) {
                                charsetResult = null;
                            }
                            Charset charset = (Charset) charsetResult;
                            if (charset == null) {
                                charset = Charsets.UTF_8;
                            }
                            byte[] bytes = FileUtils.percentDecodeToBytes((String) parts.get(2));
                            // If the encoded part cannot be percent-decoded, extendedName stays
                            // null so a plain filename can be used instead.
                            if (bytes == null) {
                                extendedName = null;
                            } else {
                                Object decoded;
                                try {
                                    decoded = FileUtils.decodeBytes(bytes, charset);
                                } catch (Throwable e) {
                                    decoded = new Result.Failure(e);
                                }
                                if (decoded instanceof Result.Failure) {
                                    decoded = null;
                                }
                                extendedName = (String) decoded;
                                // When decoding with the chosen charset fails, the raw bytes are
                                // still turned into text with Charsets.ISO_8859_1.
                                if (extendedName == null) {
                                    extendedName = new String(bytes, Charsets.ISO_8859_1);
                                }
                            }
                        }
                    }
                } else if (ObjectUtils.areEqual(name, "filename") && plainName == null) {
                    Regex encodedWordRegex = FileUtils.ENCODED_WORD_PATTERN;
                    // Encoded-word decoding is tried only when the pattern occurs somewhere in the
                    // value.
                    if (!encodedWordRegex.toPattern().matcher(value).find()) {
                        plainName = null;
                    } else {
                        Object decoded;
                        try {
                            // Whitespace between two adjacent encoded words is removed, so "?= =?"
                            // becomes "?==?" and the decoded parts join without a space.
                            Pattern pattern = Pattern.compile("\\?=\\s+=\\?");
                            String joined = pattern.matcher(value).replaceAll("?==?");
                            // Each encoded word is replaced by whatever FunctionDispatcher(14)
                            // maps the match to.
                            decoded = encodedWordRegex.replace(joined, match -> (CharSequence) new FunctionDispatcher(14).map(match));
                        } catch (Throwable e) {
                            decoded = new Result.Failure(e);
                        }
                        // Any exception during decoding leaves plainName null so the fallbacks
                        // below are tried.
                        if (decoded instanceof Result.Failure) {
                            decoded = null;
                        }
                        plainName = (String) decoded;
                    }
                    if (plainName == null) {
                        // Percent decoding is tried only when at least one %XX escape is present;
                        // on success, continue skips the Latin-1 repair.
                        Pattern pattern = Pattern.compile("%[0-9A-Fa-f]{2}");
                        if (pattern.matcher(value).find()) {
                            plainName = FileUtils.percentDecode(value);
                            if (plainName != null) {
                                continue;
                            }
                        }
                        // UTF-8 bytes that were read as Latin-1 are decoded again
                        boolean hasHighChar = false;
                        for (int i = 0; i < value.length(); i++) {
                            char charAt = value.charAt(i);
                            // Looks for a character in U+0080..U+00FF, the range that UTF-8 bytes
                            // take when read as Latin-1.
                            if ('\u0080' <= charAt && charAt < '\u0100') {
                                hasHighChar = true;
                                break;
                            }
                        }
                        boolean latin1Only = true;
                        if (hasHighChar) {
                            for (int i = 0; i < value.length(); i++) {
                                // Any character above U+00FF means the text cannot be turned back
                                // into Latin-1 bytes, so no repair is tried.
                                if (value.charAt(i) > '\u00ff') {
                                    latin1Only = false;
                                    break;
                                }
                            }
                        }
                        // For example "cafÃ©" becomes the bytes C3 A9 for its last two characters,
                        // which decode as UTF-8 to "café".
                        if (hasHighChar && latin1Only) {
                            byte[] bytes = value.getBytes(Charsets.ISO_8859_1);
                            Object decoded;
                            try {
                                decoded = FileUtils.decodeBytes(bytes, Charsets.UTF_8);
                            } catch (Throwable e) {
                                decoded = new Result.Failure(e);
                            }
                            // Bytes that are not valid UTF-8 make the decode fail, and the raw
                            // value is used below.
                            if (decoded instanceof Result.Failure) {
                                decoded = null;
                            }
                            plainName = (String) decoded;
                        }
                        if (plainName == null) {
                            // When no decoding applies, the value is kept as given.
                            plainName = value;
                        }
                    }
                }
            }
            // filename* takes precedence over filename whenever it decoded to a name.
            if (extendedName == null) {
                extendedName = plainName;
            }
            if (extendedName != null) {
                String trimmed = StringUtils.trim(extendedName).toString();
                // Only the text after the last '/' and then after the last '\' is kept, so
                // "../dir\a.txt" becomes "a.txt".
                String afterSlash = StringUtils.substringAfterLast(trimmed, '/', trimmed);
                headerName = StringUtils.substringAfterLast(afterSlash, '\\', afterSlash);
                if (StringUtils.isBlank(headerName)) {
                    headerName = null;
                }
            } else {
                headerName = null;
            }
        } else {
            headerName = null;
        }
        String dispositionName;
        // A header name that sanitizes to null or "" counts as absent.
        if (headerName == null || (dispositionName = FileUtils.sanitizeFileName(headerName)) == null || dispositionName.length() <= 0) {
            dispositionName = null;
        }
        String fallbackName;
        if (suggestedName == null || (fallbackName = FileUtils.sanitizeFileName(suggestedName)) == null || fallbackName.length() <= 0) {
            fallbackName = null;
        }
        String suffix = "";
        String urlName;
        if (url != null) {
            Locale locale = Locale.ROOT;
            String lowerUrl = StringFormatter.lowercase(locale, url, locale);
            String lastSegment;
            // data:, blob: and javascript: URLs have no path to name from; the URL was lower-cased
            // first, so "DATA:" matches too.
            if (!StringUtils.startsWith(lowerUrl, "data:", false) && !StringUtils.startsWith(lowerUrl, "blob:", false) && !StringUtils.startsWith(lowerUrl, "javascript:", false)) {
                String path = StringUtils.substringBefore(StringUtils.substringBefore(url, '#'), '?');
                int schemeEnd = StringUtils.indexOf(path, "://", 0, false, 6);
                if (schemeEnd >= 0) {
                    schemeEnd += 3;
                    int pathStart = StringUtils.indexOfChar(path, '/', schemeEnd, 4);
                    if (pathStart < 0) {
                        path = "";
                    } else {
                        path = path.substring(pathStart);
                    }
                }
                lastSegment = StringUtils.substringAfterLast(path, '/', path);
                if (lastSegment.length() != 0) {
                    // If percent decoding fails, the raw segment is used.
                    String decoded = FileUtils.percentDecode(lastSegment);
                    if (decoded != null) {
                        lastSegment = decoded;
                    }
                } else {
                    lastSegment = null;
                }
            } else {
                lastSegment = null;
            }
            if (lastSegment != null) {
                urlName = FileUtils.sanitizeFileName(lastSegment);
                if (urlName == null || urlName.length() <= 0) {
                    urlName = null;
                }
            } else {
                urlName = null;
            }
        } else {
            urlName = null;
        }
        String fileName;
        // Priority order: header name, then suggested name, then URL name, then "download".
        if (dispositionName == null) {
            if (fallbackName == null) {
                if (urlName == null) {
                    fileName = "download";
                } else {
                    fileName = urlName;
                }
            } else {
                fileName = fallbackName;
            }
        } else {
            fileName = dispositionName;
        }
        // Marks a URL-derived name, the only kind whose existing extension may be replaced below.
        boolean nameFromUrl = dispositionName == null && fallbackName == null && urlName != null;
        String trimmedType;
        String normalizedType;
        // MIME parameters are dropped and the type lower-cased, so "Text/HTML; charset=utf-8"
        // becomes "text/html".
        if (mimeType != null && (trimmedType = StringUtils.trim(StringUtils.substringBefore(mimeType, ';')).toString()) != null) {
            Locale locale = Locale.ROOT;
            normalizedType = StringFormatter.lowercase(locale, trimmedType, locale);
        } else {
            normalizedType = null;
        }
        // Types listed in FileUtils.BINARY_MIME_TYPES, or lacking a '/', give no extension.
        if (normalizedType == null || normalizedType.length() == 0 || FileUtils.BINARY_MIME_TYPES.contains(normalizedType) || !StringUtils.containsChar(normalizedType, '/')) {
            normalizedType = null;
        }
        String currentExtension = FileUtils.getFileExtension(fileName);
        String typeExtension;
        if (normalizedType != null) {
            String extension;
            // text/plain and text/html get "txt" and "html" directly; other types are looked up in
            // MimeTypeMap.
            if (normalizedType.equals("text/plain")) {
                extension = "txt";
            } else if (normalizedType.equals("text/html")) {
                extension = "html";
            } else {
                extension = singleton.getExtensionFromMimeType(normalizedType);
            }
            if (extension != null) {
                Locale locale = Locale.ROOT;
                typeExtension = StringFormatter.lowercase(locale, extension, locale);
            } else {
                typeExtension = null;
            }
        } else {
            typeExtension = null;
        }
        if (typeExtension != null && typeExtension.length() != 0) {
            if (currentExtension == null) {
                // A name without an extension gets one appended, so "report" with text/plain
                // becomes "report.txt".
                fileName = StringFormatter.join(fileName, ".", typeExtension);
            } else if (nameFromUrl) {
                // For URL names, an extension in FileUtils.SCRIPT_EXTENSIONS is replaced when
                // MimeTypeMap maps it to a different type than the one given.
                Set replaceable = FileUtils.SCRIPT_EXTENSIONS;
                Locale locale = Locale.ROOT;
                String lowerExtension = currentExtension.toLowerCase(locale);
                if (replaceable.contains(lowerExtension)) {
                    String lowerExtension2 = currentExtension.toLowerCase(locale);
                    if (!ObjectUtils.areEqual(singleton.getMimeTypeFromExtension(lowerExtension2), normalizedType)) {
                        // Cuts off only the old extension and keeps its dot: "index.php" with
                        // "html" becomes "index." plus "html".
                        fileName = fileName.substring(0, fileName.length() - currentExtension.length()).concat(typeExtension);
                    }
                }
            }
        }
        // Names are limited to 240 UTF-8 bytes, keeping the extension
        byte[] bytes = fileName.getBytes(Charsets.UTF_8);
        if (bytes.length > 240) {
            // The extension is kept whole and only the base is shortened.
            String extension = FileUtils.getFileExtension(fileName);
            if (extension != null) {
                suffix = ".".concat(extension);
            }
            String base = fileName.substring(0, fileName.length() - suffix.length());
            // Drops one character at a time until base plus suffix fits in 240 bytes; if the
            // suffix alone is too long, base shrinks to empty.
            while (base.length() > 0) {
                byte[] candidate = base.concat(suffix).getBytes(Charsets.UTF_8);
                if (candidate.length <= 240) {
                    break;
                }
                base = base.substring(0, base.length() - 1);
                if (base.length() > 0) {
                    if (base.length() == 0) {
                        throw new NoSuchElementException("Char sequence is empty.");
                    }
                    // A trailing high surrogate is removed too, so a surrogate pair is never
                    // split.
                    if (Character.isHighSurrogate(base.charAt(base.length() - 1))) {
                        base = base.substring(0, base.length() - 1);
                    }
                }
            }
            // Trailing whitespace left by the cut is trimmed before the extension is added back.
            return StringFormatter.concat(StringUtils.trimEnd(base).toString(), suffix);
        }
        return fileName;
    }
}
