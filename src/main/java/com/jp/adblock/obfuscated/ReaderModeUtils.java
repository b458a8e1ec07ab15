/*
 * Groups small, mostly unrelated helpers and callback implementations in one class, with shared
 * instances per type number. Static helpers decode base64, hex and data-URL images, convert
 * between JSON and string maps, and map conflict-policy numbers. Reader mode runs in two steps:
 * loadReadabilityScript fetches and caches the script text, then injectReaderMode appends an
 * extraction snippet, evaluates it in the tab and hands the result to ReaderModeResultCallback.
 * Instance methods bridge Glide bitmap and encoder hooks, OkHttp cipher-suite lookup, a shape path
 * edge and WebView messages. Checked JSON and IO exceptions are rethrown unchecked through
 * sneakyThrow.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.android.material.shape.ShapePath;
import okhttp3.CipherSuite;
import okio.ByteString;

public class ReaderModeUtils implements CoroutineContext.Key, WebViewCompat.WebMessageListener, DataEncoder, BitmapStore, RequestFactory, FileEncoder, ObjectResetter, ListenerRegistry {
    /**
     * Written by loadReadabilityScript; once non-null, later calls return it without reading the
     * file or the asset again.
     */
    public static String readabilityScript;
    /**
     * Only encodeToFile reads the type number: 13 picks the ByteBuffer path and any other value
     * the GIF path, so none of these shared instances reaches the ByteBuffer branch.
     */
    public static final ReaderModeUtils typeOne = new ReaderModeUtils(1);
    public static final ReaderModeUtils typeTwo = new ReaderModeUtils(2);
    public static final ReaderModeUtils typeThree = new ReaderModeUtils(3);
    public static final ReaderModeUtils typeFour = new ReaderModeUtils(4);
    public static final ReaderModeUtils typeFive = new ReaderModeUtils(5);
    public static final ReaderModeUtils typeSeven = new ReaderModeUtils(7);
    public static final ReaderModeUtils typeEight = new ReaderModeUtils(8);
    public final int type;

    public ReaderModeUtils(int type) {
        this.type = type;
    }

    /**
     * An empty map returns "{}" without building a JSONObject. Otherwise each key is cast to
     * String, so a non-String key throws ClassCastException, and a JSONException raised by put
     * escapes unchecked through sneakyThrow.
     */
    public static String mapToJson(Map map) {
        try {
            if (map.isEmpty()) {
                return "{}";
            }
            JSONObject jsonObject = new JSONObject();
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                jsonObject.put((String) entry.getKey(), entry.getValue());
            }
            return jsonObject.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Example: 1 gives INCREMENT_FILE_NAME, 2 DO_NOT_ENQUEUE_IF_EXISTING and 3 UPDATE_ACCORDINGLY;
     * any other value, including 0 or a negative number, falls through to REPLACE_EXISTING.
     */
    public static ConflictStrategy toWorkPolicy(int policy) {
        if (policy == 1) {
            return ConflictStrategy.INCREMENT_FILE_NAME;
        }
        if (policy != 2) {
            return policy != 3 ? ConflictStrategy.REPLACE_EXISTING : ConflictStrategy.UPDATE_ACCORDINGLY;
        }
        return ConflictStrategy.DO_NOT_ENQUEUE_IF_EXISTING;
    }

    /**
     * The suite of that name in OkHttp's shared registry, registered there on first use.
     */
    public static final CipherSuite registerSuite(ReaderModeUtils readerModeUtils, String str) {
        return CipherSuite.forJavaName(str);
    }

    public static ByteArrayInputStream openDataUrlImage(String str) {
        // Three checks run in order: the "data:image" prefix, a comma, and a header ending in
        // ";base64". Each failure reports through throwIllegalArgumentMessage, and the null return
        // after it is reached only if that call returns.
        if (!str.startsWith("data:image")) {
            CollectionFactory.throwIllegalArgumentMessage("Not a valid image data URL.");
            return null;
        }
        int commaIndex = str.indexOf(',');
        if (commaIndex == -1) {
            CollectionFactory.throwIllegalArgumentMessage("Missing comma in data URL.");
            return null;
        }
        if (!str.substring(0, commaIndex).endsWith(";base64")) {
            CollectionFactory.throwIllegalArgumentMessage("Not a base64 image data URL.");
            return null;
        }
        // Example: for "data:image/png;base64,AAAA" the header "data:image/png;base64" passes and
        // "AAAA" is decoded; only the first comma splits, so later commas stay in the payload.
        // Flag 0 is Base64.DEFAULT.
        String payload = str.substring(commaIndex + 1);
        byte[] decoded = Base64.decode(payload, 0);
        return new ByteArrayInputStream(decoded);
    }

    // Accepts both the standard and the URL-safe alphabet; returns null on malformed input.
    public static ByteString decodeBase64(String str) {
        byte[] result;
        int digit;
        // First strips '=' padding and whitespace from the end; a string made only of those trims
        // to length 0 and yields an empty ByteString.
        int length = str.length();
        while (true) {
            if (length <= 0) {
                length = 0;
                break;
            }
            char lastChar = str.charAt(length - 1);
            if (lastChar != '=' && lastChar != '\n' && lastChar != '\r' && lastChar != ' ' && lastChar != '\t') {
                break;
            }
            length--;
        }
        // Upper bound on the output, since each char carries 6 bits: 8 chars give 6 bytes.
        // Whitespace inside the string is counted too, so the final copy may trim.
        int capacity = (int) ((length * 6L) / 8L);
        byte[] out = new byte[capacity];
        int index = 0;
        int charCount = 0;
        int word = 0;
        int outIndex = 0;
        while (true) {
            if (index < length) {
                char current = str.charAt(index);
                // Digit values: 'A'-'Z' map to 0-25, 'a'-'z' to 26-51 by subtracting 'G'
                // (97-71=26), and '0'-'9' to 52-61 by adding 4 (48+4=52).
                if ('A' <= current && current < '[') {
                    digit = current - 'A';
                } else {
                    if ('a' <= current && current < '{') {
                        digit = current - 'G';
                    } else {
                        if ('0' <= current && current < ':') {
                            digit = current + 4;
                        } else if (current == '+' || current == '-') {
                            digit = 62;
                        } else if (current == '/' || current == '_') {
                            digit = 63;
                        } else {
                            // Whitespace inside the string is skipped; any other character,
                            // including an '=' that is not at the end, makes the whole decode
                            // return null.
                            if (current != '\n' && current != '\r' && current != ' ' && current != '\t') {
                                result = null;
                                break;
                            }
                            index++;
                            continue;
                        }
                    }
                }
                // word is never reset: older groups shift above bit 24, and the byte casts keep
                // only the current group's bits. Every fourth char completes 24 bits, written out
                // as three bytes.
                word = (word << 6) | digit;
                charCount++;
                if (charCount % 4 == 0) {
                    int next = outIndex + 1;
                    out[outIndex] = (byte) (word >> 16);
                    int last = next + 1;
                    out[next] = (byte) (word >> 8);
                    out[last] = (byte) word;
                    outIndex = last + 1;
                }
                index++;
            } else {
                // One leftover char carries only 6 bits, too few for a byte, so it fails; two give
                // one byte and three give two. Example: "TWE=" trims to "TWE" with capacity 2 and
                // values 19, 22, 4; remainder 3 shifts word left 6 and yields 0x4D 0x61.
                int remainder = charCount % 4;
                if (remainder == 1) {
                    result = null;
                    break;
                }
                if (remainder == 2) {
                    out[outIndex] = (byte) ((word << 12) >> 16);
                    outIndex++;
                } else if (remainder == 3) {
                    int shifted = word << 6;
                    int next = outIndex + 1;
                    out[outIndex] = (byte) (shifted >> 16);
                    out[next] = (byte) (shifted >> 8);
                    outIndex = next + 1;
                }
                if (outIndex != capacity) {
                    result = Arrays.copyOf(out, outIndex);
                } else {
                    result = out;
                }
                break;
            }
        }
        if (result != null) {
            return new ByteString(result);
        }
        return null;
    }

    public static ByteString decodeHex(String str) {
        // An odd length is reported through throwIllegalArgument with the whole input. Each byte
        // is the even-index digit shifted left 4 plus the odd-index digit, both from
        // MathUtils.decodeHexDigit; digits 4 and 15 give (4<<4)+15 = 79.
        if (str.length() % 2 != 0) {
            CollectionFactory.throwIllegalArgument("Unexpected hex string: " + str);
            return null;
        }
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int charIndex = i * 2;
            bytes[i] = (byte) (MathUtils.decodeHexDigit(str.charAt(charIndex + 1)) + (MathUtils.decodeHexDigit(str.charAt(charIndex)) << 4));
        }
        return new ByteString(bytes);
    }

    public static ByteString fromUtf8(String str) {
        // Encodes as UTF-8, so a non-ASCII char takes several bytes; "é" becomes two.
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        return new ByteString(bytes);
    }

    public static JsonParcelMap parseJsonMap(String json) throws JSONException {
        // Keys keep JSONObject.keys() order in the LinkedHashMap, and each value is read with
        // getString, so the map holds only strings. Malformed JSON surfaces as the declared
        // JSONException.
        Map linkedHashMap = new LinkedHashMap();
        JSONObject jsonObject = new JSONObject(json);
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            linkedHashMap.put(next, jsonObject.getString(next));
        }
        return new JsonParcelMap(linkedHashMap);
    }

    public static String serializeFields(JsonParcelMap payload) {
        // Works like mapToJson, but reads the map inside the JsonParcelMap and converts it with
        // MapUtils.toMap first; an empty inner map still short-circuits to "{}".
        try {
            Map map = payload.map;
            if (map.isEmpty()) {
                return "{}";
            }
            JSONObject jsonObject = new JSONObject();
            Iterator it = MapUtils.toMap(map).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                jsonObject.put((String) entry.getKey(), entry.getValue());
            }
            return jsonObject.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static LinkedHashMap parseJsonToLinkedMap(String json) throws JSONException {
        // Parses the same way as parseJsonMap but returns the plain LinkedHashMap instead of
        // wrapping it.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        JSONObject jsonObject = new JSONObject(json);
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            linkedHashMap.put(next, jsonObject.getString(next));
        }
        return linkedHashMap;
    }

    // Prefers a downloaded copy of Readability.js over the bundled asset; the result is cached.
    public static String loadReadabilityScript(BrowserTab webView) {
        // The first call does file or asset IO on the caller's thread; IO errors escape unchecked
        // through sneakyThrow.
        try {
            String script;
            if (readabilityScript != null) {
                return readabilityScript;
            }
            LazyValue engineFactory = ReadabilityJsUpdater.clientLazy;
            Context context = webView.getContext();
            File file = new File(context.getDir("readability", 0), "Readability.js");
            // A zero-length file counts as absent, so an empty download falls back to the bundled
            // asset.
            if (file.exists() && file.length() > 0) {
                script = FileTextUtils.readText(file);
            } else {
                InputStream inputStream = webView.getContext().getAssets().open("readability/Readability.js");
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.UTF_8);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                // On a read failure the reader is closed through closeSafely with the original
                // error, which is then rethrown; on success it is closed before the text is
                // cached.
                try {
                    script = DragCallback.readToString(bufferedReader);
                } catch (Throwable e) {
                    DialogHelper.closeSafely(bufferedReader, e);
                    throw e;
                }
                bufferedReader.close();
            }
            readabilityScript = script;
            return script;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void injectReaderMode(BrowserTab tabWebView, boolean flag, Mapper mapper) {
        // Builds one script: the Readability source, a newline, then a function that runs at once.
        // It extracts the article, escapes title and byline, mounts an overlay on documentElement
        // and hides body. It returns 'ok', or 'null' when no article is found or anything throws.
        // A second call reuses the overlay by id and only replaces its content, so the body styles
        // saved on the first call stay as recorded.
        String script = StringFormatter.concat(loadReadabilityScript(tabWebView), "\n", KeyboardUtils.trimIndent("\n        (function() {\n            try {\n                var article = new Readability(document.cloneNode(true)).parse();\n                if (!article || !article.content) return 'null';\n\n                function esc(s) {\n                    var d = document.createElement('div');\n                    d.textContent = s || '';\n                    return d.innerHTML;\n                }\n\n                var byline = [article.byline, article.siteName].filter(function(s) { return s; }).join(' \u00b7 ');\n                var innerHtml =\n                    '<div class=\"srm-inner\">' +\n                        '<h1 class=\"srm-title\">' + esc(article.title) + '</h1>' +\n                        (byline ? '<div class=\"srm-byline\">' + esc(byline) + '</div>' : '') +\n                        '<div class=\"srm-content\">' + article.content + '</div>' +\n                    '</div>';\n\n                var overlay = document.getElementById('__scrollReaderMode__');\n                if (!overlay) {\n                    overlay = document.createElement('div');\n                    overlay.id = '__scrollReaderMode__';\n                    document.documentElement.appendChild(overlay);\n                    // Actually hide the real page rather than trust z-index/stacking alone to cover\n                    // it: this div is a sibling of <body>, not a descendant, so hiding body doesn't\n                    // affect it, and it guarantees no bleed-through regardless of how the host page's\n                    // own layout/positioning/compositing behaves.\n                    document.body.setAttribute('data-srm-prev-overflow', document.body.style.overflow || '');\n                    document.body.setAttribute('data-srm-prev-visibility', document.body.style.visibility || '');\n                    document.body.style.overflow = 'hidden';\n                    document.body.style.visibility = 'hidden';\n                }\n                overlay.innerHTML = `<style>#__scrollReaderMode__ {\n    position:fixed !important; top:0 !important; right:0 !important; bottom:0 !important; left:0 !important;\n    width:auto !important; height:auto !important; max-width:none !important; max-height:none !important;\n    margin:0 !important; padding:0 !important; border:0 !important; box-sizing:border-box !important;\n    float:none !important; transform:none !important;\n    z-index:2147483647 !important; overflow:auto !important; background:#F1F3F4 !important;\n    -webkit-overflow-scrolling:touch;\n}\n#__scrollReaderMode__ .srm-inner {\n    max-width:700px !important; width:auto !important; height:auto !important;\n    margin:0 auto !important; padding:24px 20px 64px !important; border:0 !important; box-sizing:border-box !important;\n    float:none !important; display:block !important;\n    font-family:sans-serif; line-height:1.6; color:#1a1a1a; word-wrap:break-word;\n}\n#__scrollReaderMode__ h1.srm-title { font-size:1.5em !important; line-height:1.3 !important; margin:0 0 6px !important; }\n#__scrollReaderMode__ .srm-byline { color:#5f6368; font-size:0.85em !important; margin-bottom:24px !important; }\n#__scrollReaderMode__ img, #__scrollReaderMode__ video, #__scrollReaderMode__ iframe {\n    max-width:100% !important; width:auto !important; height:auto !important; display:block !important; margin:12px auto !important;\n}\n#__scrollReaderMode__ a { color:#0060df; }\n#__scrollReaderMode__ pre, #__scrollReaderMode__ code { overflow-x:auto; }</style>` + innerHtml;\n                return 'ok';\n            } catch (e) {\n                return 'null';\n            }\n        })();\n        "));
        // evaluateJavascript runs asynchronously and delivers the result JSON-encoded, so the
        // callback gets the quoted string along with flag and mapper.
        tabWebView.evaluateJavascript(script, new ReaderModeResultCallback(tabWebView, flag, mapper));
    }

    public static void injectReaderModeOrDefault(BrowserTab tabWebView, ReaderModeCallback callback, int flags) {
        // Bit 4 of flags drops the caller's callback: flags 5 gives 5 & 4 = 4 and passes a null
        // mapper, while flags 1 keeps it. The flag passed on is always false.
        if ((flags & 4) != 0) {
            callback = null;
        }
        injectReaderMode(tabWebView, false, callback);
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        // Allocates a new bitmap on every call; nothing is pooled, and createBitmapFallback does
        // the same.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Bitmap createBitmapFallback(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        // After recycle the bitmap's pixels are freed, and it must not be drawn or read again.
        bitmap.recycle();
    }

    /**
     * obj must be a List; any other type throws ClassCastException.
     */
    @Override
    public void clearList(Object obj) {
        ((List) obj).clear();
    }

    /**
     * Idle, release and clear notifications do nothing here; only releaseResource acts on a
     * resource.
     */
    @Override
    public void onIdle(int level) {
    }

    @Override
    public void onReleased(ManagedResource resource) {
    }

    @Override
    public void releaseResource(ManagedResource resource) {
        resource.release();
    }

    @Override
    public boolean encodeToFile(Object data, File file, Options options) {
        // On either branch an IOException is logged, only when the tag is loggable at DEBUG or
        // WARN respectively, and turned into false, so the caller sees the failure without an
        // exception.
        switch (this.type) {
            case 13:
                ByteBuffer buffer = (ByteBuffer) data;
                try {
                    ByteBufferUtil.toFile(buffer, file);
                    return true;
                } catch (IOException e) {
                    if (Log.isLoggable("ByteBufferEncoder", 3)) {
                        Log.d("ByteBufferEncoder", "Failed to write data", e);
                    }
                    return false;
                }
            default:
                // data must be a TypedSupplier wrapping a GifDrawable; its stored GIF bytes are
                // written to the file as they are.
                GifDrawable drawable = (GifDrawable) ((TypedSupplier) data).get();
                try {
                    ByteBufferUtil.toFile(drawable.getBuffer(), file);
                    return true;
                } catch (IOException e) {
                    if (Log.isLoggable("GifEncoder", 5)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
                    }
                    return false;
                }
        }
    }

    @Override
    public int getEncodeStrategy(Options options) {
        return 1;
    }

    /**
     * Acts only when enabled, for config type 0, on a BrowserTab. "1" lets the page handle
     * vertical swipes and "0" stops it; any other value leaves the setting unchanged.
     */
    @Override
    public void onPostMessage(WebView view, WebMessageCompat config, Uri url, boolean enabled, JavaScriptReplyProxy genericAdblockScripts) {
        if (enabled && config.getType() == WebMessageCompat.TYPE_STRING) {
            BrowserTab tabWebView;
            if (view instanceof BrowserTab) {
                tabWebView = (BrowserTab) view;
            } else {
                tabWebView = null;
            }
            if (tabWebView != null) {
                String value = config.getData();
                if (value != null) {
                    // 48 and 49 are the hash codes of "0" and "1", since a one-char string hashes
                    // to its char code; equals confirms the match.
                    int hashCode = value.hashCode();
                    if (hashCode != 48) {
                        if (hashCode == 49 && value.equals("1")) {
                            tabWebView.setPageHandlesVerticalSwipes(true);
                        }
                    } else if (value.equals("0")) {
                        tabWebView.setPageHandlesVerticalSwipes(false);
                    }
                }
            }
        }
    }

    @Override
    public void onCleared() {
    }

    @Override
    public ModelLoader create(MultiModelLoaderFactory multiFactory) {
        // Each call builds a new stream loader for data URLs from the given factory.
        return new DataUrlLoader.StreamFactory().build(multiFactory);
    }

    /**
     * Locks this instance around the lookup, unlike the static registerSuite.
     */
    public synchronized CipherSuite forJavaName(String javaName) {
        return CipherSuite.forJavaName(javaName);
    }

    public boolean isNoOpInstance() {
        // ReaderModeUtils itself does not implement NoOpType, so this is true only for a subclass
        // that does.
        return this instanceof NoOpType;
    }

    public void applyOpacity(float length, float offset, float fraction, ShapePath immValues) {
        // Adds one straight edge from the current point to (length, 0); offset and fraction do not
        // change the path.
        immValues.lineTo(length, 0.0f);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Callers write "throw sneakyThrow(t)". T is inferred as RuntimeException there, so the
        // compiler accepts the throw and treats the branch as ended, while the erased cast lets
        // the original exception propagate.
        throw (T) thrown;
    }
}
