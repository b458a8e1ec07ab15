/*
 * Decodes percent-escaped text and cleans up file names. Three static sets hold generic MIME
 * types, server-script extensions and a pattern for MIME encoded words. percentDecode runs the
 * byte-level decoder and then strict UTF-8 decoding through decodeBytes, and reports either
 * failure as null. getFileExtension and sanitizeFileName work separately on plain strings.
 */
package com.jp.adblock.obfuscated;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.util.Set;
import java.util.regex.Pattern;
import kotlin.text.Charsets;
import kotlin.Result.Failure;
import kotlin.text.Regex;

public final class FileUtils {
    public static final Set BINARY_MIME_TYPES;
    public static final Set SCRIPT_EXTENSIONS;
    public static final Regex ENCODED_WORD_PATTERN;

    static {
        BINARY_MIME_TYPES = CollectionUtil.setOf(new String[]{"application/octet-stream", "binary/octet-stream", "application/binary", "application/download", "application/force-download", "application/x-download", "application/x-msdownload-unknown", "application/unknown", "application/x-unknown", "*/*", "unknown/unknown"});
        SCRIPT_EXTENSIONS = CollectionUtil.setOf(new String[]{"php", "php3", "php4", "php5", "phtml", "asp", "aspx", "ashx", "axd", "jsp", "jspx", "do", "action", "cgi", "pl", "py", "rb", "cfm", "dll", "nsf"});
        // The three groups are the charset, the encoding letter B or Q in either case, and the
        // encoded text, as in "=?UTF-8?Q?abc?=".
        ENCODED_WORD_PATTERN = new Regex("=\\?([^?]+)\\?([BbQq])\\?([^?]*)\\?=");
    }

    /**
     * Returns null when a '%' is not followed by two more characters that NumberParser reads as
     * base-16. For example, "a%20b" yields the bytes for 'a', 0x20 and 'b', while "%2" yields
     * null. Other characters are written as their UTF-8 bytes, and any Throwable is rethrown
     * unchanged.
     */
    public static byte[] percentDecodeToBytes(String str) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length());
            int i = 0;
            while (i < str.length()) {
                char charAt = str.charAt(i);
                if (charAt == '%') {
                    if (i + 2 < str.length()) {
                        int start = i + 1;
                        i += 3;
                        Integer value = NumberParser.toIntOrNull(16, str.substring(start, i));
                        if (value != null) {
                            byteArrayOutputStream.write(value.intValue());
                            continue;
                        }
                    }
                    return null;
                }
                byte[] bytes = String.valueOf(charAt).getBytes(Charsets.UTF_8);
                bytes.getClass();
                byteArrayOutputStream.write(bytes);
                i++;
            }
            return byteArrayOutputStream.toByteArray();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns null for bad escapes and also for bytes that are not valid UTF-8. "%C3%A9" decodes
     * to "é", but "%FF" fails in decodeBytes and gives null.
     */
    public static String percentDecode(String str) {
        byte[] bytes = percentDecodeToBytes(str);
        if (bytes == null) {
            return null;
        }
        Object decoded;
        try {
            decoded = decodeBytes(bytes, Charsets.UTF_8);
        } catch (Throwable e) {
            decoded = new Failure(e);
        }
        return (String) (decoded instanceof Failure ? null : decoded);
    }

    // strict decoding: malformed or unmappable input throws instead of being replaced
    public static String decodeBytes(byte[] bArr, Charset charset) throws CharacterCodingException {
        CodingErrorAction codingErrorAction = CodingErrorAction.REPORT;
        String charBuffer = charset.newDecoder().onMalformedInput(codingErrorAction).onUnmappableCharacter(codingErrorAction).decode(ByteBuffer.wrap(bArr)).toString();
        charBuffer.getClass();
        return charBuffer;
    }

    public static String getFileExtension(String str) {
        int dotIndex = StringUtils.lastIndexOf(str, '.', 0, 6);
        // A dot at position zero or below, or as the last character, yields null, as does an
        // extension longer than 10 characters or one with a character that is not a letter or
        // digit.
        if (dotIndex <= 0 || dotIndex == str.length() - 1) {
            return null;
        }
        String substring = str.substring(dotIndex + 1);
        if (substring.length() > 10) {
            return null;
        }
        for (int i = 0; i < substring.length(); i++) {
            if (!Character.isLetterOrDigit(substring.charAt(i))) {
                return null;
            }
        }
        return substring;
    }

    public static String sanitizeFileName(String str) {
        // Keeps only the text after the last '/' and then after the last '\'. For example,
        // "C:\dir\ my:file?.txt. " becomes "my_file_.txt". An empty name, or one made only of dots
        // and spaces, comes back empty.
        String afterSlash = StringUtils.substringAfterLast(str, '/', str);
        String baseName = StringUtils.substringAfterLast(afterSlash, '\\', afterSlash);
        StringBuilder sb = new StringBuilder(str.length());
        int length = baseName.length();
        for (int i = 0; i < length; i++) {
            char charAt = baseName.charAt(i);
            if (charAt < ' ' || charAt == 127) {
                charAt = ' ';
            } else if (StringUtils.contains("\\/:*?\"<>|", charAt)) {
                charAt = '_';
            }
            sb.append(charAt);
        }
        String collapsed = Pattern.compile("\\s+").matcher(sb.toString()).replaceAll(" ");
        collapsed.getClass();
        // trim spaces and dots from both ends
        int end = collapsed.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            // The loop first moves start forward past dots and spaces, then moves end backward. It
            // stops at a kept character at the end or once start passes end.
            char charAt2 = collapsed.charAt(!startFound ? start : end);
            if (charAt2 != ' ' && charAt2 != '.') {
                if (!startFound) {
                    startFound = true;
                } else {
                    break;
                }
            } else if (!startFound) {
                start++;
            } else {
                end--;
            }
        }
        return collapsed.subSequence(start, end + 1).toString();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
