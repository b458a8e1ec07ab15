/*
 * A layer placed over the activity's root container that holds one content view, counts open
 * layers in a shared counter, and closes through a back press, a dismiss call or a close-all.
 * show() raises the shared count, posts its showing work to the root container and adds a layout
 * callback to the activity's shared default-settings list. dismiss() undoes each of those steps
 * once, guarded by the dismissed flag, and posts the hide animation. From construction until
 * dismissal the panel follows the activity lifecycle and pauses or resumes the WebViews inside it.
 * Static helpers scan the root container's children from the top down to find, close or route back
 * presses to panels.
 */
package com.jp.adblock.obfuscated;

import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jp.commons.MyScreen;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import np.NPFog;
import kotlin.jvm.functions.Function0;

/**
 * This is a container for any content in main activity, it will be on overlay mode over the browser
 * and it will be an overlay over previous {@link OverlayPanel} when opened without closing that previous one
 */
public final class OverlayPanel extends FrameLayout implements DefaultLifecycleObserver {
    // Show/hide animation resources
    public int hideAnimRes = R.anim.hide_slide_to_bottom;
    // Dialog dimensions
    public int dialogWidth = -7200;
    public int dialogHeight = -7200;
    /**
     * Read by positionContent() as the content's left x; it is dereferenced there, so it must be
     * set before positioning runs.
     */
    public IntValue transitionHandle = null;
    public int showAnimRes = R.anim.show_slide_from_bottom;
    /**
     * Shared by all panels: raised on each show() call, lowered on a panel's first dismiss(), and
     * read through getShowingDialogsCount().
     */
    public static final AtomicInteger showingDialogs = new AtomicInteger(0);
    public int marginLeft = 0;
    public int marginTop = 0;
    public int marginRight = 0;
    public final View contentView;
    public final MainActivity activity;
    /**
     * Set by show() to pair the shared default-settings holder (first) with the callback added to
     * its list (second); dismiss() uses it to take that callback out again.
     */
    public TaskDispatcher listenerRegistration;
    public DialogCallback inputHandler;
    public DialogListenerHolder dialogListener;
    /**
     * When false, handleBackPress still reports the press as handled but leaves the panel open.
     */
    public boolean dismissOnBack = true;
    public boolean fitContent = true;
    public BackPressListener overlayHelper;
    public DismissListener backKeyListener;
    public Action2 dismissListener;
    public Action2 closeListener;
    /**
     * Once true, later dismiss() calls return at once and dispatchTouchEvent bypasses the
     * interceptor.
     */
    public boolean dismissed = false;
    /**
     * Reset on every ACTION_DOWN; while true, each remaining event of the current gesture is
     * swallowed.
     */
    public boolean touchConsumed;
    public boolean animateOnShow = true;
    public boolean hideKeyboardOnDismiss = true;
    public TouchInterceptor touchInterceptor;
    /**
     * Weakly keyed, so a Dialog with no other references can drop out without an explicit remove;
     * dismissAll() closes and clears whatever is still held.
     */
    public static final Set<Dialog> openDialogs = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * The content's context must be the MainActivity, or the cast throws ClassCastException;
     * lifecycle observation starts here, before show().
     */
    public OverlayPanel(View contentView) {
        super(contentView.getContext());
        this.contentView = contentView;
        activity = (MainActivity) contentView.getContext();
        activity.getLifecycle().addObserver(this);
    }

