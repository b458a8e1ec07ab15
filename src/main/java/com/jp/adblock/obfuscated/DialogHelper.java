/*
 * Gathers static helpers used across the app and an abstract set of callback hooks that subclasses
 * implement. The helpers build bottom-sliding OverlayPanel dialogs, check that styled components
 * sit on a suitable app theme before reading their attributes, format lenient messages, open
 * output files or content URIs as SeekableFile, and read SQLite change counts. Dark mode is
 * decided by dispatchDarkModeState, which reads MyPrefMgr settings and calls
 * isScheduledDarkModeActive, or falls back to a short light-sensor reading. The helpers share no
 * mutable state apart from the static marker and attribute constants. The dialog builders lock on
 * the class.
 */
package com.jp.adblock.obfuscated;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import kotlin.jvm.functions.Function1;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jp.commons.MyScreen;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import np.NPFog;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import androidx.emoji2.text.MetadataRepo;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlinx.coroutines.internal.Symbol;

/**
 * The static helpers need no instance; only the abstract and empty hook methods further down are
 * meant for subclasses.
 */
public abstract class DialogHelper {
    public static final Symbol removedTaskMarker;
    public static final Symbol closedEmptyMarker;
    public static Thread workerThread;
    /**
     * Checked by checkMaterialTheme for every component, so the theme must define colorPrimary.
     */
    public static final int[] primaryColorAttrs;
    /**
     * Checked only when a component's ThemeEnforcement flag asks for a Material theme and the
     * current theme does not declare itself one.
     */
    public static final int[] primaryVariantColorAttrs;

    /**
     * Returns a list of lists of Base64-decoded byte arrays. A resource id of 0 or an empty typed
     * array gives an empty list.
     */
    public static List decodeStringArrays(Resources resources, int i) {
        if (i == 0) {
            return Collections.emptyList();
        }
        TypedArray obtainTypedArray = resources.obtainTypedArray(i);
        try {
            if (obtainTypedArray.length() == 0) {
                return Collections.emptyList();
            }
            ArrayList arrayList = new ArrayList();
            // Type 1 is TypedValue.TYPE_REFERENCE. When the first entry refers to another array,
            // every entry is treated as a nested string array and yields one inner list. Otherwise
            // the array itself is one string array and yields a single inner list.
            if (obtainTypedArray.getType(0) == 1) {
                for (int i2 = 0; i2 < obtainTypedArray.length(); i2++) {
                    int resourceId = obtainTypedArray.getResourceId(i2, 0);
                    // Entries that do not resolve to a resource id are skipped rather than added
                    // as empty lists.
                    if (resourceId != 0) {
                        ArrayList<byte[]> arrayList2 = new ArrayList<>();
                        for (String str : resources.getStringArray(resourceId)) {
                            arrayList2.add(Base64.decode(str, 0));
                        }
                        arrayList.add(arrayList2);
                    }
                }
            } else {
                ArrayList<byte[]> arrayList3 = new ArrayList<>();
                for (String str2 : resources.getStringArray(i)) {
                    arrayList3.add(Base64.decode(str2, 0));
                }
                arrayList.add(arrayList3);
            }
            return arrayList;
        } finally {
            // Recycled on every path, including the early empty return and any decode exception.
            obtainTypedArray.recycle();
        }
    }

    /**
     * The caller must have the parser on a START_TAG. The depth counter starts at 1 and returns
     * after the matching END_TAG. Example: for <a><b/></a> starting on a, b's start raises depth
     * to 2, b's end drops it to 1, and a's end reaches 0.
     */
    public static void skipElement(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        int i = 1;
        while (i > 0) {
            int next = xmlPullParser.next();
            if (next != XmlPullParser.START_TAG) {
                if (next == XmlPullParser.END_TAG) {
                    i--;
                }
            } else {
                i++;
            }
        }
    }

