/*
 * Helpers that describe local web pages opened from file or content URIs: whether a URI points
 * outside the app, what file name and title to show, and an HMAC over a string with a per-install
 * key. resolveInfo first tries the special content URI form that parseLocalPageUri decodes, then
 * falls back to the file and content schemes, keeping display names in nameCache and MHT snapshot
 * URLs in titleCache so each raw URL is looked up once. readSnapshotUrl reads the first bytes of a
 * saved MHT file to find its Snapshot-Content-Location header. computeHmac keeps its key both in
 * memory and in shared preferences.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import androidx.documentfile.provider.DocumentFile;

import com.oh.bro.activity.MainActivity;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import kotlin.Pair;
import kotlin.text.Charsets;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.Result.Failure;

public final class LocalPages {
    /**
     * Assigned only while holding the lock on INSTANCE; volatile so other threads see the fully
     * filled array.
     */
    public static volatile byte[] hmacKey;
    public static final LocalPages INSTANCE = new LocalPages();
    /**
     * Maps lowercase file extensions for MHT, HTML and XHTML pages to their MIME types.
     */
    public static final Map MIME_TYPES = MapUtils.of(
            new Pair("mht", "multipart/related"),
            new Pair("mhtml", "multipart/related"),
            new Pair("html", "text/html"),
            new Pair("htm", "text/html"),
            new Pair("xhtml", "application/xhtml+xml"));
    /**
     * Keyed by raw URL or by the decoded local-page URL; an empty string records that no snapshot
     * URL was found, so the file is not read again.
     */
    public static final ConcurrentHashMap titleCache = new ConcurrentHashMap();
    /**
     * Display names of content URIs, keyed by the raw URL string.
     */
    public static final ConcurrentHashMap nameCache = new ConcurrentHashMap();
    public static final Set MHT_EXTENSIONS = CollectionUtil.setOf(new String[]{"mht", "mhtml"});

    public static boolean isMhtFile(String filename) {
        // Takes the text after the last dot, lowercased with Locale.ROOT; for example "Page.MHTML"
        // gives "mhtml" and true, while a name with no dot gives "" and false.
        String extension = StringUtils.substringAfterLast(filename, '.', "").toLowerCase(Locale.ROOT);
        extension.getClass();
        return MHT_EXTENSIONS.contains(extension);
    }

    /**
     * Returns true for content URIs and for file URIs outside the app's data directory and
     * /android_asset/; a null string, a missing scheme and any other scheme give false.
     */
    public static final boolean isExternalUri(MainActivity activity, String rawUrl) {
        if (rawUrl == null) {
            return false;
        }
        Uri url = Uri.parse(rawUrl);
        String scheme = url.getScheme();
        if (scheme == null) {
            return false;
        }
        // Each hash case is rechecked with equals, so a scheme whose hash collides still falls
        // through to false.
        switch (scheme.hashCode()) {
            case 3143036:
                if (!scheme.equals("file")) {
                    return false;
                }
                String path = url.getPath();
                if (path == null) {
                    path = "";
                }
                String str = activity.getApplicationInfo().dataDir;
                str.getClass();
                // The prefix checks are case-sensitive; for example a file path on shared storage
                // is external, while one starting with dataDir is not.
                if (StringUtils.startsWith(path, str, false) || StringUtils.startsWith(path, "/android_asset/", false)) {
                    return false;
                }
                return true;
            case 951530617:
                if (scheme.equals("content")) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Returns null for a null string or for a scheme other than file or content; the title stays
     * null unless a non-empty cached or snapshot value exists.
     */
    public static final PageInfo resolveInfo(Context context, String raw) {
        context.getClass();
        if (raw == null) {
            return null;
        }
        Uri url = Uri.parse(raw);
        url.getClass();
        LocalPageUri parsed = parseLocalPageUri(url);
        // The special local-page form carries its own URL and file name, so no file is opened; its
        // title comes only from titleCache under the decoded URL.
        if (parsed != null) {
            String schemeSpecificPart = (String)parsed.url;
            String cachedTitle = (String)titleCache.get(schemeSpecificPart);
            String title = cachedTitle != null && cachedTitle.length() != 0 ? cachedTitle : null;
            String safeTitle = title;
            String safeFilename = (String)parsed.fileName;
            return new PageInfo(safeTitle, schemeSpecificPart, safeFilename, isMhtFile(safeFilename));
        }
        String scheme = url.getScheme();
        if (scheme == null) {
            return null;
        }
        String fileName;
        switch (scheme.hashCode()) {
            case 3143036: {
                if (!scheme.equals("file")) {
                    return null;
                }
                String str = url.getLastPathSegment();
                if (str == null) {
                    str = "";
                }
                fileName = str;
                break;
            }
            case 951530617: {
                if (!scheme.equals("content")) {
                    return null;
                }
                ConcurrentHashMap concurrentHashMap = nameCache;
                // On a cache miss, DocumentFile is asked for the name; a failure or null name
                // falls back to the last path segment, then to "".
                Object obj = concurrentHashMap.get(raw);
                if (obj == null) {
                    Object lookup;
                    try {
                        lookup = DocumentFile.fromSingleUri(context, url).getName();
                    } catch (Throwable e) {
                        lookup = new Failure(e);
                    }
                    String displayName = (String)(lookup instanceof Failure ? null : lookup);
                    if (displayName == null) {
                        String segment = url.getLastPathSegment();
                        displayName = segment != null ? segment : "";
                    }
                    // putIfAbsent keeps the first name stored when two threads resolve the same
                    // URL at once, and both then return that stored value.
                    Object obj2 = concurrentHashMap.putIfAbsent(raw, displayName);
                    obj = obj2 == null ? displayName : obj2;
                }
                fileName = (String)obj;
                break;
            }
            default:
                return null;
        }
        boolean isMht = isMhtFile(fileName);
        String pageTitle = null;
        // Only MHT files are opened, to read their snapshot header.
        if (isMht) {
            Object cached = titleCache.get(raw);
            if (cached == null) {
                String snapshotUrl = readSnapshotUrl(context, url);
                String value = snapshotUrl != null ? snapshotUrl : "";
                cached = titleCache.putIfAbsent(raw, value);
                if (cached == null) {
                    cached = value;
                }
            }
            String cachedValue = (String)cached;
            if (cachedValue.length() != 0) {
                pageTitle = cachedValue;
            }
        }
        return new PageInfo(pageTitle, raw, fileName, isMht);
    }

    /**
     * Matches content URIs whose authority ends in ".localPages" and that have exactly three path
     * segments; any other shape returns null.
     */
    public static LocalPageUri parseLocalPageUri(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            String authority = uri.getAuthority();
            if (authority != null && StringUtils.endsWith(authority, ".localPages", false)) {
                List pathSegments = uri.getPathSegments();
                if (pathSegments.size() == 3) {
                    Object decodedSsp;
                    try {
                        // Flags 11 combine the Android Base64 URL_SAFE, NO_WRAP and NO_PADDING
                        // flags; the decoded bytes are read as UTF-8.
                        byte[] bSegment = Base64.decode((String)pathSegments.get(1), 11);
                        bSegment.getClass();
                        decodedSsp = new String(bSegment, Charsets.UTF_8);
                    } catch (Throwable e) {
                        decodedSsp = new Failure(e);
                    }
                    // Invalid Base64 makes the whole URI fail to match, so null is returned.
                    String str = (String)(decodedSsp instanceof Failure ? null : decodedSsp);
                    if (str != null) {
                        Object obj2 = pathSegments.get(0);
                        obj2.getClass();
                        String accountId = (String)obj2;
                        Object obj3 = pathSegments.get(2);
                        obj3.getClass();
                        String str2 = (String)obj3;
                        return new LocalPageUri(accountId, str, str2);
                    }
                }
            }
        }
        return null;
    }

    // Reads the original page URL from the header of a saved MHT file.
    public static String readSnapshotUrl(Context context, Uri uri) {
        Object result;
        try {
            InputStream inputStreamOpenInputStream = context.getContentResolver().openInputStream(uri);
            inputStreamOpenInputStream.getClass();
            String header;
            try {
                // A single read call is made, so the header is whatever the stream returns first,
                // up to 8192 bytes; ISO-8859-1 turns each byte into one char, so decoding cannot
                // fail.
                byte[] bArr = new byte[8192];
                int read = inputStreamOpenInputStream.read(bArr);
                header = new String(bArr, 0, read < 0 ? 0 : read, Charsets.ISO_8859_1);
            } catch (Throwable e) {
                DialogHelper.closeSafely(inputStreamOpenInputStream, e);
                throw e;
            }
            inputStreamOpenInputStream.close();
            LineSequence lines = new LineSequence(4, header);
            FunctionDispatcher dispatcher = new FunctionDispatcher(19);
            // Lines are taken only until the dispatcher's test first returns false, and the scan
            // stops at the first line that starts with the header name.
            Sequence walker = SequencesKt.takeWhile(lines, line -> (Boolean) dispatcher.map(line));
            Iterator iterator = walker.iterator();
            String locationLine = null;
            while (iterator.hasNext()) {
                String line = (String)iterator.next();
                if (StringUtils.startsWith(line, "Snapshot-Content-Location:", true)) {
                    locationLine = line;
                    break;
                }
            }
            result = null;
            if (locationLine != null) {
                // 26 is the length of "Snapshot-Content-Location:", so the substring is the text
                // after the colon; the name match ignores case, and only http or https values are
                // kept.
                String location = StringUtils.trim(locationLine.substring(26)).toString();
                if (StringUtils.startsWith(location, "http://", false) || StringUtils.startsWith(location, "https://", false)) {
                    result = location;
                }
            }
        } catch (Throwable e) {
            // Any failure, such as an unreadable URI, ends as a null result.
            result = new Failure(e);
        }
        return (String)(result instanceof Failure ? null : result);
    }

    /**
     * Prefers the PageInfo title, then its url, then rawUrl itself.
     */
    public static final String resolveDisplayName(Context context, String rawUrl) {
        context.getClass();
        rawUrl.getClass();
        PageInfo info = resolveInfo(context, rawUrl);
        if (info != null) {
            String title = (String)info.title;
            if (title == null) {
                title = (String)info.url;
            }
            if (title != null) {
                return title;
            }
        }
        return rawUrl;
    }

    /**
     * Returns HMAC-SHA256 over the UTF-8 bytes of str as URL-safe, unpadded Base64; the 32-byte
     * MAC becomes 43 characters.
     */
    public static String computeHmac(Context context, String str) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] key;
            // The lock ensures only one thread creates and stores a key, so all callers use the
            // same key.
            synchronized (INSTANCE) {
                key = hmacKey;
                if (key == null) {
                    SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("local_pages", 0);
                    String string = sharedPreferences.getString("hmac_key", null);
                    if (string != null) {
                        key = Base64.decode(string, 2);
                    }
                    // When no key is stored, 32 random bytes are created and saved as Base64 with
                    // flag 2, which is NO_WRAP, so later calls and later runs load the same key.
                    if (key == null) {
                        key = new byte[32];
                        new SecureRandom().nextBytes(key);
                        sharedPreferences.edit().putString("hmac_key", Base64.encodeToString(key, 2)).apply();
                    }
                    hmacKey = key;
                }
            }
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            byte[] bytes = str.getBytes(Charsets.UTF_8);
            bytes.getClass();
            String encoded = Base64.encodeToString(mac.doFinal(bytes), 11);
            encoded.getClass();
            return encoded;
        } catch (Throwable e) {
            // Any failure, from key decoding or from Mac, is rethrown unchanged through
            // sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
