/*
 * Abstract base that keeps an int, an owner and a bounds object, with a constructor for each kind
 * of owner. Two strings are stored as given. A RecyclerView layout manager starts lastTotal at
 * Integer.MIN_VALUE with a new Rect. A TabActionCallback starts it at 0 with a new PaintHolder. It
 * declares both axis measurements over child views and database lifecycle hooks, so any concrete
 * subclass must implement both groups. createHelper is the factory for the layout-manager case.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Rect;
import android.view.View;

public abstract class LayoutAxisHelper {
   public int lastTotal;
   public final Object owner;
   public final Object bounds;

   public LayoutAxisHelper(int lastTotal, String owner, String bounds) {
      this.lastTotal = lastTotal;
      this.owner = owner;
      this.bounds = bounds;
   }

   public LayoutAxisHelper(androidx.recyclerview.widget.i owner) {
      this.lastTotal = Integer.MIN_VALUE;
      this.bounds = new Rect();
      this.owner = owner;
   }

   public LayoutAxisHelper(TabActionCallback owner) {
      this.lastTotal = 0;
      this.bounds = new PaintHolder();
      this.owner = owner;
   }

   /**
    * Orientation 0 and 1 each get a LinearAxisHelper carrying that value; any other value, such as
    * 2, logs "invalid orientation" and returns null, which the caller has to handle.
    */
   public static LayoutAxisHelper createHelper(androidx.recyclerview.widget.i layoutManager, int orientation) {
      if (orientation != 0) {
         if (orientation == 1) {
            return new LinearAxisHelper(layoutManager, 1);
         }

         Logger2.error("invalid orientation");
         return null;
      }

      return new LinearAxisHelper(layoutManager, 0);
   }

   public abstract void createTables(DatabaseConnection connection);

   public abstract void dropTables(DatabaseConnection connection);

   public abstract int getViewEnd(View view);

   public abstract int getViewMeasurement(View view);

   public abstract int getViewCrossMeasurement(View view);

   public abstract int getViewStart(View view);

   public abstract int getEndEdge();

   public abstract int getEndAfterPadding();

   public abstract int getEndPadding();

   public abstract int getMeasureMode();

   public abstract int getCrossMeasureMode();

   public abstract int getStartAfterPadding();

   public abstract int getTotalSpace();

   public abstract int getTransformedViewEnd(View view);

   public abstract int getTransformedViewStart(View view);

   public abstract void offsetChildren(int amount);

   public abstract void onDatabaseCreate(DatabaseConnection connection);

   public abstract void onDatabaseOpen(DatabaseConnection connection);

   public abstract void afterMigrate(DatabaseConnection connection);

   public abstract void beforeMigrate(DatabaseConnection connection);

   public abstract ValidationResult validateSchema(DatabaseConnection connection);
}
