/*
 * Runs a full-screen sheet that scrolls the browser view while a capture job runs, shows each
 * captured part for drawing, and applies or advances parts. The constructor inflates and binds the
 * views, and builds a coroutine scope whose job is a child of the activity's job, on the main
 * dispatcher. It also wires the listeners and registers a lifecycle observer. startAutoScroll
 * launches saveJob, showPage loads a part into the image view, applyTransform launches applyJob
 * with the crop and strokes, and nextPage hands the part off and captures the next one. destroy
 * sets cancelled, which scrollBy, startAutoScroll, nextPage and updatePreview check before acting.
 */
package com.jp.adblock.obfuscated;

import androidx.appcompat.app.AppCompatActivity;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oh.bro.activity.MainActivity;
import com.oh.bro.pageimage.PageImageView;
import com.oh.brop.R;

import java.util.Iterator;
import java.util.List;

import np.NPFog;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.Job;
import kotlin.enums.EnumEntries;

public final class PageImageController {
    public final MainActivity activity;
    public final BrowserTab viewer;
    public final String title;
    public final View rootView;
    public final PageImageView pageImage;
    public final View infoPanel;
    public final TextView statusText;
    public final ProgressBar loadingBar;
    public final View preparingView;
    public final View hintView;
    public final View partHint;
    public final TextView partText;
    public final View nextButton;
    public final ViewGroup toolContainer;
    public final View drawButton;
    public final View applyButton;
    public final LinearLayout penToolbar;
    public final View touchArea;
    public final View controlBar;
    public final ImageView previewImage;
    public final ImageView stopButton;
    public final ProgressBar timeoutBar;
    /**
     * Its job is a child of the activity scope's job, so destroy can cancel it without cancelling
     * the activity's work.
     */
    public final CoroutineScope scope;
    public final OverlayPanel bottomSheet;
    /**
     * The captured part waiting for edits, or null when there is none; applyTransform and nextPage
     * do nothing while it is null, and nextPage clears it.
     */
    public volatile PixelRowFile pageResult;
    /**
     * Flag 2 is FILTER_BITMAP_FLAG, which smooths the source bitmap when updatePreview scales it
     * down.
     */
    public final Paint paint = new Paint(2);
    public final OverScroller scroller;
    public final GestureDetector gestureDetector;
    public final LifecycleHandler lifecycleHandler;
    public final ViewAnimRunnable timeoutRunnable;
    public final DelayedTask cancelRunnable;
    public final ViewAnimRunnable hideHintRunnable;
    /**
     * Fractional scroll left over by scrollBy, carried into the next call so small deltas are not
     * lost.
     */
    public float scrollRemainder;
    /**
     * Scroller Y at the previous fling frame. A fling starts it at 0, and cancelRunnable scrolls
     * by the change on each frame.
     */
    public int frameCount;

    /**
     * One-based part number, starting at 1; pageOffset is the page Y where the current part
     * begins.
     */
    public int partIndex;
    public int pageOffset;
    public boolean hasMorePages;
    public boolean multiPage;
    /**
     * Non-null while an auto scroll runs; scrollBy then feeds deltas into it instead of scrolling
     * the viewer.
     */
    public FrameAnimator autoScroll;
    public ObjectAnimator progressAnimator;
    /**
     * saveJob is launched by startAutoScroll and applyJob by applyTransform; several guards skip
     * work while either is active.
     */
    public Job saveJob;
    public Job applyJob;
    /**
     * Reused between updatePreview calls and replaced only when the needed size changes.
     */
    public Bitmap previewBitmap;
    public boolean dirty;
    public boolean progressRunning;
    public int state;
    public boolean handled;
    public boolean closing;

    /**
     * Set by destroy and never cleared in this class.
     */
    public boolean cancelled;
    /** Set on ON_STOP when a running capture was cancelled, so ON_START shows the sheet again. */
    public boolean active;
    /** Set on ON_PAUSE while the countdown ran, so ON_RESUME restarts it. */
    public boolean paused;

