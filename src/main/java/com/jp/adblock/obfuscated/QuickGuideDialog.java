/*
 * The constructor inflates the guide layout and creates the callbacks, observer and runnables.
 * show2 then wires the pager, page dots, buttons, back handling and an edge-to-edge window before
 * showing the dialog. Each page change goes through updatePage, which restyles the dots, switches
 * the skip and next buttons, pauses every page in webViews and, once the pager is idle,
 * reschedules the nudge. The static helpers createWebView and buildPageHtml produce a page's
 * restricted WebView and its HTML, whose script pauses, rewinds and seeks the row highlights.
 * dismiss ends in release, which tears everything down once while this instance is
 * DimensUtils.activeQuickGuide.
 */
package com.jp.adblock.obfuscated;

import androidx.activity.ComponentDialog;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.viewpager2.widget.ViewPager2;

import com.jp.commons.MyScreen;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.brop.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import np.NPFog;
import kotlin.Pair;
import kotlin.text.Charsets;
import kotlinx.coroutines.Job;

/**
 * The Quick Guide: a full-screen, paged dialog. Each page shows an HTML
 * illustration with its gesture rows in a locked-down {@link WebView}.
 */
public final class QuickGuideDialog {

    private static final String TAG = "QuickGuide";
    /** Index of the first page. */
    private static final int FIRST_PAGE = 0;

    public final AppCompatActivity activity;
    public final ComponentDialog dialog;
    public final View rootView;
    public final ViewPager2 pager;
    public final Button skipButton;
    public final LinearLayout dotsLayout;
    public final Button nextButton;
    public final List pages;
    /**
     * Layout direction read once in the constructor; buildPageHtml uses it for the document's dir
     * and for the gesture lookups.
     */
    public final boolean rtl;
    /**
     * A copy of the activity's configuration at construction, so later changes to the live
     * configuration do not alter it.
     */
    public final Configuration initialConfig;
    public final HashMap pageStates;
    public Map cache;
    /** Every page holder whose WebView this dialog created. */
    public final HashSet<GuidePageHolder> webViews;
    /** Whether closing marks the guide as seen. */
    public boolean completed;
    /**
     * Set to true by release once teardown begins.
     */
    public boolean finished;
    /**
     * Clamped by show2 and replaced by updatePage on each page change.
     */
    public int currentPage;
    /** Back callback, enabled past the first page. */
    public final BackCallback pageChangeCallback;
    /**
     * Added to the activity lifecycle in show2 and removed in release.
     */
    public final LifecycleHandler lifecycleObserver;
    /**
     * Cleared by updatePage whenever the page changes.
     */
    public boolean autoAdvancing;
    /**
     * Posted on the root view 3 s after show2 starts, and removed in release.
     */
    public final GuideRunnable firstPageTimeout;
    /**
     * Posted 600 ms out by scheduleNudge; updatePage and release remove it.
     */
    public final GuideRunnable nudgeRunnable;

    public QuickGuideDialog(AppCompatActivity activity, GuidePageList pages) {
        this.activity = activity;
        this.pages = pages;
        this.dialog = new ComponentDialog(activity, R.style.QuickGuideDialog);

        // The application context's inflater, themed by the dialog.
        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext())
                .cloneInContext(dialog.getContext());
        // Inflated without a parent, so the root's XML layout params are not applied; show2 sizes
        // the window to MATCH_PARENT.
        View inflated_layout = inflater.inflate(NPFog.d(2137857218), null);
        pager = inflated_layout.findViewById(NPFog.d(2137923407));
        skipButton = inflated_layout.findViewById(NPFog.d(2137923405));
        dotsLayout = inflated_layout.findViewById(NPFog.d(2137923401));
        nextButton = inflated_layout.findViewById(NPFog.d(2137923400));
        rtl = MyScreen.isRTL(activity);
        initialConfig = new Configuration(activity.getResources().getConfiguration());

        pageStates = new HashMap<>();
        webViews = new HashSet<>();

        // Starts true; dismiss overwrites it with its argument before release reads it.
        completed = true;
        pageChangeCallback = new BackCallback(2, this);
        lifecycleObserver = new LifecycleHandler(1, this);
        firstPageTimeout = new GuideRunnable(this, 0);
        nudgeRunnable = new GuideRunnable(this, 1);

