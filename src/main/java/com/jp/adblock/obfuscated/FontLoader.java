/*
 * Loads typefaces synchronously from a font provider and caches them under a key built from font
 * ids and style. getFontSync returns a cached typeface at once. Otherwise it fetches font info,
 * folds the fetch status and each font's result code into one result code, builds the typeface
 * from one or several font sets, and caches only successful builds. A static one-thread executor,
 * a lock and a pending-request map are declared here for shared use, though getFontSync touches
 * only the cache.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
    public static final ThreadPoolExecutor fontExecutor;
    public static final Object lock = new Object();
    public static final SimpleMap pendingRequests = new SimpleMap(0);
    public static final SizeCache typefaceCache = new SizeCache(16);

    static {
        PoolThreadFactory poolThreadFactory = new PoolThreadFactory(2);
        LinkedBlockingDeque<Runnable> linkedBlockingDeque = new LinkedBlockingDeque<>();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // With core size 0, a maximum of 1 and an unbounded deque, the pool never has more than
        // one thread, so queued work runs one task at a time; the idle thread ends after 10
        // seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, timeUnit, linkedBlockingDeque, poolThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        fontExecutor = threadPoolExecutor;
    }

    /**
     * Joins each font's id and the style as id-style, with semicolons between entries. Example:
     * ids a and b with style 400 give a-400;b-400.
     */
    public static String buildCacheKey(int style, List list) {
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < list.size(); index++) {
            sb.append(((FontItem) list.get(index)).id);
            sb.append("-");
            sb.append(style);
            if (index < list.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    public static TypefaceStyle getFontSync(String key, Context context, List list, int style) {
        SizeCache sizeCache = typefaceCache;
        AppHelpers.beginTraceSection("getFontSync");
        try {
            // A cache hit returns immediately, and the finally block below still closes the trace
            // section opened above.
            Typeface typefaceFromCache = (Typeface) sizeCache.get(key);
            if (typefaceFromCache != null) {
                return new TypefaceStyle(typefaceFromCache);
            }
            FontResultPair fontFamilyResult;
            try {
                fontFamilyResult = FontProvider.fetch(context, list);
            } catch (PackageManager.NameNotFoundException unused) {
                return new TypefaceStyle(-1);
            }
            List fontSets = (List) fontFamilyResult.fonts;
            int status = fontFamilyResult.status;
            int resultCode;
            // Status 0 checks only the first font set: a null or empty set gives 1, and the first
            // font with a non-zero result ends the scan. Status 1 maps to -2 and any other status
            // to -3.
            if (status == 0) {
                FontInfo[] fontInfosInFamily = (FontInfo[]) fontSets.get(0);
                if (fontInfosInFamily != null && fontInfosInFamily.length != 0) {
                    resultCode = 0;
                    for (FontInfo fontInfo : fontInfosInFamily) {
                        int fontResult = fontInfo.resultCode;
                        if (fontResult != 0) {
                            // negative results are reported as a generic failure
                            resultCode = fontResult < 0 ? -3 : fontResult;
                            break;
                        }
                    }
                } else {
                    resultCode = 1;
                }
            } else if (status == 1) {
                resultCode = -2;
            } else {
                resultCode = -3;
            }
            if (resultCode != 0) {
                return new TypefaceStyle(resultCode);
            }
            Typeface typeface;
            // More than one font set goes through the fallback builder inside its own trace
            // section; a single set is built directly with the requested style.
            if (fontSets.size() > 1) {
                AppHelpers.beginTraceSection("TypefaceCompat.createFromFontInfoWithFallback");
                try {
                    typeface = TypefaceBuilder.impl.createFromFontSets(style, context, fontSets);
                } finally {
                    Trace.endSection();
                }
            } else {
                typeface = TypefaceBuilder.createFromFonts(context, (FontInfo[]) fontSets.get(0), style);
            }
            // Only a non-null typeface is cached; a failed build returns -3 and leaves the cache
            // unchanged, so the next call tries again.
            if (typeface != null) {
                sizeCache.put(key, typeface);
                return new TypefaceStyle(typeface);
            }
            return new TypefaceStyle(-3);
        } finally {
            Trace.endSection();
        }
    }
}
