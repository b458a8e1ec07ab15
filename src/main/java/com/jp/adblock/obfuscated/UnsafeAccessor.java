/*
 * An abstract helper whose single target object is used differently by each concrete method: as a
 * FileSerializer to build a loader, an EllipsizingTextView to lay out text, or an ArrayDeque to
 * queue entries. Subclasses supply the abstract text, insets-animation and raw-memory accessors.
 * Each concrete method casts target, so it requires the matching type.
 */
package com.jp.adblock.obfuscated;

import android.text.Layout;
import android.text.StaticLayout;

import com.oh.bro.view.EllipsizingTextView;

import androidx.core.view.WindowInsetsAnimationCompat;

import java.util.ArrayDeque;
import java.util.List;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public abstract class UnsafeAccessor implements RequestFactory {
	public Object target;
	
	public UnsafeAccessor(Object target) {
		this.target = target;
	}
	
	public @Override ModelLoader create(MultiModelLoaderFactory multiFactory) {
		return new SerializerLoader(2, ((FileSerializer) target));
	}
	
	public StaticLayout buildLayout(String text) {
		var view = (EllipsizingTextView) target;
		// The layout width is the view width less its total start and end padding, so 300 with 16
		// and 16 gives 268; line spacing comes from the view's own fields, and font padding is not
		// included.
		return new StaticLayout(text, view.getPaint(),
			view.getWidth() - view.getTotalPaddingStart() - view.getTotalPaddingEnd(),
			Layout.Alignment.ALIGN_NORMAL, view.spacingMultiplier, view.spacingExtra, false);
	}
	
	/** Keeps at most 20 entries in the queue. */
	public void enqueue(PoolEntry task) {
		// An entry offered when the deque already holds 20 is dropped without notice.
		if (((ArrayDeque) target).size() < 20) ((ArrayDeque) target).offer(task);
	}
	
	public abstract String transform(String text);
	
	public abstract void addInterpolator(WindowInsetsAnimationCompat a);
	
	public abstract void removeInterpolator(WindowInsetsAnimationCompat a);
	
	public abstract MultiHelper mergeInterpolator(WindowInsetsAnimationCompat a, MultiHelper mh);
	
	public abstract float getFloat(long offset, Object target);
	
	public abstract double getDouble(long offset, Object target);
	
	public abstract boolean getBoolean(long offset, Object target);
	
	public abstract void putFloat(Object target, long offset, float value);
	public abstract void putDouble(Object target, long offset, double value);
	public abstract void putBoolean(Object target, long offset, boolean value);
	
	public abstract WebViewBoundaryHost applyInsets(WebViewBoundaryHost host, List items);
	
	public UnsafeAccessor() {
	}
}