    /**
     * Compares the current time, in minutes since midnight, with the stored start and end minutes.
     * Equal start and end means there is no window.
     */
    public static boolean isScheduledDarkModeActive() {
        Calendar instance = Calendar.getInstance();
        int i = instance.get(Calendar.HOUR_OF_DAY) * 60 + instance.get(Calendar.MINUTE);
        int scheduledDarkModeStartMinutes = MyPrefMgr.getScheduledDarkModeStartMinutes();
        int scheduledDarkModeEndMinutes = MyPrefMgr.getScheduledDarkModeEndMinutes();
        if (scheduledDarkModeStartMinutes == scheduledDarkModeEndMinutes) {
            return false;
        }
        // A same-day window is half-open. With start 480 and end 1020, 08:00 is inside and 17:00
        // is not.
        if (scheduledDarkModeStartMinutes < scheduledDarkModeEndMinutes) {
            return scheduledDarkModeStartMinutes <= i && i < scheduledDarkModeEndMinutes;
        }
        // The window crosses midnight. With start 1320 (22:00) and end 360 (06:00), 23:30 (1410)
        // returns true, 03:00 (180) returns true because 180 < 360, and 12:00 (720) returns false.
        if (i < scheduledDarkModeStartMinutes) {
            return i < scheduledDarkModeEndMinutes;
        }
        return true;
    }

    /**
     * Returns the changed-gestures text as soon as any toolbar button has a custom gesture for the
     * current layout direction. An empty list or no match gives the other string.
     */
    public static final String getGestureStatusMessage(MainActivity activity) {
        activity.getClass();
        boolean isRTL = MyScreen.isRTL(activity);
        ToolbarGestures toolbarGestures = ToolbarGestures.INSTANCE;
        List toolbarButtons = ToolbarGestures.toolbarButtons;
        if (toolbarButtons == null || !toolbarButtons.isEmpty()) {
            Iterator it = toolbarButtons.iterator();
            do {
                if (!it.hasNext()) {
                    String string = activity.getString(NPFog.d(2138512870));
                    string.getClass();
                    return string;
                }
            } while (!ToolbarGestures.hasCustomGesture((ToolbarButton) it.next(), isRTL));
            String string2 = activity.getString(R.string.gestures_changed);
            string2.getClass();
            return string2;
        }
        String string3 = activity.getString(NPFog.d(2138512870));
        string3.getClass();
        return string3;
    }

