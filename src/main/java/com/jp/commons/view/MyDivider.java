/*
 * Plain View subclass with no drawing or state of its own; the shorter constructors pass null
 * attributes and a 0 style to the full one.
 */
package com.jp.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

final public class MyDivider extends View {
	public MyDivider(Context context) {
		this(context, null, 0);
	}

	public MyDivider(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyDivider(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
