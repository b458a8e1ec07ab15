/*
 * End-icon handler that turns a text field into an exposed dropdown, requiring the attached
 * EditText to be an AutoCompleteTextView. It opens or closes the popup from touches, icon clicks
 * and accessibility events, and starts one of two animators when the state changes. setUp must run
 * before the other callbacks because it creates the animators and fetches the AccessibilityManager
 * that they dereference. dropdownOpen records the intended state. popupDirty and lastTouchTime
 * make the next toggle after an accessibility-triggered one, within 300 ms, only clear the flag
 * instead of toggling again.
 */
package com.jp.adblock.obfuscated;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;
import com.oh.brop.R;

public final class Presenter extends EndIconHandler {
   public AutoCompleteTextView dropdownView;
   public boolean focused;
   public boolean popupDirty;
   public boolean dropdownOpen;
   public AccessibilityManager accessibilityManager;
   public ValueAnimator hideAnimator;
   public ValueAnimator showAnimator;
   /**
    * Created once per instance, so the getters below always hand out the same listener objects.
    */
   public final DeleteClickListener dropdownClickListener = new DeleteClickListener(3, this);
   public final FocusListener dropdownFocusListener = new FocusListener(1, this);
   public final AccessibilityStateListener touchExplorationListener = new AccessibilityStateListener(this);
   /**
    * Long.MAX_VALUE makes the first elapsed time negative, which clears popupDirty before the
    * first toggle.
    */
   public long lastTouchTime = Long.MAX_VALUE;
   public final int showDuration;
   public final int hideDuration;
   public final TimeInterpolator interpolator;

   public Presenter(EndIconLayout layout) {
      super(layout);
      this.showDuration = CoroutineUtils.resolveDuration(layout.getContext(), R.attr.motionDurationShort3, 67);
      // Both durations read motionDurationShort3; the fallbacks of 67 ms and 50 ms apply only when
      // the theme does not define it.
      this.hideDuration = CoroutineUtils.resolveDuration(layout.getContext(), R.attr.motionDurationShort3, 50);
      this.interpolator = CoroutineUtils.resolveInterpolator(layout.getContext(), R.attr.motionEasingLinearInterpolator, CubicBezierUtils.LINEAR);
   }

   @Override
   public final void afterEditTextChanged() {
      // Under touch exploration, an editable field whose end icon lacks focus has its popup
      // dismissed after every text change.
      if (this.accessibilityManager.isTouchExplorationEnabled() && CommonUtils.isEditable(this.dropdownView) && !this.endIconView.hasFocus()) {
         this.dropdownView.dismissDropDown();
      }

      this.dropdownView.post(new DispatchRunnable(7, this));
   }

   @Override
   public final int getContentDescriptionRes() {
      return R.string.exposed_dropdown_menu_content_description;
   }

   @Override
   public final int getIconDrawableRes() {
      return R.drawable.mtrl_dropdown_arrow;
   }

   @Override
   public final View.OnFocusChangeListener getFocusChangeListener() {
      return this.dropdownFocusListener;
   }

   @Override
   public final View.OnClickListener getClickListener() {
      return this.dropdownClickListener;
   }

   @Override
   public final AccessibilityManager.TouchExplorationStateChangeListener getTouchExplorationListener() {
      return this.touchExplorationListener;
   }

   @Override
   public final boolean isBoxBackgroundModeSupported(int mode) {
      // Every box background mode except 0 is supported.
      return mode != 0;
   }

   @Override
   public final boolean isIconChecked() {
      return this.dropdownOpen;
   }

