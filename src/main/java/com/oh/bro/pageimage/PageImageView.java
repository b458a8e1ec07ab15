/*
 * Displays one page as vertically stacked bitmaps scaled to the view width inside padding, with
 * freehand strokes, a crop rectangle overlay and a scrollbar, and lets touches edit them. Each
 * ACTION_DOWN picks one touchMode with the priority scrollbar thumb, then a crop edge, then
 * drawing when enabled, else SCROLL; later moves act only on that mode. Three coordinate spaces
 * meet here: view pixels from events, content pixels (view plus scrollY) and page pixels, the unit
 * of crop and of stored strokes. Strokes committed on release land in three parallel lists, and
 * onChanged fires after a stroke is saved or a crop edge is actually dragged.
 */
package com.oh.bro.pageimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.OverScroller;

import kotlin.jvm.functions.Function0;
import com.jp.adblock.obfuscated.DelayedTask;
import com.jp.adblock.obfuscated.DensityUtils;
import com.jp.adblock.obfuscated.MathUtils;
import com.jp.adblock.obfuscated.MultiGestureListener;
import com.jp.adblock.obfuscated.PageData;
import kotlin.math.MathKt;
import com.jp.adblock.obfuscated.ScrollbarPart;
import com.jp.adblock.obfuscated.StrokeData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 單頁圖片編輯 View。繪圖 / 裁切 / 捲動為互斥模式：
// - DRAW：由 onTouchEvent 處理，手指軌跡畫成筆劃。
public final class PageImageView extends View {

    // 依序為上、下、左、右邊
    public static final int[] edgeMasks = {1, 2, 4, 8};

    /**
     * Page size in page pixels; the initial 1 keeps getScale's division by pageWidth defined
     * before a page size is assigned.
     */
    public int pageWidth = 1;
    public int pageHeight = 1;
    /**
     * In page pixels; cropRect converts it to content coordinates for drawing and hit tests.
     */
    public final Rect crop = new Rect();
    public boolean drawing;
    /**
     * strokes, strokePaths and strokePaints are parallel: index i in each describes the same
     * stroke, and onDraw reads strokePaints at every index of strokePaths, so all three must grow
     * together as on ACTION_UP.
     */
    public final ArrayList<StrokeData> strokes = new ArrayList<>();
    public final ArrayList<Path> strokePaths = new ArrayList<>();
    public final ArrayList<Paint> strokePaints = new ArrayList<>();
    public int penColor = 0xFFFF0000;
    /**
     * View pixels; divided by the current scale when a stroke starts, so stored widths are in page
     * pixels and stay proportional when the view width changes.
     */
    public float penWidth;
    public final int padding;
    public final int hitSlop;
    public final int minCropSize;
    public final int dragZoneTop;
    /**
     * Pixels reserved at the bottom: added to the content height, removed from the scrollbar
     * track, and excluded when centring the side handles.
     */
    public int bottomSpace;

    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint dimPaint;
    public final Paint cropBorderPaint;
    public final Paint cornerPaint;        // 四邊中點把手（前景，亮色）
    public final Paint cornerShadowPaint;  // 把手的寬幅暗色陰影
    public final float THUMB_LENGTH;  // 四邊把手線段長度
    public final float THUMB_WIDTH;  // 捲軸 thumb 尺寸
    public final float THUMB_MIN_HEIGHT;
    public final int THUMB_HIT_MARGIN;
    public final float TRACK_MARGIN;  // 捲軸上下留白
    public final Paint thumbPaint;
    public final Paint trackPaint;   // 捲軸軌道（底層）
    public final RectF thumbRect = new RectF();
    public final int touchSlop;

    /**
     * Set on every ACTION_DOWN and returned to NONE on up or cancel; the move handling branches on
     * it.
     */
    public ScrollbarPart touchMode = ScrollbarPart.NONE;
    public int activeEdges;
    /**
     * Becomes true only after an edge drag passes touchSlop; onChanged is fired on release for
     * EDGE only when it is set.
     */
    public boolean moved;
    public boolean startedInDragZone;
    public float thumbGrabOffset; // 按下點距 thumb 頂端，避免 thumb 跳到手指位置
    // 以 view 座標追蹤目前觸控點（downX/downY）與按下點（pressX/pressY）
    public float downX, downY;
    public float pressX, pressY;
    public float scrollAccumulator;
    public final GestureDetector gestureDetector;
    // 畫筆軌跡：points 存「頁面座標」(x0,y0,x1,y1,...)，隨捲動正確移動；渲染走中點二次貝茲曲線平滑。
    public float[] points = new float[256];
    public int pointCount; // points 中已使用的 float 數
    public float lastMidX, lastMidY;
    public final Path path = new Path();
    public Paint penPaint = new Paint();
    /**
     * True while an unfinished stroke has points, which turns on the live preview in onDraw;
     * cleared on up, cancel or a second finger.
     */
    public boolean pathDirty;
    public final OverScroller scroller;
    public final DelayedTask scrollRunnable;