    /**
     * Walks from the topmost child down and returns true at the first OverlayPanel that contains a
     * view with the given id; a panel without that view does not count.
     */
    public static boolean hasVisibleOverlay(MainActivity activity) {
        for (int i = activity.rootContainer.getChildCount() - 1; i >= 0; i--) {
            View child = activity.rootContainer.getChildAt(i);
            if (child instanceof OverlayPanel) {
                if (child.findViewById(NPFog.d(2137923413)) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Closes every OverlayPanel child with animation, then each Dialog still in openDialogs; an
     * exception in the panel loop ends that loop but does not skip the Dialog pass.
     */
    public static void dismissAll(MainActivity activity) {
        try {
            for (int i = activity.rootContainer.getChildCount() - 1; i >= 0; i--) {
                View child = activity.rootContainer.getChildAt(i);
                if (child instanceof OverlayPanel) {
                    ((OverlayPanel) child).dismiss(true);
                }
            }
        } catch (Exception ignored) {
        }
        // Iterates a copy, so changes to openDialogs during the loop cannot break the iteration,
        // and each failing Dialog is skipped so the rest still close.
        for (Dialog dialog : new ArrayList<>(openDialogs)) {
            try {
                if (dialog.isShowing()) dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        openDialogs.clear();
    }

    /**
     * Only the topmost OverlayPanel is used. Back goes first to its back-key listener, then to the
     * first WebView in collector order that can go back, and last to dismissing the panel. Once a
     * panel exists the press always counts as handled; false is returned only when there is no
     * panel, leaving back to the caller.
     */
    public static boolean handleBackPress(MainActivity activity) {
        OverlayPanel overlay = null;
        for (int i = activity.rootContainer.getChildCount() - 1; i >= 0; i--) {
            View child = activity.rootContainer.getChildAt(i);
            if (child instanceof OverlayPanel) {
                overlay = (OverlayPanel) child;
                break;
            }
        }
        if (overlay != null) {
            DismissListener listener = overlay.getOnBackKeyListener();
            if (listener != null && listener.handle()) {//the dismiss listener will handle the back press
                return true;
            }
            for (View v : ViewTreeCollector.collectViews(overlay)) {
                if (v instanceof WebView) {
                    WebView web = (WebView) v;
                    if (web.canGoBack()) {
                        web.goBack();
                        return true;
                    }
                }
            }
            if (overlay.dismissOnBack) overlay.dismiss(true);
            return true;
        }
        return false;
    }

    public static int getShowingDialogsCount() {
        return showingDialogs.get();
    }

    public static void showInputDialog(
            MainActivity activity, String title, String hint, ValueCallback<String> callback
    ) {
        // The edit text starts with hint as real text rather than as a placeholder, and its editor
        // listener gets both the overlay and the callback.
        View v = LayoutInflater.from(activity).inflate(NPFog.d(2137857083), null);
        TextView titleView = v.findViewById(NPFog.d(2137922833));
        EditText editText = v.findViewById(NPFog.d(2137922845));
        int margin = DensityUtils.dpToPx(5f);
        OverlayPanel overlay = new OverlayPanel(v);
        overlay.setMargins(margin, margin, margin);
        overlay.fitContent = false;
        overlay.dialogHeight = LayoutParams.WRAP_CONTENT;
        overlay.inputHandler = new ActionListener(hint, editText, activity, 6);
        editText.setText(hint);
        titleView.setText(title);
        editText.setOnEditorActionListener(new UrlEditorListener(editText, activity, overlay, callback));
        v.findViewById(NPFog.d(2137922715)).setOnClickListener(
                new ActionClick(5, activity, overlay)
        );
        v.findViewById(NPFog.d(2137923360)).setOnClickListener(new SearchClickListener(editText, 0));
        overlay.show(false);
    }

    /**
     * Resumes the contained WebViews when the activity is created or started again, reversing the
     * pause done in onStop.
     */
    @Override
    public final void onCreate(LifecycleOwner source) {
        setWebViewsPaused(false);
    }

    @Override
    public final void onStart(LifecycleOwner source) {
        setWebViewsPaused(false);
    }

    /** Closes the panel, when there is one, without animation. */
    public static void dismiss(OverlayPanel panel) {
        if (panel != null) {
            panel.dismiss(false);
        }
    }

    /**
     * The dismissed flag limits the work to one run, so the count decrement and the callback
     * removal cannot happen twice. Order: hide the keyboard, restore the system bar colour, run
     * the listeners, update the shared state, then post the hide animation and stop observing the
     * lifecycle.
     */
    public final void dismiss(boolean animate) {
        if (dismissed) return;
        if (hideKeyboardOnDismiss) {
            UiUtils.hideKeyboard(activity);
        }
        FrameLayout rootView = activity.rootContainer;
        BrowserTab tab = activity.tabManager.webViewContainer.getCurrentFocusedTab();
        int themeMode = MyPrefMgr.getThemeMode();
        boolean isDarkMode = MyPrefMgr.isInDarkMode();
        // Black in dark mode; otherwise theme mode 2 uses the custom colour and mode 1 uses the
        // focused tab's colour. Any other mode, or mode 1 with no focused tab, gives white.
        MyScreen.setSystemBarsColor(rootView,
                isDarkMode ? Color.BLACK : themeMode == 2 ? MyPrefMgr.getCustomThemeColor()
                        : themeMode == 1 && tab != null ? tab.getThemeColor()
                        : Color.WHITE);
        // Set before the listeners run, so a listener that calls dismiss() again returns at once.
        dismissed = true;
        // Owners that keep a reference to the open panel (the address bar's editor) drop it now.
        if (dismissListener != null) dismissListener.perform();
        if (closeListener != null) closeListener.perform();
        // A panel closed by the user (back key, backdrop) rather than by one of its buttons
        // reports a cancel to its dialog listener.
        if (animate && dialogListener != null) {
            dialogListener.onCancel();
        }
        showingDialogs.decrementAndGet();
        // Takes out the callback that show() added and that was built with this panel, so the
        // shared list stops holding it after closing.
        if (listenerRegistration != null) {
            ((CopyOnWriteArrayList) ((MultiTypeHolder) listenerRegistration.first).target).remove(listenerRegistration.second);
        }
        // The hide animation is loaded even when animate is false; the flag is passed on to the
        // end listener, and the start is posted to the root container.
        Animation hideAnim = AnimationUtils.loadAnimation(activity, hideAnimRes);
        hideAnim.setAnimationListener(new AnimationEndListener(this, animate));
        rootView.post(new PostTask(27, this, hideAnim));
        // Done last, so onStop no longer pauses the WebViews of a closed panel.
        activity.getLifecycle().removeObserver(this);
    }

    // Once the interceptor claims a gesture, children get a cancel event and the rest of the gesture is consumed
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // With no interceptor, or after dismissal, every touch goes straight to the children.
        if (touchInterceptor == null || dismissed) return super.dispatchTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchConsumed = false;
        }
        if (touchConsumed) return true;
        if (touchInterceptor.onInterceptTouchEvent(event)) {
            touchConsumed = true;
            // A copy of the current event with action ACTION_CANCEL makes the children drop the
            // gesture they began; the copy is recycled after dispatch.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Applies to every WebView the collector returns for this panel, following the host's stop,
     * create and start events.
     */
    public final void setWebViewsPaused(boolean paused) {
        for (View v : ViewTreeCollector.collectViews(this)) {
            if (v instanceof WebView) {
                if (paused) ((WebView) v).onPause();
                else ((WebView) v).onResume();
            }
        }
    }

    public View getContentView() {
        return contentView;
    }

    public DismissListener getOnBackKeyListener() {
        return backKeyListener;
    }

    /**
     * Measures the content at dialogWidth with unconstrained height. When a left position is set,
     * the content shifts so its right edge stays inside the app width.
     */
    public final void positionContent() {
        MainActivity activity = this.activity;
        // In right-to-left layouts the panel itself is forced left-to-right while only the content
        // keeps right-to-left direction.
        if (MyScreen.isRTL(activity)) {
            setLayoutDirection(LAYOUT_DIRECTION_LTR);
            contentView.setLayoutDirection(LAYOUT_DIRECTION_RTL);
        }
        int left = transitionHandle.value;
        int ww = MyScreen.getAppWidth(activity);
        int wh = MyScreen.getAppHeight(activity);
        int w = dialogWidth;
        contentView.measure(w, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int h = contentView.getMeasuredHeight();

        //positioning of the dialog window; -100000 means no horizontal position is set
        if (left != -100000) {
            // Example: left 300, width 200, app width 400; 500 is over 400, so x becomes 300 - 100
            // = 200.
            if (left + w <= ww) contentView.setX(left);
            else contentView.setX(left - ((left + w) - ww));
        }
    }

    /**
     * Shows the panel, not animated; with cancelable false neither the back key nor a touch
     * outside the content closes it, only its own buttons.
     */
    public final void setCancelable(boolean cancelable) {
        dismissOnBack = cancelable;
        show(false);
    }

    /**
     * Only stores the values; nothing here lays the panel out again.
     */
    public final void setMargins(int left, int top, int right) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
    }

    /**
     * Installs the interceptor that dispatchTouchEvent and requestDisallowInterceptTouchEvent
     * consult; a later call replaces it.
     */
    public final void initTouchInterceptor(Function0 gestureConfig) {
        touchInterceptor = new TouchInterceptor(getContext(), gestureConfig, 1,
                new GestureCallback(8, this));
    }

    /**
     * Each call raises showingDialogs and adds another callback to the shared list, while
     * dismiss() undoes only one of each, so a panel is shown once; setCancelable() also calls
     * this.
     */
    public final void show(boolean animate) {
        showingDialogs.incrementAndGet();
        // 16dp is applied only when no elevation is set, so an earlier value is kept.
        if (getElevation() == 0) {
            setElevation(DensityUtils.dpToPx(16f));
        }
        MainActivity activity = this.activity;
        FrameLayout rootView = activity.rootContainer;
        setBackground(SnackBarFactory.getDrawable(activity, R.drawable.transition_bg_color_change));
        setOnClickListener(new ClickAction(this, 3));
        // The showing work runs in a task posted to the root container, carrying the animate flag.
        rootView.post(new UiTask(this, animate, 2));
        MultiTypeHolder defaults = MainActivity.defaultSettings;
        DeferredLayoutAction listener = new DeferredLayoutAction(this, 0);
        ((CopyOnWriteArrayList) defaults.target).add(listener);
        listenerRegistration = new TaskDispatcher(2, defaults, listener);
    }

    @Override
    public final void onStop(LifecycleOwner source) {
        setWebViewsPaused(true);
    }

    @Override
    public final void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        // dispatchTouchEvent calls the interceptor directly rather than through
        // onInterceptTouchEvent, so the standard disallow flag alone would not reach it; the flag
        // is forwarded here.
        if (touchInterceptor != null) touchInterceptor.setDisallowed(disallowIntercept);
    }
}
