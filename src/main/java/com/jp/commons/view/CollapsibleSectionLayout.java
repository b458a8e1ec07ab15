/*
 * LinearLayout that treats its first child as a header and its second as a body that the header
 * shows or hides. Every inflate, add or remove runs updateChildViews, which re-picks the two
 * children and rewires the header click. updateState then applies the body visibility and puts an
 * up or down arrow, tinted through the context's ThemeManager, in the end slot of a TextView
 * header. The LayoutTransition makes the size change animate.
 */
package com.jp.commons.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.jp.adblock.obfuscated.AbstractSlot;
import com.jp.adblock.obfuscated.ThemeManager;
import com.oh.brop.R;

import np.NPFog;

@SuppressWarnings("unused")
public class CollapsibleSectionLayout extends LinearLayout {
	public View titleView;
	public View contentView;
	public boolean expandedByDefault;
	public boolean expanded;
	public boolean expandedInitialized;
	// region constructors

	public CollapsibleSectionLayout(final Context context) {
		super(context);
		initLayoutTransition();
	}

	public CollapsibleSectionLayout(final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
		initLayoutTransition();
		readAttributes(attrs);
	}

	public CollapsibleSectionLayout(final Context context, @Nullable final AttributeSet  attrs,
			final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayoutTransition();
		readAttributes(attrs);
	}

	@RequiresApi(21) public CollapsibleSectionLayout(final Context context, @Nullable final AttributeSet  attrs,
			final int defStyleAttr , final int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initLayoutTransition();
		readAttributes(attrs);
	}

	//endregion constructors

	public final void initLayoutTransition(){
		final LayoutTransition layoutTransition = new LayoutTransition();
		// CHANGING is off by default; enabling it animates this container's own bounds when the
		// body switches between VISIBLE and GONE.
		layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
		setLayoutTransition(layoutTransition);
	}

	public final void readAttributes(final @Nullable AttributeSet attrs){
		// The tools-namespace attribute is read only in the layout editor, so at runtime
		// expandedByDefault stays false unless code sets it.
		if(attrs!=null && isInEditMode()) {
			expandedByDefault = attrs.getAttributeBooleanValue("http://schemas.android.com/tools", "expanded", false);
		}
	}

	final public View.OnClickListener toggleListener = v -> {
		setExpanded(!expanded);
	};

	public final void updateState(){
		if(contentView!=null){
			contentView.setVisibility(expanded? VISIBLE : GONE);
		} else {
			// Without a body there is nothing to expand, so a call such as setExpanded(true) is
			// immediately reset to false.
			expanded = false;
		}
		if(titleView instanceof TextView){
			final TextView titleText = (TextView) titleView;
			// The relative array is ordered start, top, end, bottom; only the end slot is replaced
			// by the arrow and the other three are kept.
			final Drawable[] cd = titleText.getCompoundDrawablesRelative();
			final Drawable start = cd[0];
			final Drawable top = cd[1];
			final Drawable bottom = cd[3];
			final Drawable middle = getContext().getDrawable((expanded?
					R.drawable.ic_keyboard_arrow_up_black_24dp : NPFog.d(2137070899)));
			final ThemeManager tr = AbstractSlot.getThemeManager(getContext());
			// mutate gives this drawable its own state so tinting it does not change other users
			// of the same resource; with no ThemeManager the arrow stays untinted.
			if(tr!=null && middle!=null) tr.tintIconDrawable(middle.mutate());
			titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, middle, bottom);
		}
	}

	/**
	 * Takes the first child as titleView and the second as contentView, and makes the title
	 * toggle the content when both exist.<br/>
	 * At the end calls updateState().
	 * @see #updateState()
	 */
	public final void updateChildViews(){
		final View titleView = getChildCount()>0? getChildAt(0) : null;
		final View contentView = getChildCount()>1? getChildAt(1) : null;

		// A header that is no longer the first child loses its listener and clickability so it
		// stops toggling this section.
		if(this.titleView!=null && this.titleView!=titleView){
			this.titleView.setOnClickListener(null);
			this.titleView.setClickable(false);
			this.titleView.setFocusable(false);
		}
		this.titleView = titleView;
		this.contentView = contentView;
		if(titleView!=null){
			if(contentView!=null){
				titleView.setClickable(true);
				this.titleView.setFocusable(true);
				this.titleView.setOnClickListener(toggleListener);
			} else {
				titleView.setOnClickListener(null);
				this.titleView.setClickable(false);
				this.titleView.setFocusable(false);
			}
		}

		// The default is applied only once, the first time a body exists; later child changes,
		// such as adding a third child, keep the current state.
		if(!expandedInitialized && this.contentView!=null){
			expanded = expandedByDefault;
			expandedInitialized = true;
		}
		updateState();
	}

	public View getContentView() {
		return contentView;
	}

	//region to update children views
	@CallSuper
	@Override
	final public void onFinishInflate() {
		super.onFinishInflate();
		updateChildViews();
	}

	@CallSuper
	@Override
	final public void onViewAdded(final View child) {
		super.onViewAdded(child);
		updateChildViews();
	}

	@CallSuper
	@Override
	final public void onViewRemoved(final View child) {
		super.onViewRemoved(child);
		updateChildViews();
	}
	//endregion to update children views

	public void setExpanded(final boolean expanded) {
		this.expanded = expanded;
		updateState();
	}

}