    /**
     * Replaces each "%s" in order with the next argument, using lenientToString. Extra arguments
     * go in a trailing bracket list and unused placeholders stay literal. Examples: "x=%s" with
     * (1, 2, 3) gives "x=1 [2, 3]", and "a %s b %s" with (1) gives "a 1 b %s".
     */
    public static String formatTemplate(String str, Object... objArr) {
        int length = objArr.length;
        int length2 = str.length();
        // Pre-sizes the builder with about 16 characters per argument to limit regrowth.
        StringBuilder sb = new StringBuilder(length2 + (length * 16));
        int i2 = 0;
        int i3 = 0;
        while (i2 < objArr.length) {
            int indexOf = str.indexOf("%s", i3);
            if (indexOf == -1) {
                break;
            }
            sb.append((CharSequence) str, i3, indexOf);
            sb.append(lenientToString(objArr[i2]));
            // Skips past the two-character placeholder so the next search and copy start after it.
            i3 = indexOf + 2;
            i2++;
        }
        // Copies the text after the last substituted placeholder. This copy also keeps any
        // remaining "%s" unchanged.
        sb.append((CharSequence) str, i3, str.length());
        if (i2 < objArr.length) {
            sb.append(" [");
            while (true) {
                int i4 = i2 + 1;
                sb.append(lenientToString(objArr[i2]));
                i2 = i4;
                if (i2 >= objArr.length) {
                    break;
                }
                sb.append(", ");
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Never throws for a failing toString. It logs the exception and returns a marker such as
     * "<java.lang.Object@1b6d3586 threw java.lang.IllegalStateException>", using the class name
     * and identity hash.
     */
    public static String lenientToString(Object obj) {
        if (obj == null) {
            return "null";
        }
        try {
            return obj.toString();
        } catch (Exception exception) {
            String str = obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
            Logger logger = Logger.getLogger("com.google.common.base.Strings");
            Level level = Level.WARNING;
            logger.logp(level, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for " + str, exception);
            String name = exception.getClass().getName();
            // Capacity counts the '<', '>' and " threw " around the two names.
            int length = str.length() + 8 + name.length();
            StringBuilder sb = new StringBuilder(length + 1);
            sb.append('<').append(str).append(" threw ");
            sb.append(name).append('>');
            return sb.toString();
        }
    }

    /**
     * Adds a smaller, faded, single-line copy of str just below the dialog's title view; a long
     * press on it copies the text. Null or empty text leaves the dialog untouched.
     */
    public static void addCopyableSubtitle(OverlayPanel dialog, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Context context = dialog.getContentView().getContext();
        TextView originalSubtitle = (TextView) dialog.getContentView().findViewById(NPFog.d(2137922584));
        LinearLayout.LayoutParams originalParams = (LinearLayout.LayoutParams) originalSubtitle.getLayoutParams();
        // The new view takes over the title's old bottom margin. The title itself is shrunk to 8dp
        // so the pair keeps the original spacing below.
        int originalBottomMargin = originalParams.bottomMargin;
        originalParams.bottomMargin = DensityUtils.dpToPx(8.0F);
        originalSubtitle.setLayoutParams(originalParams);
        TextView copyableSubtitle = new TextView(context);
        copyableSubtitle.setText(str);
        copyableSubtitle.setSingleLine(true);
        copyableSubtitle.setEllipsize(TextUtils.TruncateAt.END);
        copyableSubtitle.setGravity(Gravity.CENTER);
        copyableSubtitle.setAlpha(0.7F);
        // Unit 0 is COMPLEX_UNIT_PX, which matches getTextSize's pixel value, so the copy is
        // exactly 80% of the title size.
        copyableSubtitle.setTextSize(0, originalSubtitle.getTextSize() * 0.8F);
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        // The theme's selectable background gives the view pressed feedback for the long press.
        copyableSubtitle.setBackgroundResource(outValue.resourceId);
        int padding = DensityUtils.dpToPx(6.0F);
        copyableSubtitle.setPadding(padding, padding, padding, padding);
        copyableSubtitle.setMinHeight(DensityUtils.dpToPx(40.0F));
        copyableSubtitle.setOnLongClickListener(new CopyLongClickListener(2, context, str));

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The left and right margins are copied from
        // the title so the two line up.
        LinearLayout.LayoutParams copyParams = new LinearLayout.LayoutParams(-1, -2);
        copyParams.setMargins(originalParams.leftMargin, 0, originalParams.rightMargin, originalBottomMargin);
        ViewGroup parent = (ViewGroup) originalSubtitle.getParent();
        // Inserting at the title's index plus one places the copy directly after it in the same
        // parent.
        parent.addView(copyableSubtitle, parent.indexOfChild(originalSubtitle) + 1, copyParams);
    }

    /**
     * Builds a dialog with no WebViewCallback. The argument order is title, cancel icon, cancel
     * text, confirm icon, confirm text.
     */
    public static synchronized OverlayPanel createDialog(Context context, String title, int i2, String str2, int i3, String str3, final PositionListener listener) {
        OverlayPanel build;
        synchronized (DialogHelper.class) {
            build = buildDialog(context, title, i2, str2, i3, str3, listener, null);
        }
        return build;
    }

    /**
     * Inflates the dialog layout and sets it to 350dp wide and content-tall, with 5dp margins and
     * slide-from-bottom show and hide animations. Each section is hidden when its text is null or
     * empty.
     */
    public static synchronized OverlayPanel buildDialog(Context context, String title, int cancelIconRes, String cancelText, int confirmIconRes, String confirmText, final PositionListener listener, final WebViewCallback dialogListener) {
        synchronized (DialogHelper.class) {
            View content = LayoutInflater.from(context).inflate(NPFog.d(2137857243), null);
            TextView titleTextView = content.findViewById(NPFog.d(2137922584));

            if (TextUtils.isEmpty(title)) {
                titleTextView.setVisibility(View.GONE);
                // The divider is hidden with the title, and again when the cancel text is empty,
                // so it shows only when both exist.
                content.findViewById(R.id.divider1).setVisibility(View.GONE);
            } else {
                titleTextView.setMovementMethod(new ScrollingMovementMethod());
                titleTextView.setText(title);
            }

            int margin = DensityUtils.dpToPx(5.0F);
            OverlayPanel dialog = new OverlayPanel(content);
            dialog.dialogListener = dialogListener;
            dialog.dialogWidth = DensityUtils.dpToPx(350.0F);
            dialog.dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.setMargins(margin, margin, margin);
            dialog.showAnimRes = R.anim.show_slide_from_bottom;
            dialog.hideAnimRes = R.anim.hide_slide_to_bottom;

            Button cancelButton = content.findViewById(NPFog.d(2137922769));
            if (TextUtils.isEmpty(cancelText)) {
                cancelButton.setVisibility(View.GONE);
                content.findViewById(R.id.divider1).setVisibility(View.GONE);
            } else {
                cancelButton.setText(cancelText);
                // An icon id of 0 means no icon. Otherwise the icon is placed at the relative
                // start, so it follows layout direction.
                if (cancelIconRes != 0) {
                    cancelButton.setCompoundDrawablesRelativeWithIntrinsicBounds(cancelButton.getContext().getDrawable(cancelIconRes), null, null, null);
                }
                // The last argument tells the shared listener which button fired: 0 for cancel, 1
                // for confirm.
                cancelButton.setOnClickListener(new DialogButtonClickListener(listener, dialog, 0));
            }

            View negativeButton = content.findViewById(NPFog.d(2137922712));
            // This view gets its click action unconditionally, whatever texts were passed.
            negativeButton.setOnClickListener(new ClickAction(dialog, 13));

            Button confirmButton = content.findViewById(NPFog.d(2137922768));
            if (TextUtils.isEmpty(confirmText)) {
                confirmButton.setVisibility(View.GONE);
                // Hiding the confirm button also hides its separate view, so no empty slot is
                // left.
                content.findViewById(NPFog.d(2137922867)).setVisibility(View.GONE);
            } else {
                confirmButton.setText(confirmText);
                if (confirmIconRes != 0) {
                    confirmButton.setCompoundDrawablesRelativeWithIntrinsicBounds(confirmButton.getContext().getDrawable(confirmIconRes), null, null, null);
                }
                confirmButton.setOnClickListener(new DialogButtonClickListener(listener, dialog, 1));
            }

            return dialog;
        }
    }

    /**
     * Passes null confirm text, so the result shows only the title and cancel button. iconRes
     * becomes the cancel icon.
     */
    public static synchronized OverlayPanel createSimpleDialog(Context context, String title, int iconRes, String cancelText, final PositionListener listener) {
        return createDialog(context, title, iconRes, cancelText, 0, null, listener);
    }

    public void onSetup(Context context, com.bumptech.glide.Glide aVar, final com.bumptech.glide.Registry registry) {
    }

    public abstract void onAmbientLightChanged(boolean z);

    public abstract void onDarkModeChanged(boolean z);

    public abstract void onReset();

    public void onAttach(Context context, com.bumptech.glide.GlideBuilder appComponents) {
    }

    public abstract void onDetach();

    public abstract void onError(Throwable th);

    public abstract void onResult(MetadataRepo metadataRepo);

    /**
     * Returns at once when z is true. Otherwise it hands str to
     * CollectionFactory.throwIllegalArgumentMessage.
     */
    public static void checkNotEmptyUnless(String str, boolean z) {
        if (z) {
            return;
        }
        CollectionFactory.throwIllegalArgumentMessage(str);
    }

    /**
     * Reads index 1 of ThemeEnforcement as a flag asking for a Material theme. If set, it requires
     * colorPrimaryVariant unless isMaterialTheme resolves to true. It then requires colorPrimary
     * in every case.
     */
    public static void checkMaterialTheme(Context context, AttributeSet attributeSet, int i, int i2) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ThemeEnforcement, i, i2);
        boolean z = obtainStyledAttributes.getBoolean(1, false);
        // Recycled before the theme lookups, since only the boolean is needed.
        obtainStyledAttributes.recycle();
        if (z) {
            TypedValue typedValue = new TypedValue();
            // A missing attribute or a boolean false means the theme is not a Material one
            if (!context.getTheme().resolveAttribute(R.attr.isMaterialTheme, typedValue, true)
                    || (typedValue.type == 18 && typedValue.data == 0)) {
                checkThemeStyle(context, primaryVariantColorAttrs, "Theme.MaterialComponents");
            }
        }
        // Runs even when the Material check passed.
        checkThemeStyle(context, primaryColorAttrs, "Theme.AppCompat");
    }

    public static void checkNotNull(Object obj) {
        checkNotNullWithMessage(obj, "Argument must not be null");
    }

    /**
     * Returns quietly for non-null values. For null it hands str to Errors.throwNullPointer.
     */
    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj != null) {
            return;
        }
        Errors.throwNullPointer(str);
    }