    public PageImageController(MainActivity activity, BrowserTab viewer, String title) {
        this.activity = activity;
        this.viewer = viewer;
        this.title = title;

        // Inflated with no parent; the OverlayPanel built below hosts the root view.
        View root = activity.getLayoutInflater().inflate(NPFog.d(2137857238), null);
        root.getClass();
        this.rootView = root;

        View v;
        // Each getClass call throws a NullPointerException at once if the layout lacks the view,
        // instead of failing later.
        v = rootView.findViewById(NPFog.d(2137923210));
        v.getClass();
        this.pageImage = (PageImageView) v;
        v = rootView.findViewById(NPFog.d(2137923449));
        v.getClass();
        this.infoPanel = v;
        v = rootView.findViewById(NPFog.d(2137923203));
        v.getClass();
        this.statusText = (TextView) v;
        v = rootView.findViewById(NPFog.d(2137923205));
        v.getClass();
        this.loadingBar = (ProgressBar) v;
        v = rootView.findViewById(NPFog.d(2137923208));
        v.getClass();
        this.preparingView = v;
        v = rootView.findViewById(NPFog.d(2137923212));
        v.getClass();
        this.hintView = v;
        v = rootView.findViewById(NPFog.d(2137923201));
        v.getClass();
        this.partHint = v;
        v = rootView.findViewById(NPFog.d(2137923200));
        v.getClass();
        this.partText = (TextView) v;
        v = rootView.findViewById(NPFog.d(2137923202));
        v.getClass();
        this.nextButton = v;
        v = rootView.findViewById(NPFog.d(2137923209));
        v.getClass();
        this.toolContainer = (ViewGroup) v;
        v = rootView.findViewById(NPFog.d(2137923207));
        v.getClass();
        this.drawButton = v;
        v = rootView.findViewById(NPFog.d(2137923454));
        v.getClass();
        this.applyButton = v;
        v = rootView.findViewById(NPFog.d(2137923206));
        v.getClass();
        this.penToolbar = (LinearLayout) v;
        v = rootView.findViewById(NPFog.d(2137923455));
        v.getClass();
        this.touchArea = v;
        v = rootView.findViewById(NPFog.d(2137923215));
        v.getClass();
        this.controlBar = v;
        v = rootView.findViewById(NPFog.d(2137923448));
        v.getClass();
        this.previewImage = (ImageView) v;
        v = rootView.findViewById(NPFog.d(2137923451));
        v.getClass();
        this.stopButton = (ImageView) v;
        v = rootView.findViewById(NPFog.d(2137923213));
        v.getClass();
        this.timeoutBar = (ProgressBar) v;

        CoroutineContext context = CoroutineUtils.scopeOf(activity).getCoroutineContext();
        Job job = (Job) context.get(Job.Key);
        // A parent Job is required to build the child scope; without one the constructor throws.
        if (job == null) {
            Errors.throwIllegalState(context, "Current context doesn't contain Job in it: ");
            throw null;
        }

        CompletableJob parentContext = JobKt.Job(job);
        CoroutineDispatcher dispatcher = AppDefaults.defaultValue;
        // The immediate main dispatcher runs launched work at once when already on the main
        // thread.
        scope = ScopeUtils.create(parentContext.plus(Dispatchers.getMain().getImmediate()));

        partIndex = 1;

        OverlayPanel bs = new OverlayPanel(rootView);

        // The panel is given -1 for both dimensions and does not fit its content; the back key and
        // overlay callbacks both route back to this controller.
        bs.dialogWidth = -1;
        bs.dialogHeight = -1;
        bs.fitContent = false;
        bs.backKeyListener = new PageImageSheetCallback(this);
        bs.overlayHelper = new PageImageSheetCallback(this);

        bottomSheet = bs;

        lifecycleHandler = new LifecycleHandler(0, this);
        timeoutRunnable = new ViewAnimRunnable(this, 0);
        hideHintRunnable = new ViewAnimRunnable(this, 1);
        gestureDetector = new GestureDetector(activity, new MultiGestureListener(3, this));
        // cancelRunnable is posted on touchArea, which is why destroy removes it from there.
        cancelRunnable = new DelayedTask(16, this);

        scroller = new OverScroller(activity);

        bottomSheet.setElevation(DimensUtils.dpToPx(32.0f));
        bottomSheet.animateOnShow = false;

        preparingView.setOnClickListener(new PageImageClickListener(this, 0));
        stopButton.setOnClickListener(new PageImageClickListener(this, 1));
        previewImage.setOnClickListener(new PageImageClickListener(this, 2));
        touchArea.setOnTouchListener(new TouchDispatcher(1, this));
        rootView.findViewById(NPFog.d(2137923214)).setOnClickListener(new PageImageClickListener(this, 3));
        drawButton.setOnClickListener(new PageImageClickListener(this, 4));

        applyButton.setOnClickListener(new PageImageClickListener(this, 5));
        rootView.findViewById(NPFog.d(2137923450)).setOnClickListener(new PageImageClickListener(this, 6));

        rootView.findViewById(NPFog.d(2137923204)).setOnClickListener(new PageImageClickListener(this, 7));
        nextButton.setOnClickListener(new PageImageClickListener(this, 8));

        pageImage.setOnChanged(new GestureCallback(14, this));

        int btnSize = DimensUtils.dpToPx(48.0f);
        int dotSize = DimensUtils.dpToPx(26.0f);

        EnumEntries tools = PenTool.entries;
        tools.getClass();

        Iterator iterator = tools.iterator();

        // Buttons are added in PenTool.entries order, so child i of penToolbar matches the tool
        // with ordinal i; selectTool relies on this.
        while (iterator.hasNext()) {
            PenTool tool = (PenTool) iterator.next();

            ImageView btn = new ImageView(activity);

            GradientDrawable dot = new GradientDrawable();
            // Shape 1 is OVAL. OR-ing 0xFF000000 forces full alpha, so a tool color of 0x00FF0000
            // becomes opaque 0xFFFF0000.
            dot.setShape(1);
            dot.setColor(tool.color | 0xFF000000);
            dot.setStroke(DimensUtils.dpToPx(1.0f), 0x33000000);
            dot.setSize(dotSize, dotSize);

            btn.setImageDrawable(dot);
            btn.setScaleType(ImageView.ScaleType.CENTER);
            btn.setBackgroundResource(R.drawable.bg_page_image_tool);
            btn.setContentDescription(activity.getString(tool.labelRes));
            btn.setOnClickListener(new ActionClick(13, this, tool));

            penToolbar.addView(btn, new LinearLayout.LayoutParams(btnSize, btnSize));
        }

        // The first tool is selected only after all buttons exist, so its button can be marked
        // activated.
        selectTool((PenTool) tools.get(0));

        // The observer is registered last, once every field it may use is set.
        this.activity.getLifecycle().addObserver(lifecycleHandler);
    }