    public Function0 onChanged;

    public PageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        padding = DensityUtils.dpToPx(24f);

        hitSlop = DensityUtils.dpToPx(20f);

        minCropSize = DensityUtils.dpToPx(32f);

        dragZoneTop = DensityUtils.dpToPx(48f);

        dimPaint = new Paint();
        dimPaint.setColor(0x99000000);

        cropBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cropBorderPaint.setStyle(Paint.Style.STROKE);
        cropBorderPaint.setColor(0xFFFFFFFF);
        cropBorderPaint.setStrokeWidth(DensityUtils.dpToPx(1.5f));

        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeCap(Paint.Cap.ROUND);
        cornerPaint.setStrokeWidth(DensityUtils.dpToPx(4f));

        // 陰影須在前景之下繪製，線寬比前景粗一圈即可在四邊露出暗色外框
        cornerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerShadowPaint.setStyle(Paint.Style.STROKE);
        cornerShadowPaint.setStrokeCap(Paint.Cap.ROUND);
        cornerShadowPaint.setColor(0x66000000);

        THUMB_LENGTH = DensityUtils.dpToPx(28f);
        THUMB_WIDTH = DensityUtils.dpToPx(6f);
        THUMB_MIN_HEIGHT = DensityUtils.dpToPx(48f);
        THUMB_HIT_MARGIN = DensityUtils.dpToPx(32f);
        TRACK_MARGIN = DensityUtils.dpToPx(8f);

