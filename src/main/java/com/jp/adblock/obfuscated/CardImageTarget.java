package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

public final class CardImageTarget implements StateListener {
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
   public final boolean matches(LoadFailure failure, ImageTarget target) {
      ImageView imageView = this.imageView;
      Object tag = imageView.getTag();
      DownloadInfo holder = this.holder;
      // Only update the view if it still shows the same item.
      if (ObjectUtils.areEqual(tag, holder.key)) {
         imageView.post(new MultiTask2(imageView, holder, this.cardView, this.position, this.callback));
      }

      return true;
   }

   @Override
   public final void onChanged(int state, Object value, Object request) {
      Bitmap bitmap = (Bitmap) value;
      if (state == 0) {
         throw null;
      }
   }
}
