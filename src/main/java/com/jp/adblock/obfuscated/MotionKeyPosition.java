/*
 * Reads motion parameters from an XML element's styled attributes into public fields. Each field
 * starts at a default and is overwritten only by the attributes actually present. positionType
 * picks an anchor point from POSITION_ANCHORS and the direction attribute picks a unit vector from
 * DIRECTIONS. flip rewrites the layout-direction entries of both static tables and re-derives
 * anchor and direction. getStartBounds and getEndBounds report the layout rectangle of the
 * configured views. The tables are static and flip mutates them, so one instance's flip changes
 * what every instance reads afterwards.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionKeyPosition {
   /**
    * Anchors are fractions of width and height: 0 top centre, 1 left centre, 2 right centre, 3
    * bottom centre, 4 centre; 5 and 6 start as left and right and are reassigned by flip.
    */
   public static final float[][] POSITION_ANCHORS = new float[][]{{0.5F, 0.0F}, {0.0F, 0.5F}, {1.0F, 0.5F}, {0.5F, 1.0F}, {0.5F, 0.5F}, {0.0F, 0.5F}, {1.0F, 0.5F}};
   /**
    * Unit vectors in screen coordinates, where y grows downward: 0 up, 1 down, 2 left, 3 right; 4
    * and 5 start as left and right and are reassigned by flip.
    */
   public static final float[][] DIRECTIONS = new float[][]{{0.0F, -1.0F}, {0.0F, 1.0F}, {-1.0F, 0.0F}, {1.0F, 0.0F}, {-1.0F, 0.0F}, {1.0F, 0.0F}};
   public float pointX;
   public float pointY;
   public int positionType;
   public int percentType;
   public int easingMode;
   public int targetId;
   public int endViewId;
   public int startViewId;
   public float anchorY;
   public float anchorX;
   public int transitionId;
   public boolean noRotation;
   public float directionX;
   public float directionY;
   public boolean isLocked;
   public final float[] tempPosition;
   public final int[] tempLocation;
   public float stagger;
   public float springFactor;
   public boolean enabled;
   public float strength;
   public int curveType;
   public float pathRadius;
   public float maxSpeed;
   public float pathScale;
   public float positionX;
   public float positionY;
   public int relativePosition;
   public int keyType;
   public final MotionLayout motionLayout;

   public MotionKeyPosition(Context context, MotionLayout motionLayout, XmlResourceParser parser) {
      this.positionType = 0;
      this.percentType = 0;
      this.easingMode = 0;
      this.targetId = -1;
      this.endViewId = -1;
      this.startViewId = -1;
      this.anchorY = 0.5F;
      this.anchorX = 0.5F;
      this.transitionId = -1;
      this.noRotation = false;
      this.directionX = 0.0F;
      this.directionY = 1.0F;
      this.isLocked = false;
      this.tempPosition = new float[2];
      this.tempLocation = new int[2];
      this.stagger = 4.0F;
      this.springFactor = 1.2F;
      this.enabled = true;
      this.strength = 1.0F;
      this.curveType = 0;
      this.pathRadius = 10.0F;
      this.maxSpeed = 10.0F;
      this.pathScale = 1.0F;
      // NaN until the matching attribute is present.
      this.positionX = Float.NaN;
      this.positionY = Float.NaN;
      this.relativePosition = 0;
      this.keyType = 0;
      this.motionLayout = motionLayout;
      // getIndex returns a position within ResourceIds.menuIds, so the numbers compared below are
      // positions in that array, not attribute ids.
      TypedArray attrs = context.obtainStyledAttributes(Xml.asAttributeSet(parser), ResourceIds.menuIds);
      int count = attrs.getIndexCount();

      // Only attributes present in the XML are visited, so every absent one keeps the default set
      // above.
      for(int i = 0; i < count; ++i) {
         int index = attrs.getIndex(i);
         if (index == 16) {
            this.targetId = attrs.getResourceId(index, this.targetId);
         } else if (index == 17) {
            this.positionType = attrs.getInt(index, this.positionType);
            // The value is used directly as an index, so only 0 to 6 are valid; a larger value
            // throws ArrayIndexOutOfBoundsException.
            float[] anchor = POSITION_ANCHORS[this.positionType];
            this.anchorX = anchor[0];
            this.anchorY = anchor[1];
         } else if (index == 1) {
            int direction = attrs.getInt(index, this.percentType);
            this.percentType = direction;
            // Values 0 to 5 pick a vector, for example 3 gives (1, 0); 6 or more sets both
            // components to NaN and noRotation to true, which toString reports as "rotation".
            if (direction < DIRECTIONS.length) {
               float[] vector = DIRECTIONS[direction];
               this.directionX = vector[0];
               this.directionY = vector[1];
            } else {
               this.directionY = Float.NaN;
               this.directionX = Float.NaN;
               this.noRotation = true;
            }
         } else if (index == 6) {
            this.stagger = attrs.getFloat(index, this.stagger);
         } else if (index == 5) {
            this.springFactor = attrs.getFloat(index, this.springFactor);
         } else if (index == 7) {
            this.enabled = attrs.getBoolean(index, this.enabled);
         } else if (index == 2) {
            this.strength = attrs.getFloat(index, this.strength);
         } else if (index == 3) {
            this.pathRadius = attrs.getFloat(index, this.pathRadius);
         } else if (index == 18) {
            this.endViewId = attrs.getResourceId(index, this.endViewId);
         } else if (index == 9) {
            this.easingMode = attrs.getInt(index, this.easingMode);
         } else if (index == 8) {
            // Unlike most attributes here, curveType and startViewId fall back to 0 rather than to
            // their current value when the attribute yields nothing.
            this.curveType = attrs.getInteger(index, 0);
         } else if (index == 4) {
            this.startViewId = attrs.getResourceId(index, 0);
         } else if (index == 10) {
            this.transitionId = attrs.getResourceId(index, this.transitionId);
         } else if (index == 12) {
            this.maxSpeed = attrs.getFloat(index, this.maxSpeed);
         } else if (index == 13) {
            this.pathScale = attrs.getFloat(index, this.pathScale);
         } else if (index == 14) {
            this.positionX = attrs.getFloat(index, this.positionX);
         } else if (index == 15) {
            this.positionY = attrs.getFloat(index, this.positionY);
         } else if (index == 11) {
            this.relativePosition = attrs.getInt(index, this.relativePosition);
         } else if (index == 0) {
            this.keyType = attrs.getInt(index, this.keyType);
         }
      }

      // A TypedArray must be recycled once read.
      attrs.recycle();
   }

   /**
    * Fills out with the start view's left, top, right and bottom in parent coordinates and returns
    * it; it returns null, leaving out untouched, when the id is -1 or no such view exists.
    */
   public final RectF getStartBounds(ViewGroup parent, RectF out) {
      int viewId = this.startViewId;
      if (viewId != -1) {
         View view = parent.findViewById(viewId);
         if (view != null) {
            out.set((float)view.getLeft(), (float)view.getTop(), (float)view.getRight(), (float)view.getBottom());
            return out;
         }
      }

      return null;
   }

   /**
    * Same as getStartBounds but for endViewId.
    */
   public final RectF getEndBounds(ViewGroup parent, RectF out) {
      int viewId = this.endViewId;
      if (viewId != -1) {
         View view = parent.findViewById(viewId);
         if (view != null) {
            out.set((float)view.getLeft(), (float)view.getTop(), (float)view.getRight(), (float)view.getBottom());
            return out;
         }
      }

      return null;
   }

   // Swaps the left/right dependent entries of the shared tables
   public final void flip(boolean rtl) {
      float[][] anchors = POSITION_ANCHORS;
      float[][] directions = DIRECTIONS;
      // With rtl true, direction 4 becomes the right vector and 5 the left, and anchor 5 becomes
      // the right edge and 6 the left; false restores left-to-right; the slots then share the same
      // inner arrays, not copies.
      if (rtl) {
         directions[4] = directions[3];
         directions[5] = directions[2];
         anchors[5] = anchors[2];
         anchors[6] = anchors[1];
      } else {
         directions[4] = directions[2];
         directions[5] = directions[3];
         anchors[5] = anchors[1];
         anchors[6] = anchors[2];
      }

      float[] anchor = anchors[this.positionType];
      this.anchorX = anchor[0];
      this.anchorY = anchor[1];
      int direction = this.percentType;
      // A rotation setting (direction 6 or more) keeps its NaN vector; only the anchor is
      // refreshed.
      if (direction >= DIRECTIONS.length) {
         return;
      }

      float[] vector = directions[direction];
      this.directionX = vector[0];
      this.directionY = vector[1];
   }

   @Override
   public final String toString() {
      // For the default direction this prints "0.0 , 1.0".
      if (Float.isNaN(this.directionX)) {
         return "rotation";
      }

      return this.directionX + " , " + this.directionY;
   }
}
