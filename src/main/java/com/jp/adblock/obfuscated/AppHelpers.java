/*
 * Static helpers grouped in one abstract class: a reader for length-prefixed Parcel fields,
 * dynamic app-shortcut publishing, content-URI writes and deletes, byte-size and resource-name
 * formatting, toolbar child lookups, color picker syncing and small argument checks. The Parcel
 * readers work together: readObjectHeader validates an object header and returns its end offset,
 * each field reader decodes its size with readHeaderSize and then moves past the field, and
 * checkNoOverread compares the final position with that end. updateDynamicShortcuts relies on
 * getShortcutSaver and getDynamicShortcuts, whose results are cached in the two volatile static
 * fields.
 */
package com.jp.adblock.obfuscated;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.Trace;
import android.provider.DocumentsContract;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutInfoCompatSaver;
import androidx.core.graphics.drawable.IconCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.oh.bro.view.colorpicker.ColorSliderView;
import com.oh.bro.view.colorpicker.ColorSwatchView;
import com.oh.bro.view.colorpicker.ColorWheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import np.NPFog;

public abstract class AppHelpers {

    /**
     * Created on the first getShortcutSaver call and reused after that; volatile, so a thread sees
     * an instance that another thread stored.
     */
    public static volatile ShortcutInfoCompatSaver saverInstance;

    /**
     * Listener list built once by getDynamicShortcuts; it stays null until then, and afterwards
     * the same list object is returned on every call.
     */
    public static volatile ArrayList cachedShortcuts;

    public static final RequestPriority singleThreadPool = new RequestPriority(1);

    public static final RequestPriority dualThreadPool = new RequestPriority(2);

    public static final SwitchingComparator fallbackPool = new SwitchingComparator(22);



    /**
     * Subclasses supply these seven operations; the static helpers below have no instance and
     * never call them.
     */
    public abstract boolean isActive();

    public abstract View findChildView(int i);

    public abstract void setEditing(boolean z);

    public abstract void setSuggestionsEnabled(boolean z);

    public abstract boolean isSearchActive();

    public abstract TransformationMethod applyTransformation(TransformationMethod transformationMethod);

    public abstract InputFilter[] applyInputFilters(InputFilter[] inputFilterArr);

    /**
     * Puts the number after the text: appendInt(7, "tab") gives "tab7".
     */
    public static String appendInt(int i, String str) {
        return str + i;
    }

    /**
     * Decodes the field size from header i and throws ParcelException unless it equals i2;
     * expecting 4 but reading 8 gives "Expected size 4 got 8 (0x8)".
     */
    public static void validateSize(Parcel parcel, int i, int i2) {
        int headerSize = readHeaderSize(parcel, i);
        if (headerSize != i2) {
            String hexString = Integer.toHexString(headerSize);
            StringBuilder sb = new StringBuilder(hexString.length() + 19 + String.valueOf(i2).length() + String.valueOf(hexString).length());
            sb.append("Expected size ");
            sb.append(i2);
            sb.append(" got ");
            sb.append(headerSize);
            sb.append(" (0x");
            sb.append(hexString);
            sb.append(")");
            throw new ParcelException(sb.toString(), parcel);
        }
    }

    /**
     * The upper 16 bits of a field header hold the payload size, unless they are all ones, in
     * which case the real size follows as a separate int. Header 0x00080003 gives size 8 without
     * reading anything; header 0xFFFF0003 reads the next int and advances the position by 4. The
     * (char) cast keeps the upper half unsigned, so this path yields 0 to 65534.
     */
    public static int readHeaderSize(Parcel parcel, int i) {
        return (i & (-65536)) != -65536 ? (char) (i >> 16) : parcel.readInt();
    }

    /**
     * Throws unless the position sits exactly at end offset i, such as the one readObjectHeader
     * returns; stopping short and running past both fail.
     */
    public static void checkNoOverread(Parcel parcel, int i) {
        if (parcel.dataPosition() != i) {
            StringBuilder sb = new StringBuilder(String.valueOf(i).length() + 26);
            sb.append("Overread allowed size end=");
            sb.append(i);
            throw new ParcelException(sb.toString(), parcel);
        }
    }

    /**
     * Skips a field by its decoded size without reading its contents.
     */
    public static void skipField(Parcel parcel, int i) {
        parcel.setDataPosition(parcel.dataPosition() + readHeaderSize(parcel, i));
    }

