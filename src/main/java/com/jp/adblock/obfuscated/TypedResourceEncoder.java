/*
 * Resource converter whose kind picks the input type: 0 for File, 1 for Bitmap, anything else for
 * Drawable. handles casts the input to that type, so a wrong type throws ClassCastException, and
 * otherwise returns true. decode wraps a File or Bitmap in a ResourceHolder and a non-null
 * Drawable in a DrawableResource. A null Drawable gives null.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class TypedResourceEncoder implements ResourceConverter {
	public final int kind;

	public TypedResourceEncoder(int i) {
		this.kind = i;
	}

	@Override
	public final boolean handles(Object obj, ConvertOptions options) {
		switch (this.kind) {
			case 0:
				File file = (File) obj;
				return true;
			case 1:
				Bitmap bitmap = (Bitmap) obj;
				return true;
			default:
				Drawable drawable = (Drawable) obj;
				return true;
		}
	}

	@Override
	public final TypedSupplier decode(Object obj, int i, int i2, ConvertOptions options) {
		switch (this.kind) {
			case 0:
				File file = (File) obj;
				return new ResourceHolder(file);
			case 1:
				Bitmap bitmap = (Bitmap) obj;
				return new ResourceHolder(3, bitmap);
			default:
				Drawable drawable = (Drawable) obj;
				if (drawable != null) {
					return new DrawableResource(1, drawable);
				}
				return null;
		}
	}
}
