/*
 * Reacts to the result of a Glide bitmap load for a card thumbnail. On failure it posts a
 * MultiTask2 to the view, carrying the image view, card, position and callback. On success it lets
 * Glide show the bitmap.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class CardImageTarget implements RequestListener<Bitmap> {
   public final ImageView imageView;
   public final DownloadInfo holder;
   public final CardView cardView;
   public final int position;
   public final FileType callback;

   public CardImageTarget(ImageView imageView, DownloadInfo holder, CardView cardView, int position, FileType callback) {
      this.imageView = imageView;
      this.holder = holder;
      this.cardView = cardView;
      this.position = position;
      this.callback = callback;
   }

   @Override
   public final boolean onLoadFailed(GlideException failure, Object model, Target<Bitmap> target, boolean isFirstResource) {
      ImageView imageView = this.imageView;
      Object tag = imageView.getTag();
      DownloadInfo holder = this.holder;
      // Only update the view if it still shows the same item.
      if (ObjectUtils.areEqual(tag, holder.id)) {
         // Posting defers the fallback work to the view's message queue instead of running it
         // inside the Glide callback.
         imageView.post(new MultiTask2(imageView, holder, this.cardView, this.position, this.callback));
      }

      // Returning true tells Glide the failure is handled, so Glide does not pass it on to the
      // target itself.
      return true;
   }

   @Override
   public final boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource,
         boolean isFirstResource) {
      // The thumbnail goes into the view as usual.
      return false;
   }
}