    /**
     * The low 16 bits of the header int must equal 20293, or ParcelException is thrown. The
     * returned end is start + size, where start is the position after the header and after any
     * separate size int.
     */
    public static int readObjectHeader(Parcel parcel) {
        int readInt = parcel.readInt();
        int headerSize = readHeaderSize(parcel, readInt);
        int dataPosition = parcel.dataPosition();
        if ((char) readInt != 20293) {
            String hexString = Integer.toHexString(readInt);
            throw new ParcelException(hexString.length() != 0 ? "Expected object header. Got 0x".concat(hexString) : new String("Expected object header. Got 0x"), parcel);
        }
        int i = headerSize + dataPosition;
        // A negative size or an int overflow makes end smaller than start, and an end past
        // dataSize would read beyond the parcel; both cases throw. With start 8, size 40 and
        // dataSize 100, end is 48.
        if (i < dataPosition || i > parcel.dataSize()) {
            StringBuilder sb = new StringBuilder(String.valueOf(dataPosition).length() + 32 + String.valueOf(i).length());
            sb.append("Size read is invalid start=");
            sb.append(dataPosition);
            sb.append(" end=");
            sb.append(i);
            throw new ParcelException(sb.toString(), parcel);
        }
        return i;
    }

    public static Parcelable readParcelable(Parcel parcel, int i, Parcelable.Creator creator) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        // Size 0 encodes a null field, and nothing past the header is read.
        if (readHeaderSize == 0) {
            return null;
        }
        Parcelable parcelable = (Parcelable) creator.createFromParcel(parcel);
        // Seeking to start + size puts the position at the field's end, however much the creator
        // consumed, so the next header is read from the right place.
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return parcelable;
    }

    public static String readString(Parcel parcel, int i) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        // Uses the same null-on-zero and seek-to-end scheme as readParcelable.
        if (readHeaderSize == 0) {
            return null;
        }
        String readString = parcel.readString();
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return readString;
    }

    public static Object[] readTypedArray(Parcel parcel, int i, Parcelable.Creator creator) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        // Zero size gives null rather than an empty array.
        if (readHeaderSize == 0) {
            return null;
        }
        Object[] createTypedArray = parcel.createTypedArray(creator);
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return createTypedArray;
    }

    public static int readInt(Parcel parcel, int i) {
        // Fixed-width field: the size must be exactly 4 bytes, or ParcelException is thrown before
        // anything is read.
        validateSize(parcel, i, 4);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int i) {
        validateSize(parcel, i, 4);
        // Any nonzero int reads as true.
        return parcel.readInt() != 0;
    }

    /**
     * Does nothing when z is true; when z is false, str is handed to
     * CollectionFactory.throwIllegalArgumentMessage.
     */
    public static void logIfNotEnabled(String str, boolean z) {
        if (z) {
            return;
        }
        CollectionFactory.throwIllegalArgumentMessage(str);
    }

    /**
     * Passes when i equals i2, so a toIndex one past the last element is accepted: (5, 5) passes
     * and (6, 5) throws.
     */
    public static final void checkToIndex(int i, int i2) {
        if (i > i2) {
            throw new IndexOutOfBoundsException("toIndex (" + i + ") is greater than size (" + i2 + ").");
        }
    }

    public static void beginTraceSection(String str) {
        // Trace.beginSection rejects names longer than 127 characters, so longer names are cut to
        // their first 127.
        Trace.beginSection(str.length() > 127 ? str.substring(0, 127) : str);
    }

    /**
     * Zero passes; only negative values throw IllegalArgumentException, with no message.
     */
    public static void checkNonNegative(int i) {
        if (i >= 0) {
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * A null obj hands str to ErrorThrower.throwNullPointer; a non-null obj returns at once.
     */
    public static void checkNotNull(Object obj, String str) {
        if (obj != null) {
            return;
        }
        ErrorThrower.throwNullPointer(str);
    }

    /**
     * Converts each ShortcutInfoCompat into a platform ShortcutInfo with its id, short label,
     * intents, optional icon and rank, marked not long-lived, and publishes the whole set in place
     * of the app's current dynamic shortcuts. On API 32 and lower the list is copied first and
     * each element touched with getClass, which throws NullPointerException on a null entry.
     */
    public static void updateDynamicShortcuts(Context context, ArrayList arrayList) {
        if (Build.VERSION.SDK_INT <= 32) {
            arrayList = new ArrayList(arrayList);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((ShortcutInfoCompat) it.next()).getClass();
            }
        }
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            ShortcutInfoCompat shortcutData = (ShortcutInfoCompat) it2.next();
            shortcutData.getClass();
            ShortcutInfo.Builder shortLabel = new ShortcutInfo.Builder(context, shortcutData.getId()).setShortLabel(shortcutData.getShortLabel());
            shortLabel.setIntents(shortcutData.getIntents());
            IconCompat iconCompat = shortcutData.getIcon();
            if (iconCompat != null) {
                shortLabel.setIcon(iconCompat.toIcon(context));
            }
            if (!TextUtils.isEmpty(null)) {
                shortLabel.setLongLabel(null);
            }
            if (!TextUtils.isEmpty(null)) {
                shortLabel.setDisabledMessage(null);
            }
            shortLabel.setRank(shortcutData.getRank());
            shortLabel.setLongLived(false);
            // On API 33 and higher the builder also passes through ShortcutApi.applyApi33 before
            // build.
            if (Build.VERSION.SDK_INT >= 33) {
                ShortcutApi.applyApi33(shortLabel);
            }
            arrayList2.add(shortLabel.build());
        }
        // setDynamicShortcuts returns false when the system refuses the update; the method then
        // returns without creating the saver or reading listeners.
        if (!context.getSystemService(ShortcutManager.class).setDynamicShortcuts(arrayList2)) {
            return;
        }
        // Makes sure the saver is created and cached; the second call returns that same instance.
        getShortcutSaver(context).getClass();
        getShortcutSaver(context).getClass();
        // Any entry in the cached listener list ends this method with the exception built by
        // CommonHelpers.unexpectedElement; an empty list finishes normally.
        Iterator it3 = ((ArrayList) getDynamicShortcuts(context)).iterator();
        if (it3.hasNext()) {
            throw CommonHelpers.unexpectedElement(it3);
        }
    }

    /**
     * Finds this package's activities that handle the shortcut-listener action, reads each one's
     * meta-data (flag 128 is PackageManager.GET_META_DATA) for a listener class name, and calls
     * that class's static getInstance(Context). Entries with no activity info, meta-data or class
     * name are skipped, and a reflection failure skips that entry too.
     */
    public static List getDynamicShortcuts(Context context) {
        if (cachedShortcuts == null) {
            ArrayList arrayList = new ArrayList();
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent("androidx.core.content.pm.SHORTCUT_LISTENER");
            intent.setPackage(context.getPackageName());
            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 128)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo == null) {
                    continue;
                }
                BaseBundle metaData = activityInfo.metaData;
                if (metaData == null) {
                    continue;
                }
                String className = metaData.getString("androidx.core.content.pm.shortcut_listener_impl");
                if (className == null) {
                    continue;
                }
                try {
                    // No listener type is bundled, so any returned instance cannot be cast to one.
                    if (Class.forName(className, false, AppHelpers.class.getClassLoader()).getMethod("getInstance", Context.class).invoke(null, context) != null) {
                        throw new ClassCastException();
                    }
                    arrayList.add(null);
                } catch (Exception unused) {
                }
            }
            // Checked again, so a list stored by another thread in the meantime is kept rather
            // than replaced.
            if (cachedShortcuts == null) {
                cachedShortcuts = arrayList;
            }
        }
        return cachedShortcuts;
    }

    public static ShortcutInfoCompatSaver getShortcutSaver(Context context) {
        // Resolved only once; later calls skip reflection and return the cached saver.
        if (saverInstance == null) {
            try {
                // If the optional saver class is missing or returns null, a no-op saver is
                // used instead.
                saverInstance = (ShortcutInfoCompatSaver) Class.forName("androidx.sharetarget.ShortcutInfoCompatSaverImpl", false, AppHelpers.class.getClassLoader()).getMethod("getInstance", Context.class).invoke(null, context);
            } catch (Exception unused) {
            }
            if (saverInstance == null) {
                saverInstance = new ShortcutInfoCompatSaver.NoopImpl();
            }
        }
        return saverInstance;
    }

    /**
     * Decodes str as default Base64 and writes the bytes to uri. Null, blank or undecodable input
     * leaves the uri unopened. Stream and descriptor are closed in finally, including when either
     * is null.
     */
    public static void writeBase64ToUri(Context context, Uri uri, String str) {
        FileOutputStream fileOutputStream = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            byte[] bArr = null;
            if (str != null && !StringUtils.isBlank(str)) {
                try {
                    // Drops a data URI prefix up to the first comma, if present.
                    bArr = Base64.decode(StringUtils.substringAfter(str, ',', str), 0);
                } catch (Exception e) {
                    bArr = null;
                }
            }
            if (bArr != null) {
                // "wt" truncates, so no longer existing content remains after the written bytes.
                parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "wt");
                if (parcelFileDescriptor != null) {
                    fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                    fileOutputStream.write(bArr);
                }
            }
        } catch (Exception e2) {
            // Write failures are ignored.
        } finally {
            IoUtils.closeQuietly(fileOutputStream, parcelFileDescriptor);
        }
    }

    /**
     * Any failure to delete is logged as a warning with the uri and is not rethrown.
     */
    public static void deleteDocumentQuietly(Context context, Uri uri) {
        try {
            DocumentsContract.deleteDocument(context.getContentResolver(), uri);
        } catch (Exception e) {
            Log.w("MyFileUtils", "Could not delete " + uri, e);
        }
    }

    /**
     * Sizes of zero or less give an empty string. Below 1024 the count is shown whole with a unit
     * taken from a string resource; larger sizes use base-1024 units. For 1536, log 1536 / log
     * 1024 = 1.06 is truncated to 1, and 1536 / 1024 = 1.50 with letter K gives "1.50 KB" in a
     * locale that uses a dot.
     */
    public static String formatFileSize(Context context, long j) {
        if (j < 1) {
            return "";
        }
        if (j < 1024) {
            return String.format(Locale.getDefault(), "%1$d ".concat(context.getString(NPFog.d(2138512594))), Long.valueOf(j));
        }
        // The exponent picks the unit letter at index log - 1; Long.MAX_VALUE gives log 6 and the
        // letter E, so the index stays within the six letters.
        int log = (int) (Math.log(j) / Math.log(1024.0d));
        return String.format(Locale.getDefault(), "%.2f %sB", Double.valueOf(j / Math.pow(1024.0d, log)), Character.valueOf("KMGTPE".charAt(log - 1)));
    }

    public static void deleteSavedTabs(Application application) {
        // The file lives in the app's internal files directory; the result of delete is ignored.
        File file = new File(application.getFilesDir(), "SAVED_TABS.parcel");
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * An id of -1 maps to "UNKNOWN"; an id the resources cannot resolve falls back to
     * CommonHelpers.concatInt(i, "?").
     */
    public static String getResourceName(Context context, int i) {
        try {
            return i != -1 ? context.getResources().getResourceEntryName(i) : "UNKNOWN";
        } catch (Exception unused) {
            return CommonHelpers.concatInt(i, "?");
        }
    }

    /**
     * A view with no id, or with an id the resources cannot resolve, gives "UNKNOWN".
     */
    public static String getViewResourceName(View view) {
        try {
            return view.getContext().getResources().getResourceEntryName(view.getId());
        } catch (Exception unused) {
            return "UNKNOWN";
        }
    }

    /**
     * Tries truncating mode "wt" first so that old bytes past the new end do not remain. If the
     * provider rejects it with one of the caught exceptions, or returns null, plain "w" is used
     * instead.
     */
    public static OutputStream openOutputStream2(Context context, Uri uri) {
        try {
            OutputStream openOutputStream;
            try {
                openOutputStream = context.getContentResolver().openOutputStream(uri, "wt");
            } catch (IllegalArgumentException | UnsupportedOperationException | IOException | SecurityException e) {
                Log.w("MyFileUtils", "\"wt\" not supported for " + uri + ", using \"w\"", e);
                openOutputStream = null;
            }
            if (openOutputStream == null) {
                openOutputStream = context.getContentResolver().openOutputStream(uri, "w");
            }
            // If "w" also returns null, ErrorThrower.throwIo is called with the uri in the
            // message.
            if (openOutputStream != null) {
                return openOutputStream;
            }
            ErrorThrower.throwIo(CommonHelpers.concatObject(uri, "openOutputStream() returned null for "));
            return null;
        } catch (Throwable th) {
            // sneakyThrow never returns; writing it after throw marks this path as ended and lets
            // a checked IOException escape without a throws clause.
            throw sneakyThrow(th);
        }
    }

    public static String getCallerFileLine() {
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        return ".(" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + ")";
    }

    public static String getCallerLocation() {
        // Does the same caller lookup and adds the method name, as in ".(Foo.java:42) load()".
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        StringBuilder sb = new StringBuilder();
        sb.append(".(");
        sb.append(stackTraceElement.getFileName());
        sb.append(":");
        sb.append(stackTraceElement.getLineNumber());
        sb.append(") ");
        sb.append(stackTraceElement.getMethodName());
        sb.append("()");
        return sb.toString();
    }

    /**
     * Resolves the view's gravity against its layout direction and reports whether the horizontal
     * part (mask 7) is RIGHT (5). With END gravity, a left-to-right view gives true and a
     * right-to-left view gives false.
     */
    public static boolean isRtlEnd(View view) {
        int gravity;
        // Falls back to end gravity when no explicit gravity is set.
        if (!(view.getLayoutParams() instanceof FrameLayout.LayoutParams) || (gravity = ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity) == -1) {
            gravity = 8388613;
        }
        return (Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & 7) == 5;
    }

    /**
     * Returns the first direct child that is an ActionMenuView, or null; nested views are not
     * searched.
     */
    public static ActionMenuView findActionMenuView(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View childAt = toolbar.getChildAt(i);
            if (childAt instanceof ActionMenuView) {
                return (ActionMenuView) childAt;
            }
        }
        return null;
    }

    /**
     * Collects the direct TextView children whose text matches charSequence by content, in child
     * order.
     */
    public static ArrayList findTextViewsByText(MaterialToolbar materialToolbar, CharSequence charSequence) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < materialToolbar.getChildCount(); i++) {
            View childAt = materialToolbar.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                if (TextUtils.equals(textView.getText(), charSequence)) {
                    arrayList.add(textView);
                }
            }
        }
        return arrayList;
    }

    /**
     * Without a navigation icon there is no button to find; otherwise returns the ImageButton
     * child showing that same Drawable instance, matched by identity, or null.
     */
    public static ImageButton findNavigationButton(Toolbar toolbar) {
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon == null) {
            return null;
        }
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View childAt = toolbar.getChildAt(i);
            if (childAt instanceof ImageButton) {
                ImageButton imageButton = (ImageButton) childAt;
                if (imageButton.getDrawable() == navigationIcon) {
                    return imageButton;
                }
            }
        }
        return null;
    }

    /**
     * Pushes colorModel into the wheel, both sliders and the swatch. Unless z is true, it also
     * writes the color as eight hex digits into editText, so 0xFF336699 becomes "#FF336699", and
     * places the cursor at the end.
     */
    public static final void bindColorPicker(ColorWheelView colorWheelView, ColorModel colorModel, ColorSliderView colorSliderView, ColorSliderView colorSliderView2, ColorSwatchView colorSwatchView, BooleanHolder booleanHolder, EditText editText, boolean z) {
        colorWheelView.setColor$app(colorModel);
        colorSliderView.setColor$app(colorModel);
        colorSliderView2.setColor$app(colorModel);
        colorSwatchView.setColor(colorModel.getColor());
        if (z) {
            return;
        }
        // booleanHolder.value is true only while the text is being set; text watchers run inside
        // setText and see it as true, and it is false again afterwards.
        booleanHolder.value = true;
        Map map = ColorUtils.colorMap;
        Object[] objArr = {Integer.valueOf(colorModel.getColor())};
        // Locale.ROOT keeps the hex digits ASCII whatever the device locale.
        Locale locale = Locale.ROOT;
        editText.setText(String.format(locale, "#%08X", Arrays.copyOf(objArr, 1)));
        editText.setSelection(editText.length());
        booleanHolder.value = false;
    }

    /**
     * Merges two strings character by character, starting with str; str must be as long as str2 or
     * one longer. "ace" and "bd" give "abcde"; "ab" with "abc" fails the length check and goes to
     * CollectionFactory.throwIllegalArgumentMessage.
     */
    public static String interleave(String str, String str2) {
        int diff = str.length() - str2.length();
        if (diff >= 0 && diff <= 1) {
            StringBuilder sb = new StringBuilder(str.length() + str2.length());
            int i = 0;
            while (i < str.length()) {
                sb.append(str.charAt(i));
                if (str2.length() > i) {
                    sb.append(str2.charAt(i));
                }
                i++;
            }
            return sb.toString();
        }
        CollectionFactory.throwIllegalArgumentMessage("Invalid input received");
        return null;
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
