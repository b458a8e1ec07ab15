package com.jp.adblock.obfuscated;

import kotlinx.coroutines.internal.Symbol;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.widget.NestedScrollView;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.floatingtoolbar.FloatingToolbarLayout;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.navigationrail.NavigationRailView;
import com.oh.bro.activity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;
import org.json.JSONObject;

/**
 * One class serves many callback interfaces. The kind field picks the behavior, and each method
 * casts target to the type it expects. Calling a method on a holder of another kind fails with
 * ClassCastException.
 */
public class ListenerHolder implements StatusCallback, RequestFactory, ListenerBase, ReadyCallback, ScrollHandler, WindowInsetsListener2, ViewTarget, EventListener, Interceptor {
    public final int kind;
    public Object target;


    public ListenerHolder(Context ctx) {
        this.kind = 11;
        this.target = new ContextHolder(ctx, 5);
    }

    public ListenerHolder(int i) {
        this.kind = 20;
        this.target = new ObservableState(new int[i]);
    }

    /**
     * Kind 5 leaves target null. Kind 7 wraps a kind-17 holder, which holds a DelayHolder of 500.
     * Unlisted kinds get a CopyOnWriteArrayList.
     */
    public ListenerHolder(int kind, byte ignored) {
        this.kind = kind;
        switch (kind) {
            case 5:
                return;
            case 7:
                this.target = new ListenerHolder(17, (byte) 0);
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

    public ListenerHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ListenerHolder(InputStream is, StreamOptions options) {
        this.kind = 10;
        // The mark covers 5 * 1024 * 1024 = 5242880 bytes, and rewind resets to it.
        int limit = 5 * 1024 * 1024;
        ReusableStream s = new ReusableStream(is, options);
        this.target = s;
        ((ReusableStream) this.target).mark(limit);
    }

    public ListenerHolder(SettingsSource src) {
        this.kind = 6;
        // The entries are copied before wrapping, so later changes to src.entries are not seen
        // here.
        HashMap map = new HashMap(src.entries);
        Map unmodifiable = Collections.unmodifiableMap(map);
        this.target = unmodifiable;
    }

    public ListenerHolder(JSONObject object) {
        this.kind = 22;
        // Target stays null when the key is absent, so "no discount" differs from a discount of 0.
        this.target = object.has("percentageDiscount") ? Integer.valueOf(object.optInt("percentageDiscount")) : null;
        JSONObject discountAmount = object.optJSONObject("discountAmount");
        if (discountAmount != null) {
            // the amount fields are read but not kept
            discountAmount.optString("formattedDiscountAmount");
            discountAmount.optLong("discountAmountMicros");
            discountAmount.optString("discountAmountCurrencyCode");
        }
    }

    /**
     * Keeps pulling exchanges until the call is canceled. The first IOException is kept and later
     * ones are attached to it as suppressed. It is thrown as soon as cancel(null) returns false.
     */
    @Override
    public Outcome read() {
        try {
            IOException ex = null;

            while (!((ExchangeCall) this.target).cancelState.canceled) {
                try {
                    Exchange exch = ((ExchangeCall) this.target).nextExchange();

                    if (!exch.isFinished()) {
                        Result result = exch.takeResult();
                        boolean noResult = result.exchange == null && result.error == null;
                        // Neither an exchange nor an error means takeResult had nothing, so
                        // nextResult is asked instead.
                        if (noResult) {
                            result = exch.nextResult();
                        }

                        Exchange newExch = result.exchange;
                        Throwable err = result.error;

                        if (err != null) {
                            throw err;
                        }

                        if (newExch != null) {
                            ((ExchangeCall) this.target).pending.addFirst(newExch);
                            continue;
                        }
                    }
                    return exch.toOutcome();
                } catch (IOException e) {
                    IOException current = ex == null ? e : null;

                    if (current != null) {
                        ex = current;
                    } else {
                        JobFactory.addSuppressed(ex, e);
                    }

                    boolean retryImmediately = ((ExchangeCall) this.target).cancel(null);
                    if (!retryImmediately) {
                        throw ex;
                    }
                }
            }

            // Reached only after the loop sees the call canceled.
            Errors.throwIo("Canceled");
            return null;
        } catch (Throwable thrown) {
            // Rethrows checked exceptions unchanged even though read declares none.
            throw sneakyThrow(thrown);
        }
    }


    @Override
    public void release() {
        ((ReusableStream) this.target).release();
    }

    @Override
    public WebViewBoundaryHost applyRelativePadding(View view, WebViewBoundaryHost l, Bounds coordinates) {
        InsetsCompat insetsState = l.insets;
        EdgeInsets systemInsets = insetsState.getInsets(519);
        EdgeInsets displayCutout = insetsState.getInsets(128);

        NavigationRailView navRail = ((NavigationRailView) this.target);
        boolean applyTop;
        // Each side uses the rail's own flag when it is set and falls back to
        // getFitsSystemWindows.
        Boolean topFlag = navRail.k;
        if (topFlag != null) {
            applyTop = topFlag;
        } else {
            applyTop = navRail.getFitsSystemWindows();
        }

        if (applyTop) {
            coordinates.top += systemInsets.top;
        }

        boolean applyBottom;
        Boolean bottomFlag = navRail.l;
        if (bottomFlag != null) {
            applyBottom = bottomFlag;
        } else {
            applyBottom = navRail.getFitsSystemWindows();
        }

        if (applyBottom) {
            coordinates.bottom += systemInsets.bottom;
        }

        boolean applyStart;
        Boolean startFlag = navRail.m;
        if (startFlag != null) {
            applyStart = startFlag;
        } else {
            applyStart = navRail.getFitsSystemWindows();
        }

        if (applyStart) {
            boolean rtl = DensityUtils.isRtl(view);
            int start = coordinates.left;
            // In RTL the start edge is the right one. The larger of bar and cutout inset is added,
            // e.g. 24 and 80 adds 80.
            if (rtl) {
                coordinates.left = Math.max(systemInsets.right, displayCutout.right) + start;
            } else {
                coordinates.left = Math.max(systemInsets.left, displayCutout.left) + start;
            }
        }

        view.setPaddingRelative(coordinates.left, coordinates.top, coordinates.right, coordinates.bottom);
        return l;
    }


    @Override
    public ExchangeCall getDelegate() {
        return (ExchangeCall) this.target;
    }

    @Override
    public boolean smoothScrollBy(float diffY) {
        // A zero distance returns false without stopping a running scroll.
        if (diffY == (float) 0.0f) {
            return false;
        }
        // Any running fling is stopped first so it does not combine with the new scroll.
        stopScroll();
        int pixels = (int) diffY;
        ((NestedScrollView) this.target).k(pixels);
        return true;
    }

    @Override
    public Object rewind() {
        ((ReusableStream) this.target).reset();
        return (ReusableStream) this.target;
    }

    @Override
    public WebViewBoundaryHost applyInsets(View view, WebViewBoundaryHost l) {
        switch (kind) {
            case 4:
                FloatingToolbarLayout toolbar = (FloatingToolbarLayout) this.target;
                // Insets are stored and applied only when one of the four flags is set; otherwise
                // they pass through unchanged.
                if (toolbar.c || toolbar.e || toolbar.d || toolbar.f) {
                    InsetsCompat insets = l.insets;
                    EdgeInsets insetsInfo = insets.getInsets(655);
                    toolbar.h = insetsInfo.bottom;
                    toolbar.i = insetsInfo.top;
                    toolbar.k = insetsInfo.right;
                    toolbar.j = insetsInfo.left;
                    toolbar.a();
                    return l;
                }
                return l;
            default:
                ScrimInsetsFrameLayout frameLayout = (ScrimInsetsFrameLayout) this.target;
                if (frameLayout.d == null) {
                    frameLayout.d = new Rect();
                }
                Rect targetRect = frameLayout.d;
                InsetsCompat insetsState = l.insets;
                int left = l.getLeft();
                int top = l.getTop();
                int right = l.getRight();
                int bottom = l.getBottom();
                // The raw insets are stored before dispatching to the layout.
                targetRect.set(left, top, right, bottom);
                frameLayout.e(l);

                boolean isEmptyInset = insetsState.getInsetsType().equals(EdgeInsets.EMPTY);
                boolean hasForeground = frameLayout.c_2 != null;
                // Drawing is skipped when the insets are empty or there is no foreground to paint.
                boolean shouldDrawBg = isEmptyInset || !hasForeground;
                frameLayout.setWillNotDraw(shouldDrawBg);

                frameLayout.postInvalidateOnAnimation();
                return insetsState.toWebViewBoundary();
        }
    }


    @Override
    public void onDone() {
        String message = "DIAGNOSTIC_PROFILE_IS_COMPRESSED";
        Log.d("ProfileInstaller", message);
    }


    @Override
    public float getVerticalScrollFactor() {
        float factor = ((NestedScrollView) this.target).getVerticalScrollFactorCompat();
        return -factor;
    }

    @Override
    public void onEvent(int resultCode, Object extraData) {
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
        // Codes 6, 7 and 8 carry a Throwable in extraData and are logged as errors. Unknown codes
        // log an empty message. The code is always forwarded to the receiver.
        boolean isError = (resultCode == 6) || (resultCode == 7) || (resultCode == 8);
        if (isError) {
            Throwable errorObj = (Throwable) extraData;
            Log.e(logTag, messageText, errorObj);
        } else {
            Log.d(logTag, messageText);
        }
        ProfileInstallReceiver receiver = (ProfileInstallReceiver) this.target;
        receiver.setResultCode(resultCode);
    }


    @Override
    public void stopScroll() {
        ((NestedScrollView) this.target).f.abortAnimation();
    }

    /**
     * Deletes files in the storage folder whose name, without its last extension, starts with
     * "<id>.". For id 12, "12.0.tmp" matches, but "12.tmp" does not because it strips to "12". A
     * missing folder or unreadable listing does nothing, and every failure is swallowed.
     */
    public void deleteCachedFiles(CacheEntry cacheEntry) {
        FetchConfiguration config = ((FetchConfiguration) ((ConfigHolder) this.target).config);
        TaskStore storageResolver = config.storageResolver;

        Preconditions.requireNonNull(cacheEntry);
        String folderPath = (String) storageResolver.path;
        int prefixId = cacheEntry.id;

        try {
            File targetDir = new File(folderPath);
            if (!targetDir.exists()) {
                return;
            }
            File[] childFiles = targetDir.listFiles();

            if (childFiles == null) {
                return;
            }

            ArrayList matched = new ArrayList();

            for (File child : childFiles) {
                child.getClass();
                String name = child.getName();
                name.getClass();
                int dotIndex = StringUtils.lastIndexOf(name, ".");
                boolean hasDot = dotIndex != -1;
                if (hasDot) {
                    name = name.substring(0, dotIndex);
                }

                String prefixWithDot = prefixId + ".";
                boolean matchesPrefix = StringUtils.startsWith(name, prefixWithDot, (boolean) false);
                if (matchesPrefix) {
                    matched.add(child);
                }
            }

            // Matches are gathered first and deleted only after the whole listing is scanned.
            int count = matched.size();
            for (int i = 0; i < count; i++) {
                Object obj = matched.get(i);
                File fileToDelete = (File) obj;
                boolean exists = fileToDelete.exists();
                if (exists) {
                    fileToDelete.delete();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onReady() {
        // Kind 13 ends startup. Every other kind treats target as a tab and injects reader mode
        // only when the tab has a URL.
        switch (kind) {
            case 13:
                MainActivity activity = (MainActivity) this.target;
                activity.finishStartup();
                break;
            default:
                BrowserTab tab = (BrowserTab) this.target;
                String url = tab.getUrl();
                if (url == null) {
                    return;
                }
                int maxCount = 2;
                ReaderCommand command = new ReaderCommand(tab, url, 1);
                ReaderModeUtils.injectReaderModeOrDefault(tab, command, maxCount);
                break;
        }
    }


    @Override
    public ModelLoader create(RequestBuilder req) {
        return new HolderModelLoader((ListenerHolder) this.target);
    }

    public void removeScript() {
        ((ScriptHandlerBoundaryInterface) this.target).remove();
    }


    public void hideKeyboard() {
        View view = (View) this.target;
        // A null target does nothing.
        if (view != null) {
            Context ctx = view.getContext();
            Object service = ctx.getSystemService("input_method");
            InputMethodManager imm = (InputMethodManager) service;
            IBinder token = view.getWindowToken();
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * Lock-free update. A new array is built with the counts at the indexes in counters raised by
     * one, and compareAndSet is retried until no other writer got in between. For example, {0, 2}
     * on [1,1,1] gives [2,1,2]. An empty set leaves the state untouched.
     */
    public void incrementCounts(Set counters) {
        counters.getClass();
        boolean isEmpty = counters.isEmpty();
        if (isEmpty) {
            return;
        }
        while (true) {
            ObservableState state = (ObservableState) this.target;
            Object current = state.readState();
            Object raw = current;

            int[] countsArr = (int[]) raw;
            int len = countsArr.length;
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
            Object prevVal = current3 ? sentinel : current;

            state = (ObservableState) this.target;
            boolean updated = state.compareAndSet(prevVal, newArr);
            if (updated) {
                break;
            }
        }
    }

    /**
     * An editor, or any view in edit mode, takes focus itself. Otherwise the currently focused
     * view is used, falling back to android.R.id.content. The focus task is posted only if that
     * view has window focus.
     */
    public void requestFocusSafely() {
        View root = (View) this.target;
        if (root == null) {
            return;
        }
        boolean inEdit = root.isInEditMode();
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
        boolean hasWindowFocus = targetView.hasWindowFocus();
        if (!hasWindowFocus) {
            return;
        }

        FocusRunnable task = new FocusRunnable(targetView, 1);
        targetView.post(task);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
