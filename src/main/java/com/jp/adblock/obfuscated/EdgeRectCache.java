/*
 * Caches arrays of rectangles for each edge flag, read from a WebViewBoundaryHost's source, and
 * stores insets for each flag that applyInsets later forwards to the subclass setters. The rects
 * are loaded once, from the constructor. The insets array is created lazily by setInsets, so
 * applyInsets does nothing until setInsets has run at least once.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Rect;

import java.util.List;

public abstract class EdgeRectCache {
  public final WebViewBoundaryHost lookup;
  public final Rect[][] rects = new Rect[10][];
  public final Rect[][] alternateRects = new Rect[10][];
  public EdgeInsets[] insets;

  public EdgeRectCache() {
    this(new WebViewBoundaryHost());
  }

  public EdgeRectCache(WebViewBoundaryHost lookup) {
    this.lookup = lookup;
    this.loadRects(lookup);
  }

  public abstract WebViewBoundaryHost getLookup();

  public void loadRects(WebViewBoundaryHost lookup) {
    int edgeFlag = 1;

    // Doubling from 1 to 512 visits ten single-bit flags, which matches the ten slots of both
    // arrays; each flag's slot is the index SnackBarFactory.indexOfFlag returns.
    while(edgeFlag <= 512) {
      List rectList = lookup.source.getRects(edgeFlag);
      int arrayIndex = SnackBarFactory.indexOfFlag(edgeFlag);
      this.rects[arrayIndex] = (Rect[])rectList.toArray(new Rect[rectList.size()]);
      // Flag 8 never gets alternate rects, so its alternateRects slot stays null.
      if (edgeFlag != 8) {
        List secondaryRectList = lookup.source.getAlternateRects(edgeFlag);
        this.alternateRects[arrayIndex] = (Rect[])secondaryRectList.toArray(new Rect[secondaryRectList.size()]);
      }

      edgeFlag <<= 1;
    }

  }

  public final void applyInsets() {
    EdgeInsets[] source = this.insets;
    if (source != null) {
      EdgeInsets topInsets = source[0];
      EdgeInsets leftInsets = source[1];
      WebViewBoundaryHost lookup = this.lookup;
      // An unset slot 1 or slot 0 falls back to the source's insets for 2 or 1, so setLeftTop gets
      // a union even when only one of them was stored.
      if (leftInsets == null) {
        leftInsets = lookup.source.getInsets(2);
      }

      if (topInsets == null) {
        topInsets = lookup.source.getInsets(1);
      }

      this.setLeftTop(EdgeInsets.union(topInsets, leftInsets));
      int index = SnackBarFactory.indexOfFlag(16);
      // The right, bottom and left setters are called only for slots that were filled; unset slots
      // skip their setter.
      if (source[index] != null) {
        this.setRight(source[index]);
      }

      index = SnackBarFactory.indexOfFlag(32);
      if (source[index] != null) {
        this.setBottom(source[index]);
      }

      index = SnackBarFactory.indexOfFlag(64);
      if (source[index] != null) {
        this.setLeft(source[index]);
      }

    }
  }

  /**
   * edge may combine several bits, and each bit from 1 to 512 stores the same inset; setInsets(16
   * | 64, x) fills both slots that are later read for setRight and setLeft, and bits above 512 are
   * ignored.
   */
  public void setInsets(int edge, EdgeInsets inset) {
    if (this.insets == null) {
      this.insets = new EdgeInsets[10];
    }

    for(int edgeFlag = 1; edgeFlag <= 512; edgeFlag <<= 1) {
      if ((edge & edgeFlag) != 0) {
        this.insets[SnackBarFactory.indexOfFlag(edgeFlag)] = inset;
      }
    }

  }

  public abstract void setLeftTop(EdgeInsets inset);

  public abstract void setBottom(EdgeInsets inset);

  public abstract void setRight(EdgeInsets inset);

  public abstract void setLeft(EdgeInsets inset);
}
