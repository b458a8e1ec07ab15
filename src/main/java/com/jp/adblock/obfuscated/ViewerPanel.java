/*
 * Shows one file in a full-screen panel built from an inflated layout: a PDF, an image, or a third
 * kind handled by a coroutine task. The panel has a bottom bar, status views and a query overlay.
 * The constructor looks up the views, creates a coroutine scope on the main dispatcher and an
 * OverlayPanel sheet, and wires the buttons to ViewerButtonListener kinds 0 to 4. openContent then
 * adds the viewer that matches viewerType to contentLayout, and that viewer's scroll callbacks
 * feed onContentScrolled, which slides the bar through setBarVisible. The overlay state (query,
 * pageCount, currentPage, shown) is driven by search, turnPage and updatePageCounter and reset by
 * hide, while showProgress and showError switch the status views.
 */
package com.jp.adblock.obfuscated;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.oh.bro.activity.MainActivity;
import com.oh.bro.downloads.viewer.ReachTopLayout;
import com.oh.brop.R;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import np.NPFog;
import kotlin.Result;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class ViewerPanel {
    /**
     * Static, so one instance is shared by every panel.
     */
    public static final LazyValue httpClient = new LazyValue(new ConfigSupplier(1));
    public final MainActivity activity;
    public final ViewerType viewerType;
    public final String title;
    public final String mimeType;
    public final String sourcePath;
    public final View rootView;
    public final ReachTopLayout contentLayout;
    public final View bottomBar;
    public final View progressView;
    public final View infoBar;
    public final TextView messageText;
    public final View retryButton;
    public final View nextButton;
    public final TextView navLabel;
    public final View closeButton;
    public final ViewGroup overlay;
    public final CoroutineScope scope;
    public final OverlayPanel sheet;
    /**
     * Volatile, so a write on one thread is visible to reads on another.
     */
    public volatile File cacheFile;
    public java.io.File tempFile;
    public Uri currentUri;
    public View pdfView;
    public Object pageSource;
    public FileViewerImageTarget renderer;
    public ResponseCallback pageLoader;
    public volatile okhttp3.Call cancelToken;
    /** The main thread's handler: the download of the file shown posts its progress to it. */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * An empty query makes updatePageCounter show no text.
     */
    public String query = "";
    /**
     * -1 means no match is selected; search and hide both reset it together with pageCount 0.
     */
    public int currentPage = -1;
    public int pageCount;
    /**
     * setBarVisible compares against this value, so a repeated request starts no new animation.
     */
    public boolean barVisible;
    /**
     * Signed running total of scroll deltas since the scroll direction last changed.
     */
    public float scrollAccumulator;
    public final PanelTask showTask;
    public final PanelTask hideTask;
    /** Fades the page counter (navLabel) out after a page change has shown it. */
    public final ShowTask counterTask;
    /**
     * While true, setBarVisible leaves the bar alone; hide sets it back to false.
     */
    public boolean shown;

    /**
     * Every lookup stored in a field is checked with getClass, so a layout that lacks one of those
     * ids fails here with a NullPointerException.
     */
    public ViewerPanel(MainActivity activity, ViewerType viewerType, String title, String mimeType, String sourcePath) {
        this.activity = activity;
        this.viewerType = viewerType;
        this.title = title;
        this.mimeType = mimeType;
        this.sourcePath = sourcePath;
        View inflate;
        View findViewById;
        View findViewById2;
        View findViewById3;
        View findViewById4;
        View findViewById5;
        View findViewById6;
        View findViewById7;
        View findViewById8;
        View findViewById9;
        View findViewById10;
        View findViewById11;
        View findViewById12;
        inflate = activity.getLayoutInflater().inflate(NPFog.d(2137857085), (ViewGroup) null);
        inflate.getClass();
        this.rootView = inflate;
        findViewById = this.rootView.findViewById(NPFog.d(2137921779));
        findViewById.getClass();
        this.contentLayout = (ReachTopLayout) findViewById;
        findViewById2 = this.rootView.findViewById(NPFog.d(2137921789));
        findViewById2.getClass();
        this.bottomBar = findViewById2;
        findViewById3 = this.rootView.findViewById(NPFog.d(2137921770));
        findViewById3.getClass();
        this.progressView = findViewById3;
        findViewById4 = this.rootView.findViewById(NPFog.d(2137921780));
        findViewById4.getClass();
        this.infoBar = findViewById4;
        findViewById5 = this.rootView.findViewById(NPFog.d(2137921776));
        findViewById5.getClass();
        this.messageText = (TextView) findViewById5;
        findViewById6 = this.rootView.findViewById(NPFog.d(2137921783));
        findViewById6.getClass();
        this.retryButton = findViewById6;
        findViewById7 = this.rootView.findViewById(NPFog.d(2137921771));
        findViewById7.getClass();
        this.nextButton = findViewById7;
        findViewById8 = this.rootView.findViewById(NPFog.d(2137921781));
        findViewById8.getClass();
        this.navLabel = (TextView) findViewById8;
        this.counterTask = new ShowTask(this.navLabel);
        findViewById9 = this.rootView.findViewById(NPFog.d(2137921778));
        findViewById9.getClass();
        this.closeButton = findViewById9;
        findViewById10 = this.rootView.findViewById(NPFog.d(2137921777));
        findViewById10.getClass();
        this.overlay = (ViewGroup) findViewById10;
        hideTask = new PanelTask(this, 2);
        Job job = CoroutineLauncher.newJob();
        CoroutineDispatcher defaultDispatcher = AppDefaults.defaultValue;
        CoroutineContext context = ContextUtils.combine(job, Dispatchers.getMain());
        // The Job combined with the main dispatcher, so coroutines launched by openContent resume
        // on the UI thread.
        this.scope = CoroutineScopeKt.CoroutineScope(context);
        this.barVisible = true;
        OverlayPanel editor = new OverlayPanel(this.rootView);
        editor.dialogWidth = -1;
        editor.dialogHeight = -1;
        editor.fitContent = false;
        editor.backKeyListener = new PanelCallback(this);
        editor.overlayHelper = new PanelCallback(this);
        this.sheet = editor;
        showTask = new PanelTask(this, 0);
        ((TextView) rootView.findViewById(NPFog.d(2137921769))).setText(title);
        findViewById11 = rootView.findViewById(NPFog.d(2137921788));
        findViewById11.setOnClickListener(new ViewerButtonListener(this, 0));
        findViewById12 = rootView.findViewById(NPFog.d(2137921782));
        findViewById12.setOnClickListener(new ViewerButtonListener(this, 1));
        retryButton.setOnClickListener(new ViewerButtonListener(this, 2));
        nextButton.setOnClickListener(new ViewerButtonListener(this, 3));
        closeButton.setOnClickListener(new ViewerButtonListener(this, 4));
        sheet.setElevation(DensityUtils.toPx(32f));
        contentLayout.setOnOffsetChanged(new ErrorListener(this, 0));
    }

    /**
     * Records the URI first, because openWithExternalApp falls back to it, then builds the viewer
     * for viewerType's ordinal. An ordinal beyond 2 reaches Errors.throwUnsupported.
     */
    public static final void openContent(final ViewerPanel viewerPanel, Uri uri) {
        ReachTopLayout reachTopLayout;
        MainActivity mainActivity;
        reachTopLayout = viewerPanel.contentLayout;
        mainActivity = viewerPanel.activity;
        final CoroutineScope scope = viewerPanel.scope;
        viewerPanel.currentUri = uri;
        ZoomScrollView imageView;
        DisplayMetrics metrics;
        PdfView pdfView;

        switch (viewerPanel.viewerType.ordinal()) {
            case 0: {
                pdfView = new PdfView(mainActivity);
                viewerPanel.pdfView = pdfView;
                pdfView.setOnOpened(new MultiTask(7, viewerPanel, pdfView));
                pdfView.setOnError(new ErrorListener(viewerPanel, 1));
                pdfView.setOnPageChanged(new DispatchFunction(0, viewerPanel));
                pdfView.setOnScrolled(new HandlerCallbackAdapter(1, viewerPanel, ViewerPanel.class, "onContentScrolled", "onContentScrolled(F)V", 0, 0, 1));
                pdfView.setOnTap(new TapListener(viewerPanel, 0));
                // Leaves room below the document for the bottom bar and its margins
                int barHeight = DensityUtils.toPx(56f);
                // Example: at density 3 the bar is 168 px, so a viewer_bar_margin of 16 px gives
                // 32 + 168 = 200 px of bottom space.
                pdfView.setBottomSpace(mainActivity.getResources().getDimensionPixelSize(R.dimen.viewer_bar_margin) * 2 + barHeight);
                pdfView.setBackgroundColor(-11381159);
                reachTopLayout.addView(pdfView);
                uri.getClass();
                pdfView.documentUri = uri;
                // Rendering starts on the viewer's renderExecutor only after documentUri is set;
                // results come back through the callbacks registered above.
                pdfView.renderExecutor.execute(new DeferredUiTask(11, pdfView, uri));
                break;
            }
            case 1: {
                imageView = new ImageCallback(mainActivity);
                reachTopLayout.setReachTopEnabled(false);
                imageView.setOnScrolled(new HandlerCallbackAdapter(1, viewerPanel, ViewerPanel.class, "onContentScrolled", "onContentScrolled(F)V", 0, 0, 0));
                imageView.setOnTap(new TapListener(viewerPanel, 1));
                reachTopLayout.addView(imageView);
                metrics = mainActivity.getResources().getDisplayMetrics();
                ImageDimensions maxWidth = new ImageDimensions();
                // Each axis of the decode target is twice the screen size, capped at 4096.
                maxWidth.value = Math.min(4096, metrics.widthPixels * 2);
                ImageDimensions maxHeight = new ImageDimensions();
                maxHeight.value = Math.min(4096, metrics.heightPixels * 2);
                // Shrinks the decode size so the bitmap stays within a share of the heap
                long budget = Math.min(Runtime.getRuntime().maxMemory() / 8L, 50331648L) / 4L;
                long pixels = (long) maxWidth.value * maxHeight.value;
                // Example: a 256 MiB heap gives min(32 MiB, 48 MiB) / 4 = 8388608. A 1080x2400
                // screen gives 2160x4096 = 8847360 pixels, which is over budget, so both sides are
                // scaled by sqrt(0.948) ≈ 0.974 to about 2103x3988.
                if (pixels > budget) {
                    double sqrt = Math.sqrt((double) budget / pixels);
                    maxWidth.value = (int) (maxWidth.value * sqrt);
                    maxHeight.value = (int) (maxHeight.value * sqrt);
                }
                // Decoding runs in PageImageCoroutine on the panel's scope, which receives both
                // size holders and the image view.
                CoroutineLauncher.launch(scope, null, new PageImageCoroutine(viewerPanel, uri, maxWidth, maxHeight, imageView, null, 1), 3);
                break;
            }
            case 2: {
                CoroutineLauncher.launch(scope, null, new SuspendTaskRunner(4, viewerPanel, uri), 3);
                break;
            }
            default: {
                Errors.throwUnsupported();
            }
        }
    }

    /**
     * A change of sign resets the total, so the bar toggles only after a steady scroll of 24 dp in
     * one direction: a negative total shows it and a positive one hides it. At density 1, deltas
     * of +10, +10 and +10 reach 30 ≥ 24 and hide the bar; a following −5 restarts the total at −5.
     */
    public static final void onContentScrolled(ViewerPanel viewerPanel, float f) {
        View childAt;
        if ((f > 0.0f) != (viewerPanel.scrollAccumulator > 0.0f)) {
            viewerPanel.scrollAccumulator = 0.0f;
        }
        viewerPanel.scrollAccumulator += f;
        childAt = viewerPanel.contentLayout.getChildAt(0);
        // canScrollVertically(-1) returning false means the child is already at its top, where the
        // bar is always shown.
        if (childAt != null && !childAt.canScrollVertically(-1)) {
            viewerPanel.setBarVisible(true);
            return;
        }
        if (Math.abs(viewerPanel.scrollAccumulator) >= DensityUtils.toPx(24f)) {
            viewerPanel.setBarVisible(viewerPanel.scrollAccumulator < 0.0f);
        }
    }

    /**
     * Does nothing unless shown. Otherwise it finishes the page loader, resets the match counters,
     * hides the keyboard and the overlay, and makes the bottom bar visible again.
     */
    public final void hide() {
        if (!this.shown) {
            return;
        }
        this.shown = false;
        // Removes a pending hideTask so it cannot run after the overlay is gone.
        this.overlay.removeCallbacks(this.hideTask);
        ResponseCallback loader = this.pageLoader;
        if (loader != null) {
            loader.onFinished();
        }

        this.pageCount = 0;
        this.currentPage = -1;
        KeyboardUtils.hideKeyboard(this.activity);
        this.overlay.setVisibility(8);
        this.bottomBar.setVisibility(0);
    }

    /**
     * Source order: the temp file through FileProvider, then sourcePath handed to
     * UrlUtils.scheduleTask with no intent built, then currentUri. With none of these it returns
     * without doing anything.
     */
    public final void openWithExternalApp() {
        java.io.File file = this.tempFile;
        Context context = this.activity;
        Uri uriForFile;
        if (file != null) {
            uriForFile = FileProvider.getUriForFile(context, "com.oh.brop.fileProvider", file);
        } else {
            String path = this.sourcePath;
            if (path != null) {
                UrlUtils.scheduleTask(context, path);
                return;
            }
            uriForFile = this.currentUri;
            if (uriForFile == null) {
                return;
            }
        }
        String type = "*/*";
        String mime = this.mimeType;
        if (mime != null && (!StringUtils.contains(mime, '/') || mime.equals("*/*") || mime.equals("application/octet-stream"))) {
            mime = null;
        }
        if (mime != null) {
            type = mime;
        } else {
            Object resolved;
            try {
                resolved = context.getContentResolver().getType(uriForFile);
            } catch (Throwable e) {
                resolved = new Result.Failure(e);
            }
            String resolvedType = (String) (resolved instanceof Result.Failure ? null : resolved);
            if (resolvedType == null) {
                String guessed = UrlFetcher.mimeTypeOf(this.title);
                if (guessed != null) {
                    type = guessed;
                }
            } else {
                type = resolvedType;
            }
        }
        // Flag 1 grants the receiving app read access to the URI.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uriForFile, type).addFlags(1);
        intent.getClass();
        // Excluding MainActivity keeps this app from being offered as a target for its own file.
        Intent createChooser = Intent.createChooser(intent, null)
                .putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS,
                (Parcelable[]) new ComponentName[]{new ComponentName(context, MainActivity.class)});
        createChooser.getClass();

        IntentUtils.launchIntent(context, createChooser);
    }

    /**
     * The hidden offset is bar height plus bottom margin plus 8 dp; for example, 150 px + 30 px +
     * 24 px at density 3 gives 204 px, animated over 200 ms.
     */
    public final void setBarVisible(boolean z) {
        if (z != this.barVisible && !this.shown) {
            this.barVisible = z;
            int height = this.bottomBar.getHeight();
            ViewGroup.LayoutParams layoutParams = this.bottomBar.getLayoutParams();
            layoutParams.getClass();
            int offset = height + ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
            float f = DensityUtils.toPx(8f) + offset;
            this.bottomBar.animate().translationY(z ? 0.0f : f).setDuration(200L).setUpdateListener(new AnimatorDispatcher(3, this));
        }
    }

    /**
     * hide runs first so that shown is false, which lets setBarVisible(true) below take effect.
     */
    public final void showError(int msgRes) {
        hide();
        this.pageLoader = null;
        this.pdfView = null;
        this.closeButton.setVisibility(8);
        this.contentLayout.removeAllViews();
        setBarVisible(true);
        this.navLabel.setVisibility(8);
        this.progressView.setVisibility(0);
        this.infoBar.setVisibility(8);
        this.messageText.setText(msgRes);
        this.messageText.setVisibility(0);
        this.retryButton.setVisibility(0);
    }

    /**
     * Example: with a query, currentPage 2 and pageCount 5 show "3 / 5", and no matches show "0 /
     * 0". An empty query clears the text.
     */
    public final void updatePageCounter() {
        TextView textView = this.overlay.findViewById(NPFog.d(2137923053));

        String str = "";

        if (!(textView == null)) {

            if (this.query.length() != 0) {
                StringBuilder sb = new StringBuilder();
                int i = this.pageCount;
                sb.append(i > 0 ? this.currentPage + 1 : 0);
                sb.append(" / ");
                sb.append(i);
                str = sb.toString();
            }

            textView.setText(str);
        }
    }

    /**
     * For example, 42 gives "42%"; null or a negative value hides the text while the progress view
     * stays visible.
     */
    public final void showProgress(Integer num) {
        setBarVisible(true);
        this.progressView.setVisibility(0);
        this.infoBar.setVisibility(0);
        this.retryButton.setVisibility(8);
        TextView textView = this.messageText;
        if (num == null || num.intValue() < 0) {
            textView.setVisibility(8);
            return;
        }
        textView.setText(String.format(Locale.getDefault(), "%d%%", Arrays.copyOf(new Object[]{num}, 1)));
        textView.setVisibility(0);
    }

    /**
     * Without a page loader nothing happens. The counters are reset and redrawn before the
     * loader's onResponse receives the query, so the previous count is not left on screen while it
     * runs.
     */
    public final void search() {
        ResponseCallback loader = this.pageLoader;
        if (loader == null) {
            return;
        }
        this.overlay.removeCallbacks(this.hideTask);
        this.pageCount = 0;
        this.currentPage = -1;
        updatePageCounter();
        loader.onResponse(this.query, new CallbackDispatcher(1, this, loader));
    }

    public final void turnPage(boolean z) {
        int i = this.pageCount;
        if (i == 0) {
            return;
        }
        // Wraps in both directions: with pageCount 5, going back from 0 gives (0 − 1 + 5) % 5 = 4,
        // and going forward from -1 after a search gives 0.
        this.currentPage = ((this.currentPage + (z ? 1 : -1)) + i) % i;
        ResponseCallback loader = this.pageLoader;
        if (loader != null) {
            // The loader receives the new index through onError.
            loader.onError(this.currentPage);
        }
        updatePageCounter();
    }
}