    /**
     * Shows an error toast, then dismisses the whole sheet, so any reported error ends the
     * session.
     */
    public static final void showMessage(PageImageController controller, int message) {
        ToastUtils.makeErrorToastRes(controller.activity, message, 8).show();
        controller.bottomSheet.dismiss(true);
    }

    public static final Object decodeRegion(PageImageController controller, PixelRowFile result, kotlin.coroutines.Continuation task) {
        MainActivity activity = controller.activity;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The larger screen side is passed to the decode task with the memory budget.
        int screenPx = Math.max(dm.widthPixels, dm.heightPixels);

        Runtime runtime = Runtime.getRuntime();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) activity.getSystemService(ActivityManager.class);
        // If there is no ActivityManager, totalMem stays 0 and availBudget remains unlimited.
        if (am != null) am.getMemoryInfo(info);

        long availBudget = Long.MAX_VALUE;
        if (info.totalMem > 0L) {
            long availableMem = info.availMem;
            long threshold = info.threshold;
            // If availMem is below threshold, this is negative and the 4 MB floor below applies.
            availBudget = (availableMem - threshold) / 4L;
        }

        // 힙의 1/8, 48MB, 여유 메모리의 1/4 중 가장 작은 값을 쓰되 최소 4MB는 확보한다.
        long heapBudget = runtime.maxMemory() / 8L;
        long budget = Math.min(heapBudget, 50331648L);
        budget = Math.min(budget, availBudget);
        // Example: maxMemory 256 MB gives 32 MB; availMem 1 GB with a 200 MB threshold gives 206
        // MB; the budget becomes 32 MB.
        if (budget < 4194304L) budget = 4194304L;

