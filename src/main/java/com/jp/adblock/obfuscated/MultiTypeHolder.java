/*
 * A holder whose kind, fixed at construction, picks its role, while target keeps the object that
 * role works on. Each constructor sets both: kind 10 wraps an input stream so it can be rewound,
 * kind 20 keeps a state flow of int counters, kind 6 an unmodifiable settings map, and kind 22 the
 * percentage discount of an offer JSON. Each method casts target to the type its role needs, so it
 * must only be called on a holder of that role; a mismatched call ends in ClassCastException.
 * Other methods read target as a view (keyboard and focus helpers), a browser tab (onReady) or a
 * profile-install receiver (onEvent).
 */
package com.jp.adblock.obfuscated;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import android.content.Context;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.WindowInsetsCompat;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;
import org.json.JSONObject;

public class MultiTypeHolder implements RequestFactory, ReadyCallback, ScrollHandler, EventListener {
    public final int kind;
    /**
     * Not final; the (int, byte) constructor leaves it null for kind 5.
     */
    public Object target;


    public MultiTypeHolder(Context ctx) {
        this.kind = 11;
        this.target = new ContextHolder(ctx, 5);
    }

    public MultiTypeHolder(int i) {
        this.kind = 20;
        this.target = StateFlowKt.MutableStateFlow(new int[i]);
    }

    /**
     * The role comes from kind alone: kind 7 nests a kind 17 holder, whose own target is
     * DelayHolder(500L); kind 24 gets a LinkedHashSet; any kind not listed gets a
     * CopyOnWriteArrayList.
     */
    public MultiTypeHolder(int kind, byte ignored) {
        this.kind = kind;
        switch (kind) {
            case 5:
                return;
            case 7:
                this.target = new MultiTypeHolder(17, (byte) 0);
                return;
            case 17:
                this.target = new DelayHolder(500L);
                return;
            case 24:
                this.target = new LinkedHashSet<>();
                return;
            default:
                this.target = new CopyOnWriteArrayList<>();
                return;
        }
    }

    public MultiTypeHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public MultiTypeHolder(InputStream is, ArrayPool options) {
        this.kind = 10;
        // 5 * 1024 * 1024 = 5,242,880 bytes may be read after the mark while rewind can still go
        // back to the start of the stream.
        int limit = 5 * 1024 * 1024;
        RecyclableBufferedInputStream s = new RecyclableBufferedInputStream(is, options);
        this.target = s;
        ((RecyclableBufferedInputStream) this.target).mark(limit);
    }

    public MultiTypeHolder(SettingsSource src) {
        this.kind = 6;
        // Copying first means later changes to src.entries do not show through the unmodifiable
        // view.
        HashMap map = new HashMap(src.entries);
        Map unmodifiable = Collections.unmodifiableMap(map);
        this.target = unmodifiable;
    }

    public MultiTypeHolder(JSONObject object) {
        this.kind = 22;
        // Kept as null when the key is absent, so a missing discount differs from optInt's default
        // of 0.
        this.target = object.has("percentageDiscount") ? Integer.valueOf(object.optInt("percentageDiscount")) : null;
        JSONObject discountAmount = object.optJSONObject("discountAmount");
        if (discountAmount != null) {
            // the amount fields are read but not kept
            discountAmount.optString("formattedDiscountAmount");
            discountAmount.optLong("discountAmountMicros");
            discountAmount.optString("discountAmountCurrencyCode");
        }
    }

    public Outcome read() {
        // OkHttp's internal exchange-finder loop (RealCall connection planning)
        throw new IllegalStateException("unreachable kind " + kind);
    }


    /**
     * Gives the stream's buffer back to the ArrayPool it was built with; only valid for a kind 10
     * holder.
     */
    public void release() {
        ((RecyclableBufferedInputStream) this.target).release();
    }

    public WindowInsetsCompat applyRelativePadding(View view, WindowInsetsCompat l, Bounds coordinates) {
        // Material NavigationRailView's insets listener (reads the rail's private padding flags)
        throw new IllegalStateException("unreachable kind " + kind);
    }


    public Object getDelegate() {
        // OkHttp's internal exchange call
        throw new IllegalStateException("unreachable kind " + kind);
    }

    @Override
    public boolean smoothScrollBy(float diffY) {
        // NestedScrollView's internal differential fling target (private scroller)
        throw new IllegalStateException("unreachable kind " + kind);
    }

    /**
     * Resets to the mark set in the constructor and returns the same stream, so the next reader
     * starts from the first byte again.
     */
    public Object rewind() throws IOException {
        ((RecyclableBufferedInputStream) this.target).reset();
        return (RecyclableBufferedInputStream) this.target;
    }

    public WindowInsetsCompat applyInsets(View view, WindowInsetsCompat l) {
        // Material FloatingToolbarLayout (kind 4) and ScrimInsetsFrameLayout insets listeners (their
        // private inset fields)
        throw new IllegalStateException("unreachable kind " + kind);
    }


    @Override
    public void onDone() {
        String message = "DIAGNOSTIC_PROFILE_IS_COMPRESSED";
        Log.d("ProfileInstaller", message);
    }


    @Override
    public float getVerticalScrollFactor() {
        // NestedScrollView's internal differential fling target (package-private scroll factor)
        throw new IllegalStateException("unreachable kind " + kind);
    }

