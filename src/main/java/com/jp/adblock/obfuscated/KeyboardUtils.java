package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Parcel;
import android.util.Log;
import android.view.View;

import kotlin.jdk7.AutoCloseableKt;
import kotlin.text.StringsKt;

/**
 * Keyboard helpers, plus text, logging and safe-parcel helpers merged into the same class.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void showKeyboard(Context context, View view) {
        UiUtils.showKeyboard(context, view);
    }

    public static void hideKeyboard(Activity activity) {
        UiUtils.hideKeyboard(activity);
    }

    public static String trimIndent(String text) {
        return StringsKt.trimIndent(text);
    }

    public static String stripIndent(String text) {
        return StringsKt.trimIndent(text);
    }

    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        AutoCloseableKt.closeFinally(resource, cause);
    }

    /**
     * A paint that tiles a light grey checkerboard, drawn behind translucent colours. size is the
     * side of one tile of four squares, so each square is size / 2.
     */
    public static Paint checkerboardPaint(int size) {
        int side = Math.max(2, size);
        int half = side / 2;
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint square = new Paint();
        square.setColor(0xFFFFFFFF);
        canvas.drawRect(0, 0, side, side, square);
        square.setColor(0xFFCCCCCC);
        canvas.drawRect(half, 0, side, half, square);
        canvas.drawRect(0, half, half, side, square);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        return paint;
    }

    public static void debug(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    // Safe-parcel layout: each field starts with an int header holding the field id in the low
    // 16 bits and the size in the high 16 bits. Sizes of 0xFFFF or more, and object headers,
    // use the marker 0xFFFF there and put the size in the next int.

    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** Writes a header with a size to be filled in later; returns where the data starts. */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Fills in the size of the data written since beginHeader returned start. */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int beginObjectHeader(Parcel parcel, int id) {
        return beginHeader(parcel, id);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishHeader(parcel, start);
    }

    /** A null string writes nothing, so the field is absent. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeString(value);
        finishHeader(parcel, start);
    }
}
