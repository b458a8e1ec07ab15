/*
 * Base for a view that scrolls and zooms content whose size and layout the subclass supplies. It
 * keeps a zoom factor and a pixel offset into the zoomed content. Every position change goes
 * through setOffset, which clamps or centres the offset and reports vertical movement to
 * onScrolled. Touches feed a scale detector and a gesture detector whose listeners are built
 * around this view, and OverScroller positions are applied in computeScroll. Size changes and
 * lifted touches post settleRunnable after a delay, and settleIfIdle keeps reposting it until
 * touch, fling and animation are over, then calls onSettled.
 */
package com.jp.adblock.obfuscated;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;
import kotlin.jvm.functions.Function0;

public abstract class ZoomScrollView extends View {
  public final OverScroller scroller;
  public final ScaleGestureDetector scaleDetector;
  public final GestureDetector gestureDetector;
  public final ClearSelectionRunnable settleRunnable;
  public float zoom = 1.0F;
  /**
   * Offsets are in zoomed pixels and are negative while content smaller than the view is centred.
   */
  public float offsetX;
  public float offsetY;
  public Mapper onScrolled;
  public Function0 onTap;
  /**
   * True from a down event until up or cancel.
   */
  public boolean touching;
  /**
   * While set, moves go to onScroll and the scale detector is bypassed.
   */
  public boolean dragging;
  public ValueAnimator animator;

  public ZoomScrollView(Context context) {
    super(context);
    this.scroller = new OverScroller(context);
    this.settleRunnable = new ClearSelectionRunnable(10, this);
    this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
    this.gestureDetector = new GestureDetector(context, new MultiGestureListener(6, this));
  }

  public final float getOffsetX() {
    return this.offsetX;
  }

  public final float getOffsetY() {
    return this.offsetY;
  }

  public final float getZoom() {
    return this.zoom;
  }

  public final Function0 getOnTap() {
    return this.onTap;
  }

  public final void setOnTap(Function0 onTap) {
    this.onTap = onTap;
  }

  public final Mapper getOnScrolled() {
    return this.onScrolled;
  }

  public final void setOnScrolled(Mapper onScrolled) {
    this.onScrolled = onScrolled;
  }

  public abstract float getContentWidth();

  public abstract float getContentHeight();

  public abstract void layoutContent(int width, int height);

  public void onScroll(float x, float y) {
  }

  public boolean onFling(float velocityX, float velocityY) {
    return false;
  }

  public boolean canZoom() {
    return false;
  }

  public void onGestureEnd() {
  }

  public void onOffsetChanged() {
  }

  public void onSettled() {
  }

  /**
   * The 0.5 px margin keeps float rounding at either edge from reporting scrollability. With
   * content of 2000, zoom 1 and height 1000, the limit is 1000, so an offsetY of 999.8 cannot
   * scroll further down. Content that fits the view returns false in both directions.
   */
  public final boolean canScrollVertically(int direction) {
    float maxOffsetY = this.getContentHeight() * this.zoom - (float)this.getHeight();
    if (maxOffsetY <= 0.0F) {
      return false;
    } else {
      float currentOffset = this.offsetY;
      return direction < 0 ? currentOffset > 0.5F : currentOffset < maxOffsetY - 0.5F;
    }
  }

  /**
   * Each frame of a running scroller goes through setOffset so clamping applies, then requests
   * another frame.
   */
  public void computeScroll() {
    if (this.scroller.computeScrollOffset()) {
      float x = (float)this.scroller.getCurrX();
      float y = (float)this.scroller.getCurrY();
      this.setOffset(x, y);
      this.postInvalidateOnAnimation();
    }

  }

  /**
   * Converts content coordinates to view coordinates: with zoom 2 and offsetX 5, a left edge of 10
   * maps to 15.
   */
  public final void mapRect(RectF source, RectF target) {
    float minX = source.left * this.zoom - this.offsetX;
    float minY = source.top * this.zoom - this.offsetY;
    float maxX = source.right * this.zoom - this.offsetX;
    float maxY = source.bottom * this.zoom - this.offsetY;
    target.set(minX, minY, maxX, maxY);
  }

  /**
   * Keeps the content point under the focus fixed while the zoom changes, with targetZoom passed
   * through MathUtils.clamp with bounds 1 and 5. Going from zoom 1 to 2 with offsetX 0 and focusX
   * 100 gives content x 100 and a new offsetX of 100*2-100=100, so that point stays at view x 100.
   */
  public final void zoomAt(float targetZoom, float focusX, float focusY) {
    float oldZoom = this.zoom;
    float newZoom = MathUtils.clamp(targetZoom, 1.0F, 5.0F);
    float contentX = this.offsetX + focusX;
    float contentY = this.offsetY + focusY;
    contentX /= oldZoom;
    contentY /= oldZoom;
    this.zoom = newZoom;
    this.setOffset(contentX * newZoom - focusX, contentY * newZoom - focusY);
  }