        this.rootView = inflated_layout;
    }

    /**
     * Creates the WebView for a page.
     */
    public static final WebView createWebView(QuickGuideDialog this_) {
        // Built on the dialog's themed context.
        WebView webView = new WebView(this_.dialog.getContext());
        WebSettings wvs = webView.getSettings();
        // JavaScript runs the page's own script only; file, content and
        // network access stay off.
        wvs.setJavaScriptEnabled(true);
        wvs.setAllowFileAccess(false);
        wvs.setAllowContentAccess(false);
        wvs.setBlockNetworkLoads(true);
        // Mirror the system font scale.
        wvs.setTextZoom((int) (this_.activity.getResources().getConfiguration().fontScale * 100.0F));
        webView.setWebViewClient(new QuickGuideWebClient(this_));
        // Keep the artwork out of algorithmic darkening.
        if (FeatureFlags.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            WebSettings settings = webView.getSettings();
            // When the feature flag reports support but the darkening gate does not, this throws
            // rather than skipping the setting.
            if (!PaymentRequestGate.algorithmicDarkening.isSupported()) {
                throw PaymentRequestGate.unsupportedOperationException();
            }
            PaymentSupport.getAdapter(settings).setAlgorithmicDarkeningAllowed(false);
        }
        // Same color resource as the HTML body background in buildPageHtml, so the view and the
        // page share one color.
        webView.setBackgroundColor(this_.activity.getColor(NPFog.d(2137202603)));
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Neither focusable nor exposed to accessibility services, descendants included; the dot
        // strip carries the page description.
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);
        webView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

        final float density = this_.activity.getResources().getDisplayMetrics().density;
        final GestureDetector gestureDetector = new GestureDetector(this_.activity, new WebViewTapListener(webView, density));
        webView.setOnTouchListener(new TouchDispatcher(2, gestureDetector));
        return webView;
    }

    /**
     * Builds the HTML document of a page: the illustration, the title and one
     * row per gesture, with optional CSS timing that highlights the rows in turn.
     */
    public static final String buildPageHtml(QuickGuideDialog this_, String svg, GuidePage page, RowTimings sequenceAndTimings, boolean viewVisible) {
        final boolean isRtl = this_.rtl;
        final Context context = this_.activity;
        final StringBuilder css = new StringBuilder();
        final StringBuilder rows = new StringBuilder();
        // Row index; it names each row's CSS class and keyframes (r0, r1, ...) and selects its
        // timing window.
        int row = 0;
        ToolbarButton gestures = page.gestureSettings;
        for (Object item : page.rows) {
            if (row < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            GuideRow pair = (GuideRow) item;
            // Highlight window of this row, in percent of the cycle.
            Pair timing = sequenceAndTimings != null
                    ? (Pair) CollectionUtils.getOrNull(row, sequenceAndTimings.rowWindows)
                    : null;
            // Without timings, or past the end of rowWindows, a row gets the whole cycle, 0 to
            // 100.
            if (timing == null) timing = new Pair(0.0, 100.0);
            double start = ((Number) timing.getFirst()).doubleValue();
            double end = ((Number) timing.getSecond()).doubleValue();
            if (sequenceAndTimings != null) {
                // For example, row 1 with a window of 20 to 50 gives keyframes r1: opacity .4,
                // full from 20.0%, and back to .4 from 50.0% through 100%. step-end makes these
                // jumps rather than fades, and they repeat every cycleSeconds.
                css.append(
                        ".r" + row + "{animation:r" + row + " " + sequenceAndTimings.cycleSeconds + "s step-end infinite}"
                                + "@keyframes r" + row + "{0%{opacity:.4}"
                                + start + "%{opacity:1}" + end + "%{opacity:.4}100%{opacity:.4}}");
            }
            // Seek time in seconds at which the row's highlight starts; for example, start 20 in a
            // 6 s cycle gives 1.20. Locale.ROOT keeps a dot as the decimal mark for the script.
            String at = sequenceAndTimings != null ? String.format(Locale.ROOT, "%.2f",
                    new Object[] {(start * sequenceAndTimings.cycleSeconds) / 100. }) : null;
            // A row is marked as changed when any of its gestures differs
            // from the default action.
            boolean changed = false;
            for (ToolbarPosition g : pair.gestures) {
                // Compared gesture by gesture, for this page's settings and the layout direction.
                if (ToolbarGestures.getGestureAction(gestures, g, isRtl) != ToolbarGestures.getDefaultGesture(gestures, g, isRtl)) {
                    changed = true;
                    break;
                }
            }
            // row++ names this row's class and then advances. Only rows with a data-at are
            // candidates for the script's tapAt, so tap-to-seek exists only when timings were
            // given.
            rows.append("<tr class=\"r" + (row++) + "\""
                    + (at != null ? StringFormatter.concat(" data-at=\"", at, "\"") : "")
                    + "><td class=\"g\">" + TextUtils.htmlEncode(context.getString(pair.labelRes)) + "</td><td>"
                    + TextUtils.htmlEncode(context.getString(pair.descriptionRes))
                    + (changed ? StringFormatter.concat(" <span class=\"c\">", TextUtils.htmlEncode(context.getString(NPFog.d(2138512894))), "</span>") : "")
                    + "</td></tr>");
        }
        final String heading = TextUtils.htmlEncode(context.getString(page.titleRes));
        // Alpha is masked off to give #RRGGBB; for example, 0xFF121212 becomes #121212.
        final String window_main = String.format("#%06X",
                new Object[] { context.getColor(NPFog.d(2137202603)) & 0x00FFFFFF });
        // The svg goes in as markup, while the texts are encoded. Body class wait pauses all
        // animations, and stop removes them. rw(s) sets stop, reads offsetWidth to force a reflow
        // so the animations restart, then gives every element a negative delay of s seconds,
        // seeking to that point. rewind seeks to 0 and pauses; play toggles wait. tapAt picks the
        // data-at row nearest vertically, under 17 px away and within 24 px horizontally, then
        // seeks to it and plays. A hidden view starts the body paused. An aspect ratio of 1:1 or
        // wider puts the art and text side by side.
        return StringFormatter.newBuilder("<!doctype html><html dir=\"",
                isRtl ? "rtl" : "ltr",
                "\"><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><meta name=\"color-scheme\" content=\"only dark\"><style>:root{color-scheme:only dark;forced-color-adjust:none}html,body{margin:0;height:100%;overflow:hidden;background:", window_main, "}body{display:flex;flex-direction:column;font:15px/1.4 sans-serif;color:#AEB6BF;-webkit-text-size-adjust:none}.art{flex:1;min-height:0;min-width:0}svg{display:block;width:100%;height:100%}.txt{padding:16px 28px 4px}h1{margin:0 0 10px;font-size:22px;line-height:1.25;font-weight:700;color:#E2E6EA}table{border-collapse:collapse}td{padding:3px 0;vertical-align:baseline;color:#AEB6BF}td.g{padding:3px 16px 3px 0;white-space:nowrap;font-weight:600;color:#E2E6EA}[dir=rtl] td.g{padding:3px 0 3px 16px}.c{white-space:nowrap;font-size:12px;padding:0 6px;border:1px solid #6B747D;border-radius:9px;color:#C9CFD5}@media (min-aspect-ratio:1/1){body{flex-direction:row;align-items:center}.art{height:100%}.txt{max-width:50%;box-sizing:border-box;padding:0 8px 0 0}[dir=rtl] .txt{padding:0 0 0 8px}}" +
                ".wait *{animation-play-state:paused!important}.stop *{animation:none!important}")
                .append(css)
                .append("</style><style id=\"sk\"></style><script>function rw(s){var b=document.body;b.className='stop';void b.offsetWidth;document.getElementById('sk').textContent=s?'*{animation-delay:-'+s+'s!important}':''}function play(on){document.body.className=on?'':'wait'}function rewind(){rw(0);document.body.className='wait'}"
                + "function tapAt(x,y){var rs=document.querySelectorAll('tr[data-at]'),best=null,d=17;for(var i=0;i<rs.length;i++){var r=rs[i].getBoundingClientRect();if(x<r.left-24||x>r.right+24)continue;var dy=y<r.top?r.top-y:y>r.bottom?y-r.bottom:0;if(dy<d){d=dy;best=rs[i]}}if(best){rw(best.getAttribute('data-at'));document.body.className=''}}</script></head>"
                + "<body class=\"" + (viewVisible ? "" : "wait") + "\">"
                + "<div class=\"art\">" + svg + "</div>"
                + "<div class=\"txt\"><h1>" + heading + "</h1><table>" + rows + "</table></div>"
                + "</body></html>").toString();
    }

    /**
     * Closes the dialog and releases its resources.
     *
     * @param userDriven whether closing marks the guide as seen
     */
    public final void dismiss(boolean userDriven) {
        // Set before closing, so release, at the end, sees the caller's choice.
        completed = userDriven;
        Dialog dialog = this.dialog;
        if (dialog.isShowing()) {
            // A failing dismiss is only logged, and release still runs.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Log.w(TAG, "dismiss failed", e);
            }
        }
        release();
    }

    /**
     * Tears the guide down once: records it as seen when completed, cancels
     * the pending runnables, unregisters the lifecycle observer, detaches the
     * pages and destroys every WebView this dialog created.
     */
    public final void release() {
        // Runs only while this instance is DimensUtils.activeQuickGuide and then clears it, so a
        // second call or a stale instance returns at once.
        if (DimensUtils.activeQuickGuide != this) {
            return;
        }
        DimensUtils.activeQuickGuide = null;

        // Only a completed close while the seen version is below 1 records version 1, resets the
        // auto-open count to 0 and shows the toast; a later completed close finds version 1 and
        // skips all of this.
        final boolean auto = completed && MyPrefMgr.getQuickGuideSeenVersion() < 1;
        if (auto) {
            MyPrefMgr.setQuickGuideSeenVersion(1);
            MyPrefMgr.setQuickGuideAutoOpens(0);
            Object[] toastArgs = { activity.getString(NPFog.d(2138513032)), activity.getString(NPFog.d(2138513117)) };
            Toast.makeText(activity, activity.getString(NPFog.d(2138513106), toastArgs), Toast.LENGTH_LONG).show();
        }
        this.finished = true;

        GuideRunnable nudge = this.nudgeRunnable;
        View root = rootView;
        // Pending runnables are removed, so neither fires after teardown.
        root.removeCallbacks(nudge);
        root.removeCallbacks(this.firstPageTimeout);
        activity.getLifecycle().removeObserver(this.lifecycleObserver);
        // Detaching the adapter is guarded; a failure is logged, and WebView cleanup still runs.
        try { this.pager.setAdapter(null); } catch (Exception e) {
            Log.w(TAG, "Could not detach the pages", e); }

        HashSet<GuidePageHolder> wvs = this.webViews;
        for (GuidePageHolder holder : wvs) {
            WebView webView = holder.webView;

            final Job onResult = holder.loadJob;
            // The page's load job is cancelled before its WebView is destroyed.
            if (onResult != null) onResult.cancel(null);
            // Stop pending loads, then destroy.
            try {
                if (webView != null) webView.stopLoading();
                // Each holder has its own try, so one failed destroy does not stop the rest.
                if (webView != null) webView.destroy();
            } catch (Exception e) {
                Log.w(TAG, "WebView destroy failed", e);
            }
        }
        // Emptied so the destroyed holders are neither kept nor visited again.
        wvs.clear();
    }


    /**
     * Shows the guide, starting at {@code startPage} clamped to the page range.
     */
    public final void show2(int startPage) {
        // For example, with 5 pages a start of 9 becomes 4 and a start of -1 becomes 0.
        currentPage = MathUtils.coerceIn(startPage, FIRST_PAGE, ListUtils.lastIndex(pages));
        final GuidePagesAdapter adapter = new GuidePagesAdapter(1, this);
        final ViewPager2 pager = this.pager;
        pager.setAdapter(adapter);
        // Passing false jumps straight to the page without a smooth scroll.
        pager.setCurrentItem(currentPage, false);
        GuidePageCallback pageListener = new GuidePageCallback(this);
        pager.registerOnPageChangeCallback(pageListener);
        skipButton.setOnClickListener(new GuideClickListener(this, 0));
        final AppCompatActivity activity = this.activity;
        final float density = activity.getResources().getDisplayMetrics().density;
        final ComponentDialog dialog = this.dialog;
        // One dot per page.
        for (Object guidePage : pages) {
            View dot = new View(dialog.getContext());
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    (int) (density * 16), (int) (density * 6));
            final int margin = (int) (density * 2);
            lp.setMarginStart(margin);
            lp.setMarginEnd(margin);
            dotsLayout.addView(dot, lp);
        }
        nextButton.setOnClickListener(new GuideClickListener(this, 1));

        ViewCompat.setOnApplyWindowInsetsListener(rootView, new MultiActionHandler(6));

        dialog.setContentView(rootView);
        // Cancelable, but not by outside taps. Back reaches the dialog's default cancel only when
        // no enabled callback takes it, such as pageChangeCallback past the first page.
        dialog.setCancelable(true);

        // Register the back callback with the dialog's back dispatcher.
        final BackCallback backCallback = this.pageChangeCallback;
        dialog.getOnBackPressedDispatcher().addCallback(backCallback);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new GuideDismissListener(this));

        final Window w = dialog.getWindow();
        if (w != null) {
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Draw edge to edge.
            ObjectUtils.setDecorFitsSystemWindows(w, false);
            // The ALWAYS cutout mode exists from API 30.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowManager.LayoutParams attributes = w.getAttributes();
                attributes.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
                w.setAttributes(attributes);
            }
            w.setStatusBarColor(Color.TRANSPARENT);
            w.setNavigationBarColor(Color.TRANSPARENT);
            // The compat controller picks its implementation by API level: 35 and up, 30–34, or older.
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(w, w.getDecorView());
            // Light content on both system bars.
            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(false);
        }

        // Added here and removed in release.
        activity.getLifecycle().addObserver(this.lifecycleObserver);
        // Applied before the dialog shows, so the dots and buttons are right on the first frame.
        this.updatePage(currentPage);
        // The pager starts fully transparent, and firstPageTimeout is posted 3 s out on the root
        // view.
        pager.setAlpha(0.0f);
        this.rootView.postDelayed(this.firstPageTimeout, 3000L);
        dialog.show();
    }

    /**
     * Reads an asset whole, or returns null after logging if it is missing.
     */
    public final String readAsset(String path) {
        try {
            InputStream stream = this.activity.getAssets().open(path);
            final Charset cs = Charsets.UTF_8;
            // Decoded as UTF-8 with an 8192-char buffer.
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, cs), 8192);
            String text;
            try {
                text = DragCallback.readToString(reader);
            } catch (Throwable e2) {
                // On a read failure the reader is closed with the error passed along, and the
                // error is rethrown to the outer catch.
                DialogHelper.closeSafely(reader, e2);
                throw e2;
            }
            reader.close();
            return text;
        } catch (Exception e) {
            Log.e(TAG, "Missing " + path, e);
            return null;
        }
    }

    /** Updates the dots and the skip/next buttons to reflect {@code page}. */
    public final void updatePage(int page) {
        currentPage = page;
        final AppCompatActivity activity = this.activity;
        final float density = activity.getResources().getDisplayMetrics().density;
        final LinearLayout dotsLayout = this.dotsLayout;
        final int count = dotsLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            // The active dot spans the full 16 dp. Others are inset 5 dp on each side down to 6
            // dp, and 3 dp corners on a 6 dp height give them round ends. At density 2, a 32 px
            // dot becomes 12 px.
            final boolean active = (i == page);
            final GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(density * 3);
            background.setColor(
                activity.getColor(active ? R.color.quick_guide_primary : NPFog.d(2137202600)));
            final int inset = active ? 0 : (int) (density * 5);
            dotsLayout.getChildAt(i).setBackground(
                new InsetDrawable(background, inset, 0, inset, 0));
        }

        // Described with a 1-based page number and the page count; for example, page 0 of 4 passes
        // 1 and 4.
        dotsLayout.setContentDescription(
            activity.getString(NPFog.d(2138513107), page + 1, this.pages.size()));

        // On the first page the callback is off, so back falls through to the dialog's cancel.
        pageChangeCallback.setEnabled(page > FIRST_PAGE);
        final boolean lastPage = (page == this.pages.size() - 1);
        // INVISIBLE rather than GONE keeps the skip button's space, so the layout does not shift
        // on the last page.
        skipButton.setVisibility(lastPage ? View.INVISIBLE : View.VISIBLE);
        final var nextButton = this.nextButton;
        nextButton.setText(lastPage ? R.string.done : R.string.quick_guide_next);

        // Any pending nudge and auto-advance from the previous page are cancelled.
        this.rootView.removeCallbacks(this.nudgeRunnable);
        this.autoAdvancing = false;

        // Pause every page.
        for (GuidePageHolder wv : this.webViews) wv.setPlaying(false);
        // During a swipe no nudge is scheduled here; the 600 ms wait starts only from an idle
        // pager.
        if (pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) this.scheduleNudge();
    }

    /**
     * Reschedules {@link #nudgeRunnable} to run 600 ms from now.
     */
    public final void scheduleNudge() {
        View root = this.rootView;
        GuideRunnable nudge = this.nudgeRunnable;
        // Removing first leaves at most one nudge pending, so calls at 0 and 400 ms run it once,
        // at 1000 ms.
        root.removeCallbacks(nudge);
        root.postDelayed(nudge, 600L);
    }

}
