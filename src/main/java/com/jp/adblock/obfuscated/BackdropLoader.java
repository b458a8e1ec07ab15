package com.jp.adblock.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

/**
 * Decodes backdrop images on a background thread and keeps them in a memory cache, together
 * with the colors sampled from each image (overall, top edge, bottom edge).
 */
public final class BackdropLoader {
    /** Decodes the image scaled down to at most the screen size. */
    public static final byte DEFAULT_MODE = 0;
    /** The background thread's handler; decoding and cache trimming run on it. */
    public static final Handler handler;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Decoded images by path and mode, sized by their byte count (an eighth of the heap). */
    public static final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    /** Sampled colors by path and mode: overall, top edge, bottom edge. */
    public static final ConcurrentHashMap<String, int[]> colors = new ConcurrentHashMap<>();

    static {
        HandlerThread thread = new HandlerThread("BackdropLoader");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private BackdropLoader() {
    }

    public static String key(String path, byte mode) {
        return mode + ":" + path;
    }

    /** The decoded image, or null while it is not in the cache. */
    public static Bitmap cached(String path, byte mode) {
        return cache.get(key(path, mode));
    }

    public static int[] sampledColors(String path, byte mode) {
        return colors.get(key(path, mode));
    }

    /**
     * Decodes the image in the background unless it is cached already; onLoaded (may be null)
     * then gets the image, or null when it could not be read, on the main thread.
     */
    public static void preload(Context context, String path, byte mode, Function1 onLoaded) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int maxWidth = metrics.widthPixels;
        int maxHeight = metrics.heightPixels;
        handler.post(() -> {
            String key = key(path, mode);
            Bitmap bitmap = cache.get(key);
            if (bitmap == null) {
                bitmap = decode(path, mode == DEFAULT_MODE ? maxWidth : 0, mode == DEFAULT_MODE ? maxHeight : 0);
                if (bitmap != null) {
                    cache.put(key, bitmap);
                    colors.put(key, sample(bitmap));
                }
            }
            if (onLoaded != null) {
                Bitmap result = bitmap;
                mainHandler.post(() -> onLoaded.invoke(result));
            }
        });
    }

    /** Drops every decoded image; the sampled colors stay. */
    public static void trimMemory() {
        cache.evictAll();
    }

    private static Bitmap decode(String path, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            // Halves the size while both sides stay at least as large as the limit.
            if (maxWidth > 0 && maxHeight > 0) {
                while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
                    sample *= 2;
                }
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError | RuntimeException e) {
            Log.w("BackdropLoader", "decode failed: " + path, e);
            return null;
        }
    }

    /** The average colors of the whole image, its top tenth and its bottom tenth. */
    private static int[] sample(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int band = Math.max(1, height / 10);
        return new int[]{average(bitmap, 0, height), average(bitmap, 0, band), average(bitmap, height - band, height)};
    }

    private static int average(Bitmap bitmap, int fromY, int toY) {
        int width = bitmap.getWidth();
        int stepX = Math.max(1, width / 32);
        int stepY = Math.max(1, (toY - fromY) / 32);
        long a = 0, r = 0, g = 0, b = 0, count = 0;
        for (int y = fromY; y < toY; y += stepY) {
            for (int x = 0; x < width; x += stepX) {
                int pixel = bitmap.getPixel(x, y);
                a += pixel >>> 24;
                r += (pixel >> 16) & 0xff;
                g += (pixel >> 8) & 0xff;
                b += pixel & 0xff;
                count++;
            }
        }
        if (count == 0) {
            return 0;
        }
        return (int) (a / count) << 24 | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
    }
}