    @Override
    public void onEvent(int resultCode, Object extraData) {
        // Stays empty for codes not listed, such as 9, so those are logged with an empty message.
        String messageText = "";
        switch (resultCode) {
            case 1:
                messageText = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                messageText = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                messageText = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                messageText = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                messageText = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                messageText = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                messageText = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                messageText = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                messageText = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                messageText = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                break;
        }
        String logTag = "ProfileInstaller";
        // Only codes 6, 7 and 8 are logged as errors; for them extraData has to be the Throwable
        // to attach.
        boolean isError = (resultCode == 6) || (resultCode == 7) || (resultCode == 8);
        if (isError) {
            Throwable errorObj = (Throwable) extraData;
            Log.e(logTag, messageText, errorObj);
        } else {
            Log.d(logTag, messageText);
        }
        // The result code is passed on to the receiver held in target, whatever the code.
        ProfileInstallReceiver receiver = (ProfileInstallReceiver) this.target;
        receiver.setResultCode(resultCode);
    }


    @Override
    public void stopScroll() {
        // NestedScrollView's internal differential fling target (private scroller)
        throw new IllegalStateException("unreachable kind " + kind);
    }

    /**
     * The download library's temp-file cleanup for one download (its storage resolver); no
     * holder built here has that kind, so it throws and deletes nothing.
     */
    public void deleteCachedFiles(CacheEntry cacheEntry) {
        throw new IllegalStateException("unreachable kind " + kind);
    }

    @Override
    public void onReady() {
        switch (kind) {
            case 13:
                // MainActivity.finishStartup, which this MainActivity does not have; nothing
                // builds kind 13.
                throw new IllegalStateException("unreachable kind " + kind);
            default:
                // Any kind other than 13 takes target as the browser tab; a tab without a URL gets
                // nothing injected.
                BrowserTab tab = (BrowserTab) this.target;
                String url = tab.getUrl();
                if (url == null) {
                    return;
                }
                int maxCount = 2;
                // The command is built for this tab and URL, and the reader-mode helper injects
                // it.
                ReaderCommand command = new ReaderCommand(tab, url, 1);
                ReaderModeUtils.injectReaderModeOrDefault(tab, command, maxCount);
                break;
        }
    }


    @Override
    public ModelLoader create(MultiModelLoaderFactory req) {
        // Glide's HttpGlideUrlLoader factory (kind 7); the served Glide registers its own
        throw new IllegalStateException("unreachable kind " + kind);
    }

    public void removeScript() {
        ((ScriptHandlerBoundaryInterface) this.target).remove();
    }


    /**
     * A null view does nothing; otherwise the keyboard is hidden from the window the view is
     * attached to.
     */
    public void hideKeyboard() {
        View view = (View) this.target;
        if (view != null) {
            Context ctx = view.getContext();
            // "input_method" is the name of the input method service; flag 0 hides it without
            // extra conditions.
            Object service = ctx.getSystemService("input_method");
            InputMethodManager imm = (InputMethodManager) service;
            IBinder token = view.getWindowToken();
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * Adds one to each counter whose index is in the set, without locks: it copies the current
     * array, bumps the chosen entries and swaps the copy in. For example [0, 2, 5] with {0, 2}
     * becomes [1, 2, 6]. Indexes outside the array, or members that are not Integers, change
     * nothing.
     */
    public void incrementCounts(Set counters) {
        // Throws NullPointerException on a null set before anything is read.
        counters.getClass();
        // An empty set changes no counter, so the flow is left as it is.
        boolean isEmpty = counters.isEmpty();
        if (isEmpty) {
            return;
        }
        while (true) {
            MutableStateFlow state = (MutableStateFlow) this.target;
            Object current = state.getValue();
            Object raw = current;

            int[] countsArr = (int[]) raw;
            int len = countsArr.length;
            // A new array is built rather than changing the current one in place, so code still
            // holding the old array never sees it change and the flow gets a distinct value.
            int[] newArr = new int[len];
            for (int i = 0; i < len; i++) {
                boolean containsIndex = counters.contains(i);
                if (containsIndex) {
                    int v = countsArr[i];
                    int newV = v + 1;
                    newArr[i] = newV;
                } else {
                    int v = countsArr[i];
                    newArr[i] = v;
                }
            }

            Symbol sentinel = DragCallback.NULL_VALUE;
            boolean current3 = current == null;
            // A null current value is given to compareAndSet as DragCallback.NULL_VALUE instead.
            Object prevVal = current3 ? sentinel : current;

            state = (MutableStateFlow) this.target;
            // Fails when another thread set a new array after this one was read; the loop then
            // starts again from the fresh value.
            boolean updated = state.compareAndSet(prevVal, newArr);
            if (updated) {
                break;
            }
        }
    }

    /**
     * Picks a view to focus: the view itself when it is in edit mode or a text editor, otherwise
     * whatever already has focus in its window, and failing that the window's content view.
     */
    public void requestFocusSafely() {
        View root = (View) this.target;
        if (root == null) {
            return;
        }
        boolean inEdit = root.isInEditMode();
        // onCheckIsTextEditor is asked only outside edit mode.
        boolean isEditor = !inEdit && root.onCheckIsTextEditor();
        View targetView;
        if (inEdit || isEditor) {
            root.requestFocus();
            targetView = root;
        } else {
            View cur = root.getRootView();
            targetView = cur.findFocus();
        }

        boolean foundFocus = targetView != null;
        if (!foundFocus) {
            View rootView = root.getRootView();
            int contentId = android.R.id.content;
            targetView = rootView.findViewById(contentId);
        }

        if (targetView == null) {
            return;
        }
        // Nothing is posted while the chosen view's window lacks focus.
        boolean hasWindowFocus = targetView.hasWindowFocus();
        if (!hasWindowFocus) {
            return;
        }

        // Posting runs the focus task later on the view's message queue rather than during this
        // call.
        FocusRunnable task = new FocusRunnable(targetView, 1);
        targetView.post(task);
    }
}