  /**
   * Stops the pending settle check, the fling and any animation so none of them runs after detach.
   */
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.removeCallbacks(this.settleRunnable);
    this.scroller.forceFinished(true);
    if (this.animator != null) {
      ValueAnimator animator = this.animator;
      if (animator != null) {
        animator.cancel();
      }
    }

  }

  public final void setOffset(float x, float y) {
    float oldOffsetY = this.offsetY;
    float contentWidth = this.getContentWidth() * this.zoom;
    float viewWidth = (float)this.getWidth();
    // Content narrower than the view ignores x and is centred: 300 px content in a 400 px view
    // gives offsetX -50. Wider content clamps x to between 0 and contentWidth-viewWidth.
    if (contentWidth <= viewWidth) {
      this.offsetX = -(viewWidth - contentWidth) / 2.0F;
    } else {
      this.offsetX = Math.min(Math.max(x, 0.0F), contentWidth - viewWidth);
    }

    float contentHeight = this.getContentHeight() * this.zoom;
    float viewHeight = (float)this.getHeight();
    float newOffsetY;
    if (contentHeight <= viewHeight) {
      newOffsetY = -(viewHeight - contentHeight) / 2.0F;
    } else {
      newOffsetY = Math.min(Math.max(y, 0.0F), contentHeight - viewHeight);
    }

    this.offsetY = newOffsetY;
    // Only a vertical change that survives clamping is reported, and the value passed is the
    // delta, not the new offset.
    if (this.offsetY != oldOffsetY && this.onScrolled != null) {
      Mapper scrollCallback = this.onScrolled;
      if (scrollCallback != null) {
        scrollCallback.map(this.offsetY - oldOffsetY);
      }
    }

    this.invalidate();
    this.onOffsetChanged();
  }

  /**
   * Keeps the content point at the vertical centre of the viewport centred across a resize. The
   * ratio is taken before layoutContent: with contentHeight 2000, offsetY 500 and oldHeight 1000,
   * the ratio is 0.5. With a new content height of 1500, zoom 1 and height 800, offsetY becomes
   * 350 before setOffset clamps it. With no old height, the ratio is 0 and the clamp leaves the
   * view at the top or centred.
   */
  public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    float contentHeight = this.getContentHeight() * this.zoom;
    float ratio = contentHeight > 0.0F && oldHeight > 0 ? (this.offsetY + (float)oldHeight / 2.0F) / contentHeight : 0.0F;
    this.layoutContent(width, height);
    this.offsetY = this.getContentHeight() * ratio * this.zoom - (float)height / 2.0F;
    this.setOffset(this.offsetX, this.offsetY);
    this.removeCallbacks(this.settleRunnable);
    this.postDelayed(this.settleRunnable, 150L);
  }

  public final boolean onTouchEvent(MotionEvent event) {
    switch(event.getActionMasked()) {
      // Down (0) stops the fling and animation and cancels the pending settle check; up (1) and
      // cancel (3) clear touching.
      case 0:
        this.touching = true;
        this.scroller.forceFinished(true);
        if (this.animator != null) {
          ValueAnimator animator = this.animator;
          if (animator != null) {
            animator.cancel();
          }
        }

        this.removeCallbacks(this.settleRunnable);
        break;
      case 1:
      case 3:
        this.touching = false;
    }

    // During a drag, the gesture detector still sees every event, but moves (2) go to onScroll in
    // view coordinates, and up or cancel end the drag through onGestureEnd.
    if (this.dragging) {
      switch(event.getActionMasked()) {
        case 1:
          this.dragging = false;
          this.onGestureEnd();
          break;
        case 2:
          this.onScroll(event.getX(), event.getY());
          break;
        case 3:
          this.dragging = false;
          this.onGestureEnd();
      }

      this.gestureDetector.onTouchEvent(event);
      return true;
    } else {
      this.scaleDetector.onTouchEvent(event);
      this.gestureDetector.onTouchEvent(event);
      // touching is false here after up or cancel, so settling is rescheduled 150 ms after the
      // last touch. Every event is consumed.
      if (!this.touching) {
        this.removeCallbacks(this.settleRunnable);
        this.postDelayed(this.settleRunnable, 150L);
      }

      return true;
    }
  }

  /**
   * Forwards to settleIfIdle, which is package-private.
   */
  public static void settle(ZoomScrollView view) {
    view.settleIfIdle();
  }

  // Reports the settled state once touch, fling and animation are over; otherwise checks again later.
  final void settleIfIdle() {
    if (this.touching || !this.scroller.isFinished() || this.animator != null && this.animator.isRunning()) {
      this.postDelayed(this.settleRunnable, 100L);
    } else {
      this.onSettled();
    }

  }
}