   @Override
   public final void onEditTextAttached(EditText editText) {
      if (editText instanceof AutoCompleteTextView) {
         this.dropdownView = (AutoCompleteTextView) editText;
         this.dropdownView.setOnTouchListener(new TouchDispatcher(0, this));
         this.dropdownView.setOnDismissListener(new DropdownDismissListener(this));
         this.dropdownView.setThreshold(0);
         TextInputLayout layout = this.textInputLayout;
         layout.setErrorIconDrawable(null);
         // Input type 0 means the field is not typed into; with touch exploration on, the end icon
         // is then marked not important for accessibility (value 2).
         if (editText.getInputType() == 0 && this.accessibilityManager.isTouchExplorationEnabled()) {
            this.endIconView.setImportantForAccessibility(2);
         }

         layout.setEndIconVisible(true);
         return;
      }

      // Any other EditText subclass is rejected with this runtime error.
      MultiActionHandler.throwRuntime("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
   }

   @Override
   public final void onInitializeNodeInfo(NodeInfoWrapper wrapper) {
      AccessibilityNodeInfo info = wrapper.info;
      // A non-editable field is announced to accessibility services as a Spinner.
      if (!CommonUtils.isEditable(this.dropdownView)) {
         wrapper.setClassName(Spinner.class.getName());
      }

      if (info.isShowingHintText()) {
         info.setHintText(null);
      }
   }

   @Override
   public final void onPopulateAccessibilityEvent(AccessibilityEvent event) {
      if (this.accessibilityManager.isEnabled() && !CommonUtils.isEditable(this.dropdownView)) {
         // Focus or click events open a closed popup
         boolean openRequested = (event.getEventType() == 32768 || event.getEventType() == 8)
               && this.dropdownOpen && !this.dropdownView.isPopupShowing();
         // Event type 1 is a view click and always toggles; focus (8) and accessibility focus
         // (32768) toggle only when the popup should be open but is not showing. Either way the
         // flag and timestamp are recorded.
         if (event.getEventType() == 1 || openRequested) {
            this.toggleDropdown();
            this.popupDirty = true;
            this.lastTouchTime = SystemClock.uptimeMillis();
         }
      }
   }

   @Override
   public final void setUp() {
      // The show animator runs 0 to 1 over showDuration and the hide animator 1 to 0 over
      // hideDuration; only the hide animator gets the extra listener.
      ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
      TimeInterpolator interpolator = this.interpolator;
      animator.setInterpolator(interpolator);
      animator.setDuration(this.showDuration);
      animator.addUpdateListener(new AnimatorDispatcher(2, this));
      this.showAnimator = animator;
      animator = ValueAnimator.ofFloat(1.0F, 0.0F);
      animator.setInterpolator(interpolator);
      animator.setDuration(this.hideDuration);
      animator.addUpdateListener(new AnimatorDispatcher(2, this));
      this.hideAnimator = animator;
      animator.addListener(new MultiAnimatorListener(4, this));
      // Stays null until setUp runs, so earlier calls that use it would throw.
      this.accessibilityManager = (AccessibilityManager) this.context.getSystemService("accessibility");
   }

   @Override
   public final void tearDown() {
      // Listeners are removed only if onEditTextAttached stored a view.
      if (this.dropdownView != null) {
         this.dropdownView.setOnTouchListener(null);
         this.dropdownView.setOnDismissListener(null);
      }
   }

   public final void setDropdownOpen(boolean open) {
      // Does nothing when the state is unchanged, so repeated calls do not restart the animator.
      if (this.dropdownOpen != open) {
         this.dropdownOpen = open;
         this.showAnimator.cancel();
         this.hideAnimator.start();
      }
   }

   public final void toggleDropdown() {
      if (this.dropdownView == null) {
         return;
      }

      // A toggle within 300 ms of the last one is not suppressed
      long elapsed = SystemClock.uptimeMillis() - this.lastTouchTime;
      if (elapsed < 0L || elapsed > 300L) {
         this.popupDirty = false;
      }

      // If popupDirty was set 120 ms ago it survives the check above, and this call only clears it
      // without toggling; at 400 ms it was already cleared, so the toggle proceeds.
      if (!this.popupDirty) {
         this.setDropdownOpen(!this.dropdownOpen);
         boolean open = this.dropdownOpen;
         AutoCompleteTextView dropdownView = this.dropdownView;
         // Focus is requested before showDropDown so the popup opens from the focused field.
         if (open) {
            dropdownView.requestFocus();
            this.dropdownView.showDropDown();
            return;
         }

         dropdownView.dismissDropDown();
         return;
      }

      this.popupDirty = false;
   }
}