        CoroutineDispatcher dispatcher = AppDefaults.defaultValue;
        // Decoding runs on the default dispatcher; the suspended caller resumes with its result.
        return Launcher.withContext(dispatcher, new PageDecodeTask(result, screenPx, budget, null), task);
    }

    /**
     * Scrolls the viewer by a touch delta, or queues the delta into a running auto scroll.
     */
    public static final void scrollBy(PageImageController controller, float delta) {
        BrowserTab viewer = controller.viewer;

        FrameAnimator anim = controller.autoScroll;
        if (anim != null) {
            anim.pendingDelta += delta;
        } else {
            Job saveJob = controller.saveJob;
            // Manual scrolling is ignored while a capture job runs or after destroy.
            if (saveJob != null && saveJob.isActive()) return;
            if (controller.cancelled) return;

            float acc = delta + controller.scrollRemainder;
            // The cast truncates toward zero. For example, deltas of 0.6 and 0.6 give step 0 with
            // remainder 0.6, then step 1 with remainder 0.2; -0.6 gives step 0 with remainder
            // -0.6.
            int step = (int) acc;

            controller.scrollRemainder = acc - step;

            // Example: a page 5000 px tall in a 2000 px view allows 0..3000; a page shorter than
            // the view allows only 0.
            int maxScrollY = Math.max(0, viewer.getActualHeightOfPage() - viewer.getHeight());
            int newY = ExecutorHolder.clamp(viewer.getScrollY() + step, 0, maxScrollY);

            if (newY != viewer.getScrollY()) viewer.scrollTo(viewer.getScrollX(), newY);
        }
    }

    /**
     * Points the image view at a new part. It drops the strokes of the
     * previous part and resets scroll to the top.
     */
    public static final void showPage(PageImageController controller, PageData pageData, PixelRowFile result) {
        View r = controller.rootView;
        TypedValue tv = new TypedValue();
        Context ctx = controller.activity;
        // A color given as a reference yields a resourceId to look up; an inline color arrives in
        // data.
        ctx.getTheme().resolveAttribute(R.attr.myBgColor, tv, true);
        int bg;
        if (tv.resourceId != 0) {
            bg = ctx.getColor(tv.resourceId);
        } else {
            bg = tv.data;
        }

        r.setBackgroundColor(bg);

        controller.infoPanel.setVisibility(8);

        PageImageView pi = controller.pageImage;
        // Bottom padding is a 56 dp bar plus the bar margin on both sides, so the controls do not
        // cover the image's end.
        int addPx = DimensUtils.dpToPx(56.0f) + controller.activity.getResources().getDimensionPixelSize(R.dimen.viewer_bar_margin) * 2;
        pi.setBottomSpace(addPx);

        // The crop starts as the whole part, and strokes from the previous part are cleared.
        int width = result.columns;
        int height = result.rowCount;
        pi.pageData = pageData;
        pi.pageWidth = width;
        pi.pageHeight = height;
        pi.crop.set(0, 0, width, height);
        pi.strokes.clear();
        pi.strokePaths.clear();
        pi.strokePaints.clear();
        pi.scroller.forceFinished(true);
        pi.scrollTo(0, 0);
        pi.invalidate();

        controller.pageImage.setVisibility(0);
        controller.toolContainer.setVisibility(0);

        // Controls are re-enabled here after applyTransform disabled them, and dirty restarts as
        // false for the new part.
        controller.setControlsEnabled(true);
        controller.dirty = false;

        if (controller.isMultiPage()) {
            String text;
            // The label has three cases: more parts expected (multiPage), more pages
            // (hasMorePages), or the last part.
            if (controller.multiPage) {
                text = controller.activity.getString(R.string.page_image_part_more, controller.partIndex);
            } else if (controller.hasMorePages) {
                text = controller.activity.getString(R.string.page_image_part, controller.partIndex);
            } else {
                text = controller.activity.getString(R.string.page_image_part_last, controller.partIndex);
            }
            controller.partText.setText(text);

            int partVis;
            if (controller.multiPage) partVis = 0;
            else partVis = 8;
            // The next button appears only while multiPage is set.
            controller.nextButton.setVisibility(partVis);
            controller.partHint.setVisibility(0);
        }

        controller.hintView.setAlpha(1.0f);
        controller.hintView.setVisibility(0);
        // The hint fades out through hideHintRunnable after 3 s, unless setDrawingMode or nextPage
        // hides it first.
        controller.hintView.postDelayed(controller.hideHintRunnable, 3000);
    }

    /**
     * direction sets FrameAnimator.forward; once sets its once flag. Nothing starts while a
     * capture runs, after destroy, or once the sheet is dismissed.
     */
    public final void startAutoScroll(boolean direction, boolean once) {
        Job saveJob = this.saveJob;
        if (saveJob != null && saveJob.isActive()) return;
        if (cancelled) return;
        if (bottomSheet.dismissed) return;

        // The countdown is cancelled first so timeoutRunnable cannot fire during the capture.
        cancelTimeout();

        // The preview stops taking clicks, and importance 2 (NO) hides it from accessibility while
        // scrolling.
        previewImage.setClickable(false);
        previewImage.setImportantForAccessibility(2);

        FrameAnimator anim = new FrameAnimator();
        anim.forward = direction;
        if (once) {
            anim.once = true;
        }

        autoScroll = anim;
        // Any fling still running is stopped so it does not fight the auto scroll.
        scroller.forceFinished(true);

        // Only the first part records the starting scroll position; later parts advance it in
        // nextPage.
        if (partIndex == 1) pageOffset = viewer.getScrollY();

        stopButton.setImageResource(R.drawable.ic_stop_black_24dp);
        stopButton.setContentDescription(activity.getString(NPFog.d(2138513261)));

        TabScreenshotTask task = new TabScreenshotTask(this, anim, null);
        // The job is kept as saveJob, which isIdle, canStartCapture, scrollBy and showPreparing
        // check.
        this.saveJob = Launcher.launch(scope, null, task, 3);
    }

    public final void applyTransform(TouchConfig transform, Mapper filter) {
        PixelRowFile pg = this.pageResult;
        // Does nothing until a part has been captured.
        if (pg == null) return;

        // The crop goes to the task as a new Rect and the strokes through CollectionUtils.toList,
        // not as the view's own objects.
        Rect crop = new Rect(pageImage.getCrop());
        List strokes = CollectionUtils.toList(pageImage.getStrokes());

        showPreparing();
        // Controls stay disabled until showPage re-enables them.
        setControlsEnabled(false);

        ScreenshotTask task = new ScreenshotTask(this, filter, transform, pg, crop, strokes, null);
        this.applyJob = Launcher.launch(scope, null, task, 3);
    }

    /**
     * True while no capture job runs and no captured part waits, on a sheet that is still shown.
     */
    public final boolean isIdle() {
        Job saveJob = this.saveJob;
        return (saveJob == null || !saveJob.isActive()) && this.pageResult == null && !this.cancelled && !this.bottomSheet.dismissed;
    }

    public final boolean canStartCapture() {
        // Unlike isIdle, this needs saveJob to be null, not just inactive, so a finished job still
        // blocks it.
        return this.saveJob == null && !this.cancelled && !this.bottomSheet.dismissed;
    }

    public final boolean isMultiPage() {
        return multiPage || partIndex > 1;
    }

    /**
     * Hands off the current part and starts capturing the next. It is skipped after destroy, while
     * either job runs, or with no captured part.
     */
    public final void nextPage() {
        if (cancelled) return;

        Job applyJob = this.applyJob;
        if (applyJob != null && applyJob.isActive()) return;

        Job saveJob = this.saveJob;
        if (saveJob != null && saveJob.isActive()) return;

        PixelRowFile pg = this.pageResult;
        if (pg == null) return;

        // Example: at offset 0 with a 3000-row part, the next part starts at 3000 and partIndex
        // goes from 1 to 2.
        pageOffset += pg.rowCount;
        partIndex += 1;

        // Cleared before the handoff so isIdle and applyTransform no longer see this part.
        this.pageResult = null;
        CoroutineDispatcher dispatcher = AppDefaults.defaultValue;
        CoroutineScope appScope = AppTaskHub.appScope;
        // The part goes to a task in AppTaskHub's scope on IO, so cancelling this controller's
        // scope does not cancel it.
        Launcher.launch(appScope, Dispatchers.getIO(), new BackgroundTask(pg, null, 5), 2);

        hintView.removeCallbacks(hideHintRunnable);
        hintView.setVisibility(8);

        setDrawingMode(false);

        PageImageView piv = this.pageImage;
        piv.pageData = null;
        piv.strokes.clear();
        piv.strokePaths.clear();
        piv.strokePaints.clear();
        piv.touchMode = ScrollbarPart.NONE;
        piv.invalidate();
        piv.setVisibility(8);

        toolContainer.setVisibility(8);
        partHint.setVisibility(8);
        infoPanel.setVisibility(8);

        // Background 0 is transparent, so the browser shows through while the touch area and
        // control bar take input.
        rootView.setBackgroundColor(0);
        touchArea.setVisibility(0);
        controlBar.setVisibility(0);

        // Always scrolls forward and continuously for the next part.
        startAutoScroll(true, false);
    }

    public final String getPageTitle() {
        boolean multiPage = isMultiPage();
        String str = this.title;
        // A single part keeps the title as given.
        if (!multiPage) return str;

        int dot = str.lastIndexOf('.');
        Integer dotIdx = Integer.valueOf(dot);
        // A dot at index 0 (".png") or no dot means no extension, so the whole name is the base.
        if (dot <= 0) dotIdx = null;
        int splitIdx;
        if (dotIdx != null) {
            splitIdx = dotIdx;
        } else {
            splitIdx = str.length();
        }

        String base = str.substring(0, splitIdx);
        String numStr = this.activity.getString(NPFog.d(2138512925), new Object[] { Integer.valueOf(this.partIndex) });

        // Example: "page.png" becomes "page (label).png", where the label is the formatted part
        // string for partIndex.
        return base + " (" + numStr + ")" + str.substring(splitIdx);
    }

    public final void destroy() {
        // cancelled is set first so the guarded methods stop at once, even before the scope is
        // cancelled.
        this.cancelled = true;
        this.autoScroll = null;
        this.scroller.forceFinished(true);
        this.touchArea.removeCallbacks(this.cancelRunnable);
        this.activity.getLifecycle().removeObserver(this.lifecycleHandler);
        this.hintView.removeCallbacks(this.hideHintRunnable);
        this.cancelTimeout();
        ScopeUtils.cancel(this.scope);

        Job saveJob = this.saveJob;
        Job applyJob = this.applyJob;
        // Either job may be null; both are handed to a task in AppTaskHub's scope that outlives
        // this controller's scope.
        List list = ArrayUtils.listOf(new Job[] { saveJob, applyJob });

        CoroutineScope appScope = AppTaskHub.appScope;
        CoroutineDispatcher dispatcher = AppDefaults.defaultValue;
        Launcher.launch(appScope, Dispatchers.getIO(), new SuspendTaskRunner(7, list, this), 2);
    }

    public final void selectTool(PenTool tool) {
        int c = tool.color;

        PageImageView piv = this.pageImage;
        piv.setPenColor(c);
        // Width is given in dp and converted to pixels.
        piv.setPenWidth(DimensUtils.dpToPx(tool.widthDp));

        ViewGroup tb = this.penToolbar;
        int count = tb.getChildCount();
        for (int i = 0; i < count; i++) {
            // Exactly one button is activated, the one whose index equals the tool's ordinal.
            tb.getChildAt(i).setActivated(i == tool.ordinal());
        }
    }

    public final void setControlsEnabled(boolean enabled) {
        ViewGroup tc = this.toolContainer;
        tc.setEnabled(enabled);
        int count = tc.getChildCount();
        for (int i = 0; i < count; i++) {
            tc.getChildAt(i).setEnabled(enabled);
        }

        this.nextButton.setEnabled(enabled);
        // This must follow the toolContainer update, because updateSaveButton reads
        // toolContainer.isEnabled.
        this.updateSaveButton();
        this.pageImage.setEnabled(enabled);
    }

    public final void setDrawingMode(boolean enabled) {
        this.pageImage.setDrawing(enabled);
        this.drawButton.setActivated(enabled);

        int penTb;
        if (enabled) penTb = 0;
        else penTb = 8;
        this.penToolbar.setVisibility(penTb);

        // Entering drawing mode hides the hint at once and cancels its pending hide.
        if (enabled) {
            ViewAnimRunnable hideRunnable = this.hideHintRunnable;
            View hintView = this.hintView;
            hintView.removeCallbacks(hideRunnable);
            hintView.setVisibility(8);
        }
    }

    public final void updatePreview(Bitmap source) {
        if (cancelled) return;
        if (controlBar.getVisibility() != 0) return;
        // A zero viewer size would break the aspect ratio division below.
        if (viewer.getWidth() <= 0 || viewer.getHeight() <= 0) return;

        float densityPx;
        AppCompatActivity activity = this.activity;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int screenMin = Math.min(dm.widthPixels, dm.heightPixels);
        // Example: a 1080x2400 screen gives 302.4, so the preview is 302 px wide.
        densityPx = screenMin * 0.28f;

        int bw = (int) densityPx;
        // Height keeps the viewer's aspect ratio; the long math avoids int overflow. Example: 302
        // wide and a 1080x2000 viewer gives 559.
        int bh = (int) ((long) bw * viewer.getHeight() / viewer.getWidth());
        if (bh < 1) bh = 1;

        Bitmap bmp = previewBitmap;
        // The bitmap is reused when the size matches, and reallocated only when it changes.
        if (bmp == null || bmp.getWidth() != bw || bmp.getHeight() != bh) {
            try {
                bmp = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
                previewBitmap = bmp;
                bmp.getClass();
            } catch (OutOfMemoryError oom) {
                return;
            }
        }

        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(0xFFFFFFFF);

        // A given source is stretched over the whole bitmap; otherwise the viewer draws itself.
        if (source != null) {
            Rect dest = new Rect(0, 0, bw, bh);
            canvas.drawBitmap(source, null, dest, this.paint);
        } else {
            // The viewer is scaled to the preview width and shifted by its scroll, so its visible
            // area lands at the origin.
            float scale = (float) bw / viewer.getWidth();
            canvas.scale(scale, scale);
            canvas.translate(-(float) viewer.getScrollX(), -(float) viewer.getScrollY());
            viewer.draw(canvas);
        }

        ImageView pv = this.previewImage;
        boolean sameBitmap;
        if (pv.getDrawable() instanceof BitmapDrawable) {
            Drawable drawable = pv.getDrawable();
            drawable.getClass();
            sameBitmap = ((BitmapDrawable) drawable).getBitmap() == bmp;
        } else {
            sameBitmap = false;
        }

        // The bitmap and its size are set only when they change; otherwise invalidate shows the
        // redrawn pixels.
        if (!sameBitmap) {
            pv.setImageBitmap(bmp);
            ViewGroup.LayoutParams lp = pv.getLayoutParams();
            lp.width = bw;
            lp.height = bh;
            pv.setLayoutParams(lp);
        }

        pv.invalidate();
    }

    public final void showPreparing() {
        statusText.setText(R.string.page_image_preparing);
        loadingBar.setIndeterminate(true);

        Job saveJob = this.saveJob;
        int vis;
        // The preparing view shows only while a capture job runs.
        if (saveJob != null && saveJob.isActive()) {
            vis = 0;
        } else {
            vis = 8;
        }
        preparingView.setVisibility(vis);
        infoPanel.setVisibility(0);
    }

    public final void showTimeoutProgress() {
        cancelTimeout();
        // A running countdown is always cancelled; a new one starts only if a capture may still
        // begin.
        if (!canStartCapture()) return;

        AccessibilityManager am = (AccessibilityManager) activity.getSystemService(AccessibilityManager.class);
        Long defaultDuration = Long.valueOf(5000L);
        Long duration;

        {
            // Without an AccessibilityManager the default 5 s applies.
            if (am == null) {
                duration = defaultDuration;
            } else {
                // A null duration means no automatic timeout, which is the case while touch
                // exploration is on.
                if (am.isTouchExplorationEnabled()) {
                    duration = null;
                } else {
                    // Mask -1 includes services of every feedback type; bit 32 is the gesture
                    // capability.
                    List enabledList = am.getEnabledAccessibilityServiceList(-1);
                    enabledList.getClass();
                    Iterator iterator = enabledList.iterator();
                    // 제스처를 수행할 수 있는 접근성 서비스가 켜져 있으면 자동 진행하지 않는다.
                    boolean blocked = false;
                    while (iterator.hasNext()) {
                        AccessibilityServiceInfo info = (AccessibilityServiceInfo) iterator.next();
                        if ((info.getCapabilities() & 32) != 0) {
                            blocked = true;
                            break;
                        }
                    }
                    if (blocked) {
                        duration = null;
                    } else {
                        // Flags 5 ask for content with icons and controls; the system may lengthen
                        // the 5 s default for the user.
                        long recommended = (long) am.getRecommendedTimeoutMillis(5000, 5);
                        duration = Long.valueOf(recommended);
                    }
                }
            }
        }
        if (duration == null) return;
        long duration2 = duration;

        progressRunning = true;
        final ProgressBar tb = timeoutBar;
        // The bar starts full and, when animators are enabled, drains linearly to 0 over the
        // duration.
        tb.setProgress(tb.getMax());
        tb.setVisibility(0);

        if (ValueAnimator.areAnimatorsEnabled()) {
            final int[] values = new int[2];
            values[0] = tb.getMax();
            values[1] = 0;
            ObjectAnimator tbAnim = ObjectAnimator.ofInt((Object) tb, "progress", values);
            tbAnim.setDuration(duration2);
            LinearInterpolator interp = new LinearInterpolator();
            tbAnim.setInterpolator(interp);
            tbAnim.start();
            progressAnimator = tbAnim;
        }

        // The timeout fires after the duration even when animators are off and the bar stays full.
        controlBar.postDelayed(timeoutRunnable, duration2);
    }

    public final void cancelTimeout() {
        progressRunning = false;
        controlBar.removeCallbacks(timeoutRunnable);

        Animator anim = progressAnimator;
        if (anim != null) anim.cancel();
        progressAnimator = null;

        // INVISIBLE rather than GONE, so the bar keeps its layout space.
        timeoutBar.setVisibility(4);
    }

    public final void updateSaveButton() {
        boolean strokesEmpty = pageImage.getStrokes().isEmpty();
        // 그린 내용이 없으면 적용할 대상이 없으므로 버튼을 비활성화하고 흐리게 한다.
        boolean enabled;
        // With strokes present, the button follows toolContainer; when setControlsEnabled(false)
        // disables it, its alpha stays 1.0.
        if (strokesEmpty) enabled = false;
        else enabled = toolContainer.isEnabled();
        applyButton.setEnabled(enabled);

        float alpha;
        if (strokesEmpty) alpha = 0.35f;
        else alpha = 1.0f;
        applyButton.setAlpha(alpha);
    }
}