        // 捲軸（半透明，以利辨識捲動位置）
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(0xCC808080);
        trackPaint = new Paint();
        trackPaint.setColor(0x33808080);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        penWidth = DensityUtils.dpToPx(4f);

        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new MultiGestureListener(4, this));
        scrollRunnable = new DelayedTask(17, this);
    }

    // 供外部取得最大捲動量
    public static int maxScrollOf(PageImageView view) {
        return view.getMaxScroll();
    }

    private int getContentHeight() {
        // With pageHeight 800, scale 2, padding 50 and bottomSpace 100: 1600 + 100 + 100 = 1800.
        return MathKt.roundToInt(pageHeight * getScale() + padding * 2 + bottomSpace);
    }

    private int getMaxScroll() {
        // Zero when the content fits, so scroll is always clamped to 0..getMaxScroll().
        return Math.max(0, getContentHeight() - getHeight());
    }

    public Rect getCrop() {
        return crop;
    }

    public boolean getDrawing() {
        return drawing;
    }

    public void setDrawing(boolean value) {
        drawing = value;
    }

    public List<StrokeData> getStrokes() {
        return strokes;
    }

    public int getPenColor() {
        return penColor;
    }

    public void setPenColor(int penColor) {
        this.penColor = penColor;
    }

    public float getPenWidth() {
        return penWidth;
    }

    public void setPenWidth(float penWidth) {
        this.penWidth = penWidth;
    }

    public void setBottomSpace(int value) {
        bottomSpace = value;
        // Changing the reserved space changes the maximum scroll, so the current position is
        // clamped again.
        scrollTo(0, MathUtils.clampInt(getScrollY(), 0, getMaxScroll()));
    }

    public int getBottomSpace() {
        return bottomSpace;
    }

    public Function0 getOnChanged() {
        return onChanged;
    }

    public void setOnChanged(Function0 onChanged) {
        this.onChanged = onChanged;
    }

    private float getScale() {
        // Width 1000, padding 50, pageWidth 450: (1000 - 100) / 450 = 2 view pixels per page
        // pixel.
        return (float) (getWidth() - padding * 2) / pageWidth;
    }

    public RectF cropRect() {
        float scale = getScale();
        // Result is in content coordinates: padding plus page coordinates times scale, with no
        // scroll subtracted.
        return new RectF(padding + crop.left * scale, padding + crop.top * scale, padding + crop.right * scale, padding + crop.bottom * scale);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Negative direction asks about scrolling up (scrollY above 0); otherwise about room left
        // below.
        return direction < 0 ? getScrollY() > 0 : getScrollY() < getMaxScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(scrollRunnable);
        scroller.forceFinished(true);
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame jumps to its current Y and requests another frame
        // until it finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        return getContentHeight();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        PageData pageData = this.pageData;
        if (pageData == null) return;

        // Bitmap pixels are mapped to view pixels through getScale() divided by pageData.scale.
        float bitmapScale = getScale() / pageData.scale;
        float pageScrollOffset = getScrollY();
        float pageScrollEnd = getScrollY() + getHeight();

        RectF drawRect = new RectF();
        int yOffset = 0;
        // Bitmaps are stacked top to bottom, each starting where the previous ended; yOffset
        // counts bitmap pixels.
        for (Bitmap bmp : pageData.bitmaps) {
            int drawHeight = bmp.getHeight();
            drawRect.set(padding, padding + yOffset * bitmapScale, padding + getScale() * pageWidth, padding + (yOffset + drawHeight) * bitmapScale);
            // Only bitmaps overlapping the visible window from scrollY to scrollY plus height are
            // drawn.
            if (drawRect.bottom >= pageScrollOffset && drawRect.top <= pageScrollEnd)
                canvas.drawBitmap(bmp, null, drawRect, bitmapPaint);
            yOffset += drawHeight;
        }

        // 筆劃以頁面座標繪製，隨捲動正確移動
        canvas.save();
        canvas.translate(padding, padding);
        canvas.scale(getScale(), getScale());
        canvas.clipRect(0, 0, pageWidth, pageHeight);
        for (int i = 0, c = strokePaths.size(); i < c; i++)
            canvas.drawPath(strokePaths.get(i), strokePaints.get(i));
        // 即時預覽：已平滑的路徑加上最後一段直線
        if (pathDirty) {
            canvas.drawPath(path, penPaint);
            canvas.drawLine(lastMidX, lastMidY, points[pointCount - 2], points[pointCount - 1], penPaint);
        }
        canvas.restore();

        // 遮罩裁切範圍外
        RectF cropRect = cropRect();
        float pageBot = padding + pageHeight * getScale();
        float pageRight = padding + pageWidth * getScale();
        // The top and bottom bands span the full page width, the side bands only the crop height,
        // so the dimmed areas do not overlap.
        if (cropRect.top > padding)
            canvas.drawRect(padding, padding, pageRight, cropRect.top, dimPaint);
        if (cropRect.bottom < pageBot)
            canvas.drawRect(padding, cropRect.bottom, pageRight, pageBot, dimPaint);
        if (cropRect.left > padding)
            canvas.drawRect(padding, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        if (cropRect.right < pageRight)
            canvas.drawRect(cropRect.right, cropRect.top, pageRight, cropRect.bottom, dimPaint);

        // 裁切框（白框 + 四邊中點把手）
        canvas.drawRect(cropRect, cropBorderPaint);
        // Side handles sit in the middle of the visible part of the crop box: crop 200..2000 seen
        // with scrollY 500, height 1000 and bottomSpace 100 gives (1400 + 500) / 2 = 950.
        float mid = (Math.min(cropRect.bottom, pageScrollEnd - bottomSpace) + Math.max(cropRect.top, pageScrollOffset)) / 2f;
        float half = THUMB_LENGTH / 2f;
        // Four segments of four floats each, in edgeMasks order: top and bottom are horizontal at
        // the box centre, left and right vertical at mid.
        float[] notches = {
                cropRect.centerX() - half, cropRect.top, cropRect.centerX() + half, cropRect.top,
                cropRect.centerX() - half, cropRect.bottom, cropRect.centerX() + half, cropRect.bottom,
                cropRect.left, mid - half, cropRect.left, mid + half,
                cropRect.right, mid - half, cropRect.right, mid + half,
        };
        // 暗色寬幅陰影線
        cornerShadowPaint.setStrokeWidth(cornerPaint.getStrokeWidth() + DensityUtils.dpToPx(2f));
        canvas.drawLines(notches, cornerShadowPaint);
        // 前景亮色線（編輯中的邊顯示淺藍）
        for (int i = 0; i < 4; i++) {
            int edge = edgeMasks[i];
            // During an edge drag each grabbed edge is tinted light blue; a corner grab tints two.
            int color = (touchMode == ScrollbarPart.EDGE && (edge & activeEdges) != 0) ? 0xFF4FC3F7 : 0xFFFFFFFF;
            cornerPaint.setColor(color);
            canvas.drawLines(notches, 4 * i, 4, cornerPaint);
        }

        // 捲軸：薄軌道 + 圓角 thumb，只在內容夠長時顯示
        if (getHasThumb()) {
            canvas.save();
            // thumbRect returns view coordinates, so the scroll applied to the canvas is undone to
            // keep the scrollbar fixed on screen.
            canvas.translate(0, getScrollY());  // thumbRect 為 view 座標，需抵銷捲動位移
            RectF thumb = thumbRect();

            // 軌道為 thumb 中心線左右各 1px
            float trackLeft = thumb.centerX() - 1;
            float trackRight = thumb.centerX() + 1;
            float trackBot = getHeight() - bottomSpace - TRACK_MARGIN;
            canvas.drawRect(trackLeft, TRACK_MARGIN, trackRight, trackBot, trackPaint);

            float rx = THUMB_WIDTH / 2f;
            canvas.drawRoundRect(thumb, rx, rx, thumbPaint);
            canvas.restore();
        }
    }

    private boolean getHasThumb() {
        return getMaxScroll() > getHeight();
    }

    public RectF thumbRect() {
        float trackHeight = getHeight() - bottomSpace;
        // Thumb travel is the track minus both margins and the thumb height; with height 1000, no
        // bottomSpace, margin 20 and thumb 100 that is 860.
        float scrolled = (trackHeight - 2.0F * TRACK_MARGIN - THUMB_MIN_HEIGHT) * getScrollY();
        int maxScroll = getMaxScroll();
        // thumb 頂端依捲動比例落在軌道上
        float thumbTop = scrolled / (maxScroll < 1 ? 1 : maxScroll) + TRACK_MARGIN;

        float left = getWidth() - TRACK_MARGIN - THUMB_WIDTH;
        float right = getWidth() - TRACK_MARGIN;
        thumbRect.set(left, thumbTop, right, THUMB_MIN_HEIGHT + thumbTop);
        return thumbRect;
    }

    public PageData pageData;

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // 寬度變化時依新舊縮放比例補正捲動位置
        if (oldWidth > 0 && oldWidth != width) {
            float ratio = (float) (oldWidth - padding * 2) / pageWidth;
            float oldCenter = (getScrollY() - padding) / ratio;
            int newScrollY = MathKt.roundToInt(oldCenter * getScale() + padding);
            scrollTo(0, MathUtils.clampInt(newScrollY, 0, getMaxScroll()));
        } else
            scrollTo(0, MathUtils.clampInt(getScrollY(), 0, getMaxScroll()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pageData == null || !isEnabled()) return false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A finger down stops any running scroller motion.
                scroller.forceFinished(true);
                scrollAccumulator = 0f;
                // 記錄按下位置（view 座標）
                downX = event.getX();
                downY = event.getY();
                pressX = event.getX();
                pressY = event.getY();
                moved = false;
                startedInDragZone = false;

                float x = event.getX();
                float y = event.getY();

                // 捲軸 thumb 最優先
                boolean onThumb = getHasThumb() && !(x < getWidth() - THUMB_HIT_MARGIN) && thumbRect().top - TRACK_MARGIN * 2 < y && y < thumbRect().bottom + TRACK_MARGIN * 2;
                // Fallback when nothing else matches; the move handling below has no SCROLL case,
                // so such gestures reach only the gestureDetector call at the end.
                ScrollbarPart newMode = ScrollbarPart.SCROLL;

                // 裁切邊（所有模式都可拖曳）
                int edges = 0;
                if (!onThumb) {
                    RectF crop = cropRect();
                    // The crop rectangle is in content coordinates, so the touch Y gains scrollY
                    // before comparing; X needs no change as there is no horizontal scroll.
                    float pageY = y + getScrollY();
                    boolean withinV = pageY > crop.top - hitSlop && pageY < crop.bottom + hitSlop;
                    boolean withinH = x > crop.left - hitSlop && x < crop.right + hitSlop;
                    // Top is tested before bottom and left before right, so at most one of each
                    // pair is set; a touch near the top-left corner gives 1 | 4 = 5 and moves both
                    // edges.
                    if (withinH && Math.abs(pageY - crop.top) < hitSlop) {
                        edges = 1;
                    } else if (withinH && Math.abs(pageY - crop.bottom) < hitSlop) {
                        edges = 2;
                    }
                    if (withinV && Math.abs(x - crop.left) < hitSlop) {
                        edges |= 4;
                    } else if (withinV && Math.abs(x - crop.right) < hitSlop) {
                        edges |= 8;
                    }
                }
                activeEdges = edges;

                if (onThumb) {
                    // Distance from the finger to the thumb top, kept so dragging does not make
                    // the thumb jump under the finger.
                    thumbGrabOffset = event.getY() - thumbRect().top;
                    newMode = ScrollbarPart.THUMB;
                } else if (edges != 0) {
                    // 抓到裁切邊：直接進入 EDGE 模式（不需繪圖模式）
                    invalidate();
                    newMode = ScrollbarPart.EDGE;
                } else if (drawing) {
                    // 繪圖模式：以手指軌跡畫筆
                    penPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    penPaint.setColor(penColor);
                    penPaint.setStyle(Paint.Style.STROKE);
                    penPaint.setStrokeWidth(penWidth / getScale());
                    penPaint.setStrokeCap(Paint.Cap.ROUND);
                    penPaint.setStrokeJoin(Paint.Join.ROUND);
                    pointCount = 0;
                    addPoint(event.getX(), event.getY());
                    newMode = ScrollbarPart.DRAW;
                }
                touchMode = newMode;
                ViewParent p = getParent();
                // Every claimed gesture, including a plain scroll, keeps ancestors from
                // intercepting.
                if (p != null) p.requestDisallowInterceptTouchEvent(true);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                switch (touchMode) {
                    case DRAW: {
                        // Batched historical samples are added first so fast strokes keep their
                        // shape.
                        int historySize = event.getHistorySize();
                        for (int i = 0; i < historySize; i++)
                            addPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                        addPoint(event.getX(), event.getY());
                        break;
                    }
                    case EDGE: {
                        downX = event.getX();
                        downY = event.getY();
                        // 尚未超過 touchSlop 時不視為拖曳
                        if (!moved && Math.abs(event.getX() - pressX) < touchSlop && Math.abs(event.getY() - pressY) < touchSlop)
                            return true;
                        moved = true;

                        // 手指位於上下邊緣區之間時記錄
                        float zoneBottom = getHeight() - bottomSpace - dragZoneTop;
                        if (dragZoneTop <= event.getY() && event.getY() <= zoneBottom)
                            startedInDragZone = true;

                        // 依手指位置移動裁切邊
                        moveCropEdges(event.getX(), event.getY());

                        // Removing before posting keeps at most one pending scrollRunnable,
                        // re-posted on every edge move.
                        removeCallbacks(scrollRunnable);
                        postOnAnimation(scrollRunnable);
                        break;
                    }
                    case THUMB: {
                        float y = event.getY();
                        float trackHeight = getHeight() - bottomSpace;
                        float trackLength = trackHeight - 2 * TRACK_MARGIN - THUMB_MIN_HEIGHT;
                        // Too small a view leaves no travel; without this the division below would
                        // be by zero or negative.
                        if (trackLength <= 0) break;
                        float targetThumbTop = y - thumbGrabOffset;
                        // Inverse of thumbRect: with travel 860 and margin 20, a thumb top at 450
                        // gives ratio 0.5 and half the maximum scroll.
                        float ratio = (targetThumbTop - TRACK_MARGIN) / trackLength;
                        ratio = MathUtils.clamp(ratio, 0, 1);
                        scrollTo(0, MathKt.roundToInt(ratio * getMaxScroll()));
                        break;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                switch (touchMode) {
                    case DRAW:
                        // 抬起時儲存一筆筆劃（頁面座標）
                        if (event.getActionMasked() == MotionEvent.ACTION_UP && pointCount > 0) {
                            int color = penColor;
                            float width = penWidth / getScale();
                            // Copies only the used floats, so later reuse of points cannot alter a
                            // saved stroke.
                            strokes.add(new StrokeData(color, width, Arrays.copyOf(points, pointCount)));
                            strokePaths.add(strokes.get(strokes.size() - 1).toPath());
                            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            paint.setColor(color);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(width);
                            paint.setStrokeCap(Paint.Cap.ROUND);
                            paint.setStrokeJoin(Paint.Join.ROUND);
                            strokePaints.add(paint);
                            if (onChanged != null) onChanged.invoke();
                        }
                        break;
                    case EDGE:
                        if (moved) {
                            if (onChanged != null) onChanged.invoke();  // 只有真正拖曳時才通知變更
                        }
                        break;
                }
                // Common cleanup for every mode: pending scroll steps are dropped, the preview is
                // cleared and the mode returns to NONE.
                removeCallbacks(scrollRunnable);
                pathDirty = false;
                touchMode = ScrollbarPart.NONE;
                invalidate();
                break;
            }

            // 多指：放棄筆劃，改為捲動（誤點多指不寫入筆劃）
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger during drawing discards the unfinished stroke and turns the
                // gesture into a scroll.
                if (touchMode == ScrollbarPart.DRAW) {
                    pathDirty = false;
                    touchMode = ScrollbarPart.SCROLL;
                    invalidate();
                }
                break;
        }

        // 再交給 GestureDetector
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void moveCropEdges(float x, float y) {
        // View to page pixels: with scale 2, padding 50 and scrollY 300, a touch at y 450 gives
        // (450 + 300 - 50) / 2 = 350.
        int scrollPosY = MathKt.roundToInt((y + getScrollY() - padding) / getScale());
        int scrollPosX = MathKt.roundToInt((x - padding) / getScale());

        // The minimum box size is given in view pixels and turned into page pixels, never below 1:
        // 96px at scale 2 is 48.
        int minCropSizePx = Math.max(1, MathKt.roundToInt(minCropSize / getScale()));
        if ((activeEdges & 1) != 0) {
            // Each edge is bounded by the page and by the opposite edge minus the minimum size, so
            // edges cannot cross; with bottom 400 and minimum 48, top stays within 0..352.
            crop.top = MathUtils.clampInt(scrollPosY, 0, Math.max(0, crop.bottom - minCropSizePx));
        }
        if ((activeEdges & 2) != 0) {
            crop.bottom = MathUtils.clampInt(scrollPosY, Math.min(pageHeight, crop.top + minCropSizePx), pageHeight);
        }
        if ((activeEdges & 4) != 0) {
            crop.left = MathUtils.clampInt(scrollPosX, 0, Math.max(0, crop.right - minCropSizePx));
        }
        if ((activeEdges & 8) != 0) {
            crop.right = MathUtils.clampInt(scrollPosX, Math.min(pageWidth, crop.left + minCropSizePx), pageWidth);
        }
        invalidate();
    }

    public void addPoint(float x, float y) {
        // 頁面座標：減掉 padding 並除以 scale（y 需加上 scrollY）
        x = (x - padding) / getScale();
        y = (y + getScrollY() - padding) / getScale();
        // 與上一點距離過近（< 1.5px）則略過
        if (pointCount >= 2) {
            // The gap is measured in view pixels (page distance times scale); a point under 1.5px
            // away on both axes is dropped.
            if (Math.abs(x - points[pointCount - 2]) * getScale() < 1.5f && Math.abs(y - points[pointCount - 1]) * getScale() < 1.5f)
                return;
        }
        // Doubling keeps appends amortized constant; the check covers the two floats written next.
        if (pointCount + 2 > points.length) {
            float[] grown = Arrays.copyOf(points, points.length * 2);
            points = grown;
        }
        points[pointCount++] = x;
        points[pointCount++] = y;
        // 中點二次貝茲：保持線條平滑接合
        if (pointCount == 2) {
            path.rewind();
            path.moveTo(x, y);
            lastMidX = x;
            lastMidY = y;
        } else if (pointCount >= 6) {
            float prevX = points[pointCount - 4], prevY = points[pointCount - 3];
            float midX = (x + prevX) / 2, midY = (y + prevY) / 2;
            path.quadTo(prevX, prevY, midX, midY);
            lastMidX = midX;
            lastMidY = midY;
        }
        pathDirty = true;
        invalidate();
    }
}
