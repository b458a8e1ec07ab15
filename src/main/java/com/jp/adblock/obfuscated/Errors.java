/*
 * Static helpers append values to a prefix to build a message, then throw a chosen exception, so a
 * failing caller needs one line and none of them return normally. The same class is also a small
 * object whose kind field is set at construction and which implements several callback interfaces.
 * Those roles adapt corner sizes, forward billing updates, save the dark mode choice, and work out
 * on SDK 34 whether copying a bitmap to hardware config fails. A static parse call hands a reader
 * to LogResponse.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bumptech.glide.util.GlideSuppliers;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.jp.commons.IAPHelper;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.NoSuchElementException;

public final class Errors implements ShapeAppearanceModel.CornerSizeUnaryOperator, ActivityResultCallback, BooleanListener, PurchasesUpdatedListener, GlideSuppliers.GlideSupplier, ValueConsumer {
	public final int kind;
	public static void throwClassCast() { throw new ClassCastException(); }
	/**
	 * The value follows the prefix with no separator, e.g. (3, "bad size ") gives "bad size 3".
	 */
	public static void throwIllegalArgument(int value, String prefix) {
		String message = (new StringBuilder(prefix)).append(value).toString();
		throw new IllegalArgumentException(message);
	}
	/**
	 * The message is the file's string form followed by " file_not_found".
	 */
	public static void throwFileNotFound(Object file) throws FileNotFoundException { throw new FileNotFoundException(file + " file_not_found"); }
	/**
	 * Fragment and detail follow "Fragment " with no space between them.
	 */
	public static void throwFragmentError(Object fragment, Object detail) { throw new AndroidRuntimeFailure("Fragment " + fragment + detail); }
	public static void throwIllegalState(Object value, String prefix){ throw new IllegalStateException((new StringBuilder(prefix)).append(value).toString().toString()); }
	/**
	 * The IOException is caught at once and passed through rethrow, so it reaches the caller as a
	 * checked exception although this method declares no throws clause.
	 */
	public static void throwIo(String message) { try { throw new IOException(message); } catch (Throwable thrown) { throw Errors.rethrow(thrown); } }
	/**
	 * Values are appended in order with no separators; the With2, With3 and With4 helpers differ
	 * only in value count and exception type.
	 */
	public static void throwIllegalStateWith2(String prefix, Object first, Object second){ String message = (new StringBuilder(prefix)).append(first).append(second).toString(); throw new IllegalStateException(message); }
	public static void throwIllegalArgumentWith3(String prefix, Object first, Object second, Object third){ String message = (new StringBuilder(prefix)).append(first).append(second).append(third).toString(); throw new IllegalArgumentException(message); }
	public static void throwIllegalStateWith4(String prefix, Object first, Object second, Object third, Object fourth){ String message = (new StringBuilder(prefix)).append(first).append(second).append(third).append(fourth).toString(); throw new IllegalStateException(message.toString()); }
	/**
	 * Throws DownloadException, not UnsupportedOperationException.
	 */
	public static void throwUnsupported() { throw new DownloadException(); }

	public static void throwIllegalArgumentWith1(Object value, String prefix) { String message = (new StringBuilder(prefix)).append(value).toString(); throw new IllegalArgumentException(message); }

	public static void throwNullPointer(String message) { throw new NullPointerException(message); }

	public static void throwNoSuchElement() { throw new NoSuchElementException(); }

	public static void throwIoWithMessage(Object value, String prefix) throws IOException { String message = (new StringBuilder(prefix)).append(value).toString(); throw new IOException(message); }
	public static void throwUnsupportedOperation(String message) { throw new UnsupportedOperationException(message); }
	public static void throwIllegalStateWith1(Object value, String prefix) { String message = (new StringBuilder(prefix)).append(value).toString(); throw new IllegalStateException(message); }

	/**
	 * kind is read only by accept in this class.
	 */
	public Errors(int kind) {
		this.kind = kind;
	}

	/**
	 * The activity is not stored; this constructor only fixes kind at 21.
	 */
	public Errors(MainActivity activity) {
		this.kind = 21;
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at run time, so any Throwable is thrown as it is.
		// The RuntimeException return type lets callers write throw rethrow(t), though the method
		// never returns.
		throw (T) thrown;
	}


	@Override
	public CornerSize apply(CornerSize cornerSize) {
		// Only an AbsoluteCornerSize is replaced, by a ClampedCornerSize with the same value. Any
		// other size is returned unchanged.
		if (cornerSize instanceof AbsoluteCornerSize) {
			AbsoluteCornerSize absolute = (AbsoluteCornerSize) cornerSize;
			return new ClampedCornerSize(absolute.getCornerSize());
		}
		return cornerSize;
	}

	@Override
	public void onActivityResult(Object o2) {
		Uri uri = (Uri) o2;
		int i2 = MainActivity.appBarOffset;
	}

	@Override
	public void accept(Object o2) {
		int i2 = this.kind;
		List list = (List) o2;
		switch (i2) {
			case 2:
				list.getClass();
				list.isEmpty();
				break;
			case 3:
				list.getClass();
				list.isEmpty();
				break;
			case 4:
				list.getClass();
				list.isEmpty();
				break;
			default:
				list.getClass();
				list.isEmpty();
				break;
		}
	}

	@Override
	public void setDarkMode(boolean z2) {
		int i = MainActivity.appBarOffset;
		// Only saves the choice; nothing here reapplies a theme.
		MyPrefMgr.setDarkMode(z2);
	}

	@Override
	public void onPurchasesUpdated(BillingResult result, List list) {
		// Passes the billing result and purchase list unchanged to IAPHelper.
		IAPHelper.onPurchasesUpdated(result, list);
	}

	@Override
	public Object get() {
		// Starts false, so every SDK level other than 34 reports no workaround.
		boolean needsGainmapDecodeWorkaround = false;
		if (Build.VERSION.SDK_INT == 34) {
			Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
			// A null from copying a 1x1 ALPHA_8 bitmap into HARDWARE config marks the workaround
			// as needed; the probe bitmap is recycled right after the copy.
			Bitmap hardwareCopy = bitmap.copy(Bitmap.Config.HARDWARE, false);
			bitmap.recycle();
			if (hardwareCopy == null) {
				needsGainmapDecodeWorkaround = true;
			}
			// Priority 2 is Log.VERBOSE, so the result is logged only when that tag allows verbose
			// output.
			if (Log.isLoggable("GainmapWorkaroundCalc", 2)) {
				Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + needsGainmapDecodeWorkaround);
			}
			// A successful hardware copy is recycled too, so the probe leaves no bitmap behind.
			if (hardwareCopy != null) {
				hardwareCopy.recycle();
			}
		}
		// The boolean is autoboxed to fit the supplier's Object return.
		return needsGainmapDecodeWorkaround;
	}
	/** Reads the body of an upload answer of the event transport (see LogResponse.fromJson). */
	public static LogResponse parse(java.io.Reader reader) throws java.io.IOException {
		return LogResponse.fromJson(reader);
	}
}
