/*
 * Builds and maintains a sheet for choosing toolbar gestures. The constructor inflates the sheet,
 * caches its preview, summary and list views, and wires dismissal. refresh() refills those views
 * for the toolbar button in selectedAction, reading gesture settings from ToolbarGestures on every
 * call. Preview icons and gesture rows get click listeners that hold this object, so user actions
 * come back through it. showPopup opens an anchored dropdown and hands its layout and window to a
 * builder; addGestureOption fills such a layout with option rows. For free users, any gesture
 * other than NONE or the position's default is shown locked.
 */
package com.jp.adblock.obfuscated;

import kotlin.enums.EnumEntries;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.jp.commons.MyScreen;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import np.NPFog;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class GesturePopup {
	public final TextView summaryView;
	public final LinearLayout gestureList;
	public final MainActivity activity;
	/**
	 * Popup most recently opened by showPopup; it is dismissed before a replacement is built, so
	 * at most one tracked popup is open.
	 */
	public PopupWindow popupWindow;
	/**
	 * Toolbar button whose gestures the sheet edits; it starts as the extra button, and refresh()
	 * turns HAND or HOME back into the extra button.
	 */
	public ToolbarButton selectedAction;
	public final OverlayPanel sheet;
	public final View previewView;
	public final Runnable config;
	/**
	 * Read once at construction and passed to the ToolbarGestures lookups that take a direction,
	 * so defaults and configured gestures follow the layout direction.
	 */
	public final boolean rtl;

	/**
	 * Only builds and wires the sheet; the previews, summary and rows stay unfilled until
	 * refresh() runs.
	 */
	public GesturePopup(MainActivity activity, Runnable config) {
		this.activity = activity;
		this.config = config;
		rtl = MyScreen.isRTL(activity);
		selectedAction = ToolbarGestures.getExtraButton();

		LayoutInflater li = activity.getLayoutInflater();
		View parentView = li.inflate(NPFog.d(2137857197), null);

		int margin = DensityUtils.dpToPx(5);
		OverlayPanel overlaySheet = new OverlayPanel(parentView);
		overlaySheet.showAnimRes = R.anim.show_slide_from_bottom;
		overlaySheet.hideAnimRes = R.anim.hide_slide_to_bottom;
		overlaySheet.setMargins(margin, 0, margin);
		parentView.findViewById(NPFog.d(2137922855)).setOnClickListener(view -> overlaySheet.dismiss(true));
		sheet = overlaySheet;
		previewView = parentView.findViewById(NPFog.d(2137921598));
		summaryView = parentView.findViewById(NPFog.d(2137921585));
		gestureList = parentView.findViewById(NPFog.d(2137921596));
		((TextView)parentView.findViewById(NPFog.d(2137921584))).setText(R.string.toolbar_gestures);

		TextView rc_close_gesture = parentView.findViewById(NPFog.d(2137921597));
		// Hint text differs for premium and free users, matching the locking that refresh() and
		// addGestureOption apply to rows.
		rc_close_gesture.setText(MyPrefMgr.isOkToProvidePremiumFeature() ? R.string.toolbar_gestures_hint : R.string.toolbar_gestures_hint_free);
		rc_close_gesture.setVisibility(View.VISIBLE);
		previewView.setVisibility(View.VISIBLE);
		summaryView.setVisibility(View.VISIBLE);
		// Two separate PopupDismisser instances, each bound to this object, serve as the sheet's
		// overlay helper and its back-key listener.
		sheet.overlayHelper = new PopupDismisser(this);
		sheet.backKeyListener = new PopupDismisser(this);
	}

	// Adds one selectable action row to a gesture picker list.
	public static final void addGestureOption(boolean premium, ToolbarButton button, ToolbarPosition position, GesturePopup popup,
			LinearLayout layout, MenuAction defaultAction, MenuAction currentAction, Ref.ObjectRef selectedView,
			PopupWindow window, MenuAction option) {
		// For free users an option is locked unless it is NONE or the default gesture for this
		// button, position and direction; premium users see nothing locked. Example: a free user
		// whose default is X picks Y, which is not NONE, so the row is locked, shows a lock
		// indicator and gives OptionClickListener locked=true.
		boolean locked;
		if (!premium) {
			boolean rtl = popup.rtl;
			if (option != MenuAction.NONE && option != ToolbarGestures.getDefaultGesture(button, position, rtl)) {
				locked = true;
			} else {
				locked = false;
			}
		} else {
			locked = false;
		}
		int iconRes;
		// NONE has no icon; iconRes 0 makes createOptionView hide the icon but keep its space.
		if (option == MenuAction.NONE) {
			iconRes = 0;
		} else {
			iconRes = option.iconRes;
		}
		String label = popup.activity.getString(option.labelRes);
		View view = popup.createOptionView(layout, iconRes, label, option == defaultAction, option == currentAction, locked);
		// The row for the current action is stored through the shared Ref so the caller can reach
		// it once all rows are built.
		if (option == currentAction) {
			selectedView.element = view;
		}
		view.setOnClickListener(new OptionClickListener(window, locked, popup, option, currentAction, button, position));
	}

	/**
	 * Styles one preview slot: the selected action's label is bold at full alpha, others are
	 * normal at 0.7, and only the selected icon is marked activated and selected. Returns the icon
	 * view so callers can set its image or copy toolbar styling onto it.
	 */
	public final View bindPreview(int iconId, int labelId, ToolbarButton action) {
		View parent = previewView;
		TextView label = parent.findViewById(labelId);
		label.setText(action.labelRes);
		label.setTypeface(null, (action == selectedAction) ? Typeface.BOLD : Typeface.NORMAL);
		label.setAlpha((action == selectedAction) ? 1.0f : 0.7f);
		View icon = parent.findViewById(iconId);
		icon.setActivated(action == selectedAction);
		icon.setSelected(action == selectedAction);
		icon.setContentDescription(activity.getString(action.descriptionRes));
		icon.setOnClickListener(new ActionClick(20, this, action));
		return icon;
	}

	/**
	 * Returns a drawable sized to a square of sizeDp converted to pixels, or null if the resource
	 * yields none. Bounds must be set here because the rows use setCompoundDrawablesRelative,
	 * which draws with the bounds as given. mutate() gives this instance its own state, apart from
	 * other drawables loaded from the same resource.
	 */
	public final Drawable loadScaledIcon(int iconResId, int sizeDp) {
		Drawable icon = activity.getDrawable(iconResId);
		if (icon != null) {
			icon = icon.mutate();
			if (icon != null) {
				int size = DensityUtils.dpToPx(sizeDp);
				icon.setBounds(0, 0, size, size);
				return icon;
			}
		}
		return null;
	}

	/**
	 * Makes a preview TextView mirror a live view found in the activity by sourceId: its text,
	 * colors, pixel size, typeface, compound drawables and their tint. Does nothing when that view
	 * is absent.
	 */
	public final void copyTextStyle(TextView textView, int sourceId) {
		MainActivity appCompatActivity = activity;
		TextView dst = appCompatActivity.findViewById(sourceId);
		if (dst != null) {
			textView.setText(dst.getText());
			textView.setTextColor(dst.getTextColors());
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dst.getTextSize());
			textView.setTypeface(dst.getTypeface());
			// getCompoundDrawablesRelative returns four slots (start, top, end, bottom), so
			// indices 0 to 3 below are valid; empty slots stay null.
			Drawable[] drawables = dst.getCompoundDrawablesRelative();
			List<Drawable> icons = new ArrayList<>(drawables.length);
			for(int i = 0; i < drawables.length; i++) {
				Drawable drawable = drawables[i];
				if (drawable != null) {
					// Each drawable is rebuilt from its constant state with this activity's
					// resources and theme, then mutated, so the preview never shares state with
					// the source drawable; a drawable without a constant state becomes null.
					Drawable.ConstantState state = drawable.getConstantState();
					Drawable src = (state != null) ? state.newDrawable(appCompatActivity.getResources(), appCompatActivity.getTheme()) : null;
					drawable = (src != null) ? src.mutate() : null;
				}
				icons.add(drawable);
			}
			textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icons.get(0), icons.get(1), icons.get(2), icons.get(3));
			ColorStateList tint = dst.getCompoundDrawableTintList();
			// Tint is copied only when the source has one; otherwise the preview keeps its own
			// tint.
			if (tint != null) {
				textView.setCompoundDrawableTintList(tint);
			}
		}
	}

	/**
	 * Inflates one picker row without attaching it, fills it, then appends it to linearLayout and
	 * returns it.
	 */
	public final View createOptionView(LinearLayout linearLayout, int iconRes, String label, boolean isDefault, boolean isSelected, boolean isLocked) {
		LayoutInflater li = activity.getLayoutInflater();
		View view = li.inflate(NPFog.d(2137857199), linearLayout, false);
		ImageView iconView = view.findViewById(NPFog.d(2137922621));
		// INVISIBLE rather than GONE keeps the icon's space, so labels line up with rows that have
		// icons.
		if (iconRes == 0) {
			iconView.setVisibility(View.INVISIBLE);
		} else {
			CosmeticBridge.setIconRes(iconView, iconRes);
		}
		((TextView)view.findViewById(NPFog.d(2137922603))).setText(label);
		View tv_summary_gesture = view.findViewById(NPFog.d(2137922623));
		tv_summary_gesture.setVisibility(isDefault ? View.VISIBLE : View.GONE);
		// Selected wins over locked: a selected locked row shows the check, not the lock. When
		// neither applies, the indicator is left as inflated.
		int check = isSelected ? R.drawable.ic_check_24dp :
				(isLocked ? R.drawable.ic_lock_black_24dp : 0);
		if (check != 0) {
			ImageView optionIndicator =  (view.findViewById(NPFog.d(2137922602)));
			CosmeticBridge.setIconRes(optionIndicator, check);
			optionIndicator.setVisibility(View.VISIBLE);
		}
		view.setSelected(isSelected);
		// Locked rows get an accessibility state description, so the locked state is not conveyed
		// only by the icon.
		if (isLocked) {
			String actionA11yDescription = activity.getString(NPFog.d(2138513151));
			ViewCompat.setStateDescription(view, actionA11yDescription);
		}
		linearLayout.addView(view);
		return view;
	}

	/**
	 * Builds a borderless text button in code: 14 sp, bold, at least 40 dp tall, with 12 dp
	 * horizontal padding and the theme's selectableItemBackground for touch feedback. Clicks reach
	 * action through ClickListenerWrapper code 0.
	 */
	public final TextView createResetButton(int labelResId, TouchConfig action) {
		MainActivity activity = this.activity;
		TextView button = new TextView(activity);
		button.setText(labelResId);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		button.setMinHeight(DensityUtils.dpToPx(40));
		button.setGravity(Gravity.CENTER_VERTICAL);
		button.setPaddingRelative(DensityUtils.dpToPx(12), 0, DensityUtils.dpToPx(12), 0);
		button.setTypeface(button.getTypeface(), Typeface.BOLD);
		CosmeticBridge.applyFont(button);
		TypedValue outValue = new TypedValue();
		// Resolving with resolveRefs true puts the drawable resource id in outValue.resourceId.
		activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
		button.setBackgroundResource(outValue.resourceId);
		button.setOnClickListener(new ClickListenerWrapper(0, action));
		return button;
	}

	/**
	 * Rebuilds the previews, summary, rows and reset buttons from the current ToolbarGestures
	 * state for selectedAction.
	 */
	public final void refresh() {
		ToolbarButton exToolbarButton = ToolbarGestures.getExtraButton();
		if (selectedAction == ToolbarButton.HAND || selectedAction == ToolbarButton.HOME) {
			selectedAction = exToolbarButton;
		}
		// The extra-button preview is dimmed to 0.4 alpha when getVisibleHandButton() returns
		// null.
		View extHandView = bindPreview(R.id.preview_hand, R.id.label_hand, exToolbarButton);
		CosmeticBridge.setIconRes((ImageView) extHandView, exToolbarButton.iconRes);
		extHandView.setAlpha((ToolbarGestures.getVisibleHandButton() == null) ? 0.4f : 1.0f);
		// The address and tabs previews copy their look from the live toolbar views, so they match
		// the toolbar as it currently appears.
		copyTextStyle((TextView) bindPreview(R.id.preview_address, R.id.label_address, ToolbarButton.ADDRESS), R.id.search_icon);
		copyTextStyle((TextView) bindPreview(R.id.preview_tabs, R.id.label_tabs, ToolbarButton.TABS), R.id.tv_tabs_count);
		CosmeticBridge.setIconRes((ImageView) bindPreview(R.id.preview_menu, R.id.label_menu, ToolbarButton.MENU), R.drawable.ic_action_menu);
		// hasExtraHand is true when the extra button is selected; hasVisibleHand is true only
		// when, in addition, getVisibleHandButton() returns null. Example: extra selected with no
		// hand button gives true for both, and the summary gains a second clause after " · ".
		boolean hasExtraHand = selectedAction == ToolbarGestures.getExtraButton();
		boolean hasVisibleHand = hasExtraHand && (ToolbarGestures.getVisibleHandButton() == null);

		MainActivity fragment = activity;
		// The summary is formatted from the label of the selected button's long-press gesture.
		String string = activity.getString(ToolbarGestures.getLongPressGesture(selectedAction).labelRes);
		String obj = fragment.getString(NPFog.d(2138512888), string);

		if (hasVisibleHand) {
			String join = StringFormatter.join(obj, " \u00b7 ", activity.getString(NPFog.d(2138512681)));
			obj = join;
		}

		TextView gestureSummary = summaryView;
		gestureSummary.setText((CharSequence)obj);
		LinearLayout gList = gestureList;
		// Clearing first keeps one set of rows per refresh, so repeated calls do not stack rows.
		gList.removeAllViews();
		MainActivity gFragment = activity;
		boolean isPremium = MyPrefMgr.isOkToProvidePremiumFeature();
		// Only the extra button gets this row. It names the visible hand button or a fallback text
		// when there is none, and shows that button's icon at 18 dp followed by a 20 dp
		// down-arrow.
		if (hasExtraHand) {
			LayoutInflater gLayoutInflater = fragment.getLayoutInflater();
			View extHand = gLayoutInflater.inflate(R.layout.toolbar_gesture_row, gList, false);
			ToolbarButton visibleHandButton = ToolbarGestures.getVisibleHandButton();
			int imageDesc = NPFog.d(2138512680);

			String imageDescription = visibleHandButton != null ? activity.getString(visibleHandButton.descriptionRes) : activity.getString(imageDesc);
			((TextView) extHand.findViewById(R.id.gesture_name)).setText(R.string.extra_button);
			TextView extHandAction = extHand.findViewById(R.id.gesture_action);
			TextView extHandGest = extHandAction;
			extHandGest.setText(imageDescription);
			Drawable drawable;
			if (visibleHandButton != null) {
				drawable = loadScaledIcon(visibleHandButton.iconRes, 18);
			} else {
				drawable = null;
			}
			Drawable arrowIconDrawable = loadScaledIcon(R.drawable.ic_keyboard_arrow_down_black_24dp, 20);
			extHandGest.setCompoundDrawablesRelative(drawable, null, arrowIconDrawable, null);
			Object gName = gFragment.getString(R.string.extra_button);
			extHandGest.setContentDescription(gFragment.getString(R.string.gesture_action_a11y, gName, imageDescription));
			extHandGest.setOnClickListener(new ActionClick(19, this, extHandGest));
			gList.addView(extHand);
		}

		// One row per ToolbarPosition in enum order, each showing the gesture configured for
		// selectedAction at that position and direction.
		EnumEntries g_entries = ToolbarPosition.entries;
		Iterator positions = g_entries.iterator();
		while (positions.hasNext()) {
			ToolbarPosition position = (ToolbarPosition) positions.next();
			LayoutInflater layoutInflater = activity.getLayoutInflater();
			View inf = layoutInflater.inflate(R.layout.toolbar_gesture_row, gList, false);
			MenuAction gesture = ToolbarGestures.getConfiguredGesture(selectedAction, position, rtl);
			int positionLabel = position.labelRes;
			// The row is locked for free users when the configured gesture is neither NONE nor the
			// default, the same rule addGestureOption applies to picker options.
			boolean currentlyPremium = false;
			if (!isPremium) {
				ToolbarButton tButton = selectedAction;
				if (gesture != MenuAction.NONE) {
					if (gesture != ToolbarGestures.getDefaultGesture(tButton, position, rtl)) {
						currentlyPremium = true;
					}
				}
			}
			String pos = activity.getString(gesture.labelRes);
			((TextView)inf.findViewById(NPFog.d(2137923005))).setText(positionLabel);
			TextView val = inf.findViewById(R.id.gesture_action);
			val.setText(pos);
			// A locked row shows the lock icon in place of the gesture icon, and NONE shows no
			// icon; the down-arrow at the end is drawn on every row.
			Object icon2 = currentlyPremium
					? loadScaledIcon(R.drawable.ic_lock_black_24dp, 18)
					: gesture == MenuAction.NONE ? null
					: loadScaledIcon(gesture.iconRes, 18);
			val.setCompoundDrawablesRelative((Drawable) icon2, null,
					loadScaledIcon(R.drawable.ic_keyboard_arrow_down_black_24dp, 20), null);
			Object str3 = activity.getString(positionLabel);
			// For locked rows, the spoken description wraps the gesture label in the needs-premium
			// string before combining it with the position label.
			if (currentlyPremium) {
				pos = activity.getString(R.string.gesture_action_needs_premium, (Object) pos);
			}
			Object desc = activity.getString(NPFog.d(2138512641), str3, pos);
			val.setContentDescription((CharSequence)desc);
			val.setOnClickListener(new GestureRowListener(this, val, position, 13));
			gList.addView(inf);
		}
		// hasDefined4 covers the selected button; hasDefined becomes 1 as soon as any button in
		// toolbarButtons has a custom gesture, and the loop then stops.
		boolean hasDefined4 = ToolbarGestures.hasCustomGesture(selectedAction, rtl);
		int hasDefined = 0;
		List<ToolbarButton> toolB = ToolbarGestures.toolbarButtons;
		if ((toolB == null) || (!toolB.isEmpty())) {
			Iterator<ToolbarButton> it = toolB.iterator();
			while (true) {
				if (it.hasNext() == false) {
					break;
				}
				ToolbarButton toolbarButton = it.next();
				if (ToolbarGestures.hasCustomGesture(toolbarButton, rtl)) {
					hasDefined = 1;
					break;
				}
			}
		}
		// The reset row is added only when a reset applies: per-button reset (ResetButtonListener
		// code 0), reset all (code 1), or both, aligned to the end.
		if (hasDefined4 || hasDefined != 0) {
			LinearLayout defineForAll = new LinearLayout(activity);
			defineForAll.setOrientation(LinearLayout.HORIZONTAL);
			defineForAll.setGravity(Gravity.END);
			defineForAll.setPaddingRelative(0, DensityUtils.dpToPx(8), DensityUtils.dpToPx(12), 0);
			if (hasDefined4) {
				defineForAll.addView(createResetButton(R.string.reset_button_gestures, new ResetButtonListener(this, 0)));
			}
			if (hasDefined != 0) {
				defineForAll.addView(createResetButton(R.string.reset_all_gestures, new ResetButtonListener(this, 1)));
			}
			gList.addView(defineForAll);
		}
	}

	/**
	 * Opens an anchored dropdown whose content is built by contentBuilder(contentLayout, popup).
	 * The builder may return a view, which is handed to a deferred task after showing, or null.
	 */
	public final void showPopup(View anchor, Function2 contentBuilder) {
		if (popupWindow != null) popupWindow.dismiss();

		Object obj = activity;
		LinearLayout contentLayout = new LinearLayout((Context)obj);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setPadding(0, DensityUtils.dpToPx(8), 0, DensityUtils.dpToPx(8));
		ScrollView scrollView = new ScrollView((Context)obj);
		scrollView.setVerticalScrollBarEnabled(true);
		scrollView.addView(contentLayout);

		LinearLayout container = new LinearLayout((Context)obj);
		container.setBackground(((Context)obj).getDrawable(NPFog.d(2137070795)));
		container.setElevation(DensityUtils.dpToPx(8));
		container.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		CosmeticBridge.applyShadow(container);

		// The popup is 280 dp wide and not focusable. A background drawable is set so
		// outside-touch handling works, and ColorDrawable(0) keeps it transparent.
		final PopupWindow popup = new PopupWindow(container, DensityUtils.dpToPx(280), ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setOutsideTouchable(true);
		popup.setElevation(DensityUtils.dpToPx(8));
		popupWindow = popup;

		View objInvoke = (View) contentBuilder.invoke(contentLayout, popup);
		// Height is the content's measured height capped at 60% of the app height. With an app
		// height of 2000 px the cap is 1200 px, so content measuring 1500 px gets a 1200 px popup
		// and the ScrollView scrolls the rest.
		int maxPopupHeight = (int)(MyScreen.getAppHeight(activity) * 0.6f);
		// Width is measured exactly at the popup width; a height spec of 0 is UNSPECIFIED, so the
		// measured height is the full content height.
		container.measure(View.MeasureSpec.makeMeasureSpec(popup.getWidth(), View.MeasureSpec.EXACTLY), 0);
		popup.setHeight(Math.min(container.getMeasuredHeight(), maxPopupHeight));

		popup.showAsDropDown(anchor, 0,  0, Gravity.END);

		if (objInvoke != null) {
			// Posting defers the task to a later UI-thread turn, after the popup has been shown
			// and its views attached.
			scrollView.post(new DeferredUiTask(16, scrollView, objInvoke));
		}
	}

}
