/*
 * View that, whenever it is attached to a window or its configuration changes, clears
 * layoutPending and posts a DispatchRunnable built with this view to run later on its message
 * queue.
 */
package com.jp.commons.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jp.adblock.obfuscated.DispatchRunnable;
import com.jp.adblock.obfuscated.DensityUtils;

import java.util.ArrayList;

final public class MyHeader extends View {
	/**
	 * Converted from dp once at class initialization, so it does not follow later density changes.
	 */
	final static public int DEFAULT_SIZE = DensityUtils.dpToPx(420.0F);

	final public ArrayList items=new ArrayList();

	public MyHeader(@NonNull Context context) {
		super(context);
	}

	public MyHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public boolean layoutPending;
	@CallSuper
	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		layoutPending=false;
		// Posting defers the work until after the current attach or configuration pass has
		// finished.
		post(new DispatchRunnable(19, this));
	}


	@CallSuper
	@Override
	public final void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		layoutPending=false;
		post(new DispatchRunnable(19, this));
	}

}