    /**
     * Values of 1 or more pass. Zero and negative values get a message ending in the bad value,
     * such as "...but got 0".
     */
    public static final void checkParallelism(int i) {
        if (i >= 1) {
            return;
        }
        CollectionFactory.throwIllegalArgument(StringFormatter.format(i, "Expected positive parallelism level, but got "));
    }

    /**
     * Reads index 2 of ThemeEnforcement as the enforcement flag. With no indices given, index 0
     * must hold a resource id. Otherwise every listed index of iArr, read from the component's own
     * attributes, must hold one.
     */
    public static void checkTextAppearance(Context context, AttributeSet attributeSet, int[] iArr, int i, int i2, int... iArr2) {
        boolean z = true;
        boolean z2 = false;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ThemeEnforcement, i, i2);
        if (obtainStyledAttributes.getBoolean(2, false)) {
            if (iArr2.length == 0) {
                if (obtainStyledAttributes.getResourceId(0, -1) != -1) {
                    z2 = true;
                }
                z = z2;
            } else {
                TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, iArr, i, i2);
                for (int i3 : iArr2) {
                    // -1 is the default for an unset id, so the first missing appearance ends the
                    // loop and marks the check failed.
                    if (obtainStyledAttributes2.getResourceId(i3, -1) == -1) {
                        z = false;
                        break;
                    }
                }
                obtainStyledAttributes2.recycle();
            }
            // Recycled before any throw, and the flag-off path below recycles too, so the array is
            // released on every path.
            obtainStyledAttributes.recycle();
            if (z) {
                return;
            }
            CollectionFactory.throwIllegalArgumentMessage("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
            return;
        }
        obtainStyledAttributes.recycle();
    }

    /**
     * Walks the attributes in order and stops at the first one the theme lacks. If all are present
     * it recycles and returns. Otherwise it recycles, then reports the required base theme named
     * by str.
     */
    public static void checkThemeStyle(Context context, int[] iArr, String str) {
        int i = 0;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(iArr);
        while (true) {
            if (i < iArr.length) {
                if (!obtainStyledAttributes.hasValue(i)) {
                    break;
                } else {
                    i++;
                }
            } else {
                obtainStyledAttributes.recycle();
                return;
            }
        }
        obtainStyledAttributes.recycle();
        CollectionFactory.throwIllegalArgumentMessage(StringFormatter.join("The style on this component requires your app theme to be ", str, " (or a descendant)."));
    }

    /**
     * A null closeable is a no-op. With no pending error, a close failure propagates. With a
     * pending error th, a close failure is added to th as suppressed and not thrown, so the first
     * error stays primary.
     */
    public static final void closeSafely(Closeable closeable, Throwable th) {
        try {
            if (closeable == null) {
                return;
            }
            if (th == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable th2) {
                JobFactory.addSuppressed(th, th2);
            }
        } catch (Throwable undeclared) {
            // Rethrows checked exceptions such as IOException from close without declaring them.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * When z is false, it creates the file if needed and returns fileName as given, not made
     * absolute. When z is true and the name is taken, it tries "name (1).ext", "name (2).ext" and
     * so on. Example: with /d/a.txt and /d/a (1).txt existing, it picks /d/a (2).txt and returns
     * its absolute path.
     */
    public static final String resolveOutputFile(String fileName, boolean z) throws IOException {
        fileName.getClass();
        final File file = new File(fileName);
        if (!z) {
            IoUtils.createIfMissing(file);
            return fileName;
        }
        File file2 = new File(fileName);
        if (file2.exists()) {
            final String concat = StringFormatter.concat(file2.getParent(), "/");
            final String name = file2.getName();
            name.getClass();
            final String extension = StringUtils.getExtension(name, '.', "");

            String name2 = file2.getName();
            name2.getClass();
            int dotIndex = StringUtils.lastIndexOf(name2, ".");
            // Strips only the last extension, so "x.tar.gz" gives base "x.tar" while the extension
            // comes from getExtension.
            String withoutExtension = dotIndex != -1 ? name2.substring(0, dotIndex) : name2;

            int i = 0;
            while (file2.exists()) {
                i++;
                String newBase = withoutExtension + " (" + i + ")";
                // An empty extension adds no dot, so "notes" becomes "notes (1)".
                file2 = new File(concat + newBase + (extension.isEmpty() ? "" : "." + extension));
            }
        }
        IoUtils.createIfMissing(file2);
        String absolutePath = file2.getAbsolutePath();
        absolutePath.getClass();
        return absolutePath;
    }

    /**
     * A BitmapDrawable returns its own backing bitmap. Vector drawables, in compat or platform
     * form, are drawn into a new ARGB_8888 bitmap at their intrinsic size. Any other type goes to
     * the illegal-argument helper.
     */
    public static Bitmap drawableToBitmap(Context context) {
        Drawable drawable = context.getDrawable(NPFog.d(2137070913));
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof VectorDrawableCompat) {
            VectorDrawableCompat sVar = (VectorDrawableCompat) drawable;
            Bitmap createBitmap = Bitmap.createBitmap(sVar.getIntrinsicWidth(), sVar.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            // Bounds must match the canvas, or the vector is drawn at its previous bounds and may
            // be clipped or empty.
            sVar.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            sVar.draw(canvas);
            return createBitmap;
        }
        if (drawable instanceof VectorDrawable) {
            VectorDrawable vectorDrawable = (VectorDrawable) drawable;
            Bitmap createBitmap2 = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap2);
            vectorDrawable.setBounds(0, 0, canvas2.getWidth(), canvas2.getHeight());
            vectorDrawable.draw(canvas2);
            return createBitmap2;
        }
        CollectionFactory.throwIllegalArgumentMessage("Unsupported drawable type");
        return null;
    }

    /**
     * The existence check comes first because "rw" mode would otherwise create a missing file. A
     * missing file fails with its canonical path followed by " file_not_found".
     */
    public static final SeekableFile openRandomAccessFile(File file) throws IOException {
        FileNotFoundException fileNotFoundException;
        if (file.exists()) {
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
            return new SeekableFile(randomAccessFile);
        }
        fileNotFoundException = new FileNotFoundException(StringFormatter.concat(file.getCanonicalPath(), " file_not_found"));
        throw fileNotFoundException;
    }

    /**
     * Strings that IoUtils.isContentUri rejects are opened as plain paths. URIs are handled by
     * scheme, and a null or unknown scheme goes to Errors.throwFileNotFound.
     */
    public static final SeekableFile openOutputStream(String fileName, ContentResolver contentResolver) throws IOException {

        ParcelFileDescriptor openFileDescriptor;
        fileName.getClass();
        if (!IoUtils.isContentUri(fileName)) {
            return openRandomAccessFile(new File(fileName));
        }
        Uri parse = Uri.parse(fileName);
        String scheme = parse.getScheme();
        if (scheme == null) {
            Errors.throwFileNotFound(parse);
            return null;
        } else {
            // The hash switch is backed by equals checks, so a different scheme with a colliding
            // hash still falls through to the not-found path.
            switch (scheme.hashCode()) {
                case 3143036:
                    if (scheme.equals("file")) {
                        File file = new File(String.valueOf(parse.getPath()));
                        // A writable existing file is opened directly. Otherwise the path falls
                        // back to the content resolver.
                        if (file.exists() && file.canWrite()) {
                            return openRandomAccessFile(file);
                        }
                        openFileDescriptor = contentResolver.openFileDescriptor(parse, "rw");
                        if (openFileDescriptor != null) {
                            // AutoCloseOutputStream closes the descriptor when the stream is
                            // closed, so the SeekableFile owns it.
                            return new SeekableFile(new ParcelFileDescriptor.AutoCloseOutputStream(openFileDescriptor));
                        } else {
                            Errors.throwFileNotFound(parse);
                            return null;
                        }
                    }
                    break;
                case 951530617:
                    if (scheme.equals("content")) {
                        openFileDescriptor = contentResolver.openFileDescriptor(parse, "rw");
                        if (openFileDescriptor != null) {
                            return new SeekableFile(new ParcelFileDescriptor.AutoCloseOutputStream(openFileDescriptor));
                        } else {
                            Errors.throwFileNotFound(parse);
                            return null;
                        }
                    }
                    break;
            }
            Errors.throwFileNotFound(parse);
            return null;
        }
    }

    /**
     * SQLite's changes() gives the rows changed by the connection's most recent INSERT, UPDATE or
     * DELETE. The long result is narrowed to int.
     */
    public static final int countChanges(SQLiteConnection connection) {
        connection.getClass();
        SQLiteStatement statement = connection.prepare("SELECT changes()");
        long l;
        try {
            statement.step();
            l = statement.getLong(0);
        } catch (Throwable exception) {
            try {
                throw exception;
            } finally {
                // Closes the statement on failure with the error passed along, and the original
                // error is still rethrown.
                UiUtils.closeResource(statement, exception);
            }
        }
        // On success the statement is closed before the count is returned.
        UiUtils.closeResource(statement, (Throwable) null);
        return (int) l;
    }

    /**
     * Runs both theme checks first, so a misconfigured theme fails before any attributes are read.
     * The caller owns the returned TypedArray and must recycle it.
     */
    public static TypedArray obtainStyledAttributes(Context context, AttributeSet attributeSet, int[] iArr, int i, int i2, int... iArr2) {
        checkMaterialTheme(context, attributeSet, i, i2);
        checkTextAppearance(context, attributeSet, iArr, i, i2, iArr2);
        return context.obtainStyledAttributes(attributeSet, iArr, i, i2);
    }

    /**
     * Same checks as obtainStyledAttributes, but the result is a TintTypedArray that the caller
     * must recycle.
     */
    public static TintTypedArray obtainThemedStyledAttributes(Context context, AttributeSet attributeSet, int[] iArr, int i, int i2, int... iArr2) {
        checkMaterialTheme(context, attributeSet, i, i2);
        checkTextAppearance(context, attributeSet, iArr, i, i2, iArr2);
        return TintTypedArray.obtainStyledAttributes(context, attributeSet, iArr, i, i2);
    }

    public static FontResourcesParserCompat.FamilyResourceEntry parseFontFamily(XmlResourceParser parser, Resources resources) throws IOException, XmlPullParserException {
        // androidx.core FontResourcesParserCompat.parse, served by the library itself.
        return FontResourcesParserCompat.parse(parser, resources);
    }

    /**
     * Priority order: follow-system setting, then an active schedule (true), then an inactive
     * schedule with ambient sensing off (false), then a light-sensor reading. With no schedule and
     * ambient sensing off, resolver is never called.
     */
    public static final void dispatchDarkModeState(final Context context, final Function1 resolver) {
        context.getClass();
        if (MyPrefMgr.isFollowSystemDarkMode()) {
            resolver.invoke(MyPrefMgr.isDeviceInDarkMode());
            return;
        }
        if (MyPrefMgr.isScheduledDarkModeEnabled() && isScheduledDarkModeActive()) {
            resolver.invoke(true);
            return;
        }
        if (MyPrefMgr.isScheduledDarkModeEnabled() && !isScheduledDarkModeActive() && !MyPrefMgr.isAmbientDarkLightOnStart()) {
            resolver.invoke(false);
            return;
        }
        if (MyPrefMgr.isAmbientDarkLightOnStart()) {
            // Sensor results go through this wrapper rather than straight to resolver. A missing
            // sensor service or light sensor reports false.
            final ConsumableCallbackWrapper wrapper = new ConsumableCallbackWrapper(2, resolver);
            try {
                Object systemService = context.getSystemService("sensor");
                SensorManager sensorManager = systemService instanceof SensorManager ? (SensorManager) systemService : null;
                if (sensorManager == null) {
                    wrapper.accept(Boolean.FALSE);
                    return;
                }
                // Type 5 is Sensor.TYPE_LIGHT.
                Sensor defaultSensor = sensorManager.getDefaultSensor(5);
                if (defaultSensor == null) {
                    wrapper.accept(Boolean.FALSE);
                    return;
                }
                Handler handler = new Handler(Looper.getMainLooper());
                BooleanHolder sought = new BooleanHolder();
                final LightSensorListener listener = new LightSensorListener(sought, sensorManager, handler, wrapper);
                // Rate 0 is SENSOR_DELAY_FASTEST, so the first reading arrives quickly.
                sensorManager.registerListener(listener, defaultSensor, 0);
                // After 500 ms this task runs on the main looper with the same holder, sensor
                // manager, listener and wrapper as the sensor listener. Any exception during setup
                // is swallowed, and resolver may then get no answer.
                handler.postDelayed(new BackgroundTask2(sought, sensorManager, listener, wrapper, 1), 500L);
            } catch (Exception ignored) {
            }
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails at runtime. The
        // RuntimeException return type lets callers write "throw sneakyThrow(x)" so the compiler
        // sees the branch end.
        throw (T) thrown;
    }

    static {
        removedTaskMarker = new Symbol("REMOVED_TASK");
        closedEmptyMarker = new Symbol("CLOSED_EMPTY");
        // One-element arrays, used by checkThemeStyle through checkMaterialTheme.
        primaryColorAttrs = new int[]{R.attr.colorPrimary};
        primaryVariantColorAttrs = new int[]{R.attr.colorPrimaryVariant};
    }
}
