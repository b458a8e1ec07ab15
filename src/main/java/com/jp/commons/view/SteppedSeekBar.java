/*
 * Builds a horizontal slider control: a decrement button, a SeekBar that takes all leftover width,
 * and an increment button. The constructor reads max, min, progress and step from styled
 * attributes and moves the layout's content description onto the SeekBar. It then binds each
 * button with its direction (-1 or +1) through AutoRepeatBinder and keeps the returned objects.
 * The setters that change range or progress call updateButtonStates afterwards, so each button is
 * enabled only while the control is enabled and a step in its direction stays inside the range;
 * disabling the control also stops each repeater.
 */
package com.jp.commons.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.jp.adblock.obfuscated.AutoRepeatBinder;
import com.jp.adblock.obfuscated.AutoRepeater;
import com.jp.adblock.obfuscated.RepeatTouchListener;
import com.jp.adblock.obfuscated.SeekBarListener;
import com.jp.adblock.obfuscated.StepClickListener;
import com.jp.adblock.obfuscated.StyleableAttrs;
import com.jp.adblock.obfuscated.ViewUtils;
import com.jp.adblock.obfuscated.ArrayLists;
import com.jp.adblock.obfuscated.CollectionSizeUtils;
import com.oh.brop.R;

import java.util.ArrayList;

import kotlin.Pair;

public final class SteppedSeekBar extends LinearLayout {
    public static final int BASE_VALUE = 0;
    /**
     * Holds one bound repeater per step button, decrement first, then increment; setEnabled(false)
     * calls stop() on each.
     */
    public final ArrayList autoRepeaters;
    public final ImageButton incrementButton;
    public final SeekBar seekBar;
    /**
     * Step size, kept at 1 or more by setStep.
     */
    public int step;
    public final ImageButton decrementButton;
    /**
     * Listener set by callers; it is stored here rather than on the SeekBar, because the SeekBar's
     * own listener slot holds the SeekBarListener installed in the constructor.
     */
    public SeekBar.OnSeekBarChangeListener seekBarChangeListener;
    public boolean suppressChanges;

    public SteppedSeekBar(Context context) {
        this(context, null, 6, 0);
    }

    public SteppedSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    /**
     * Bit 2 of defaultsMask discards attrs, and marker is ignored. The one-argument constructor
     * passes 6, so 6 & 2 = 2 and attrs becomes null; the two-argument form passes 4, so 4 & 2 = 0
     * and attrs is kept. Both end with defStyleAttr 0.
     */
    public SteppedSeekBar(Context context, AttributeSet attrs, int defaultsMask, int marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    public SteppedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.seekBar = new SeekBar(context);
        this.step = 1;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int[] styleable = StyleableAttrs.STYLEABLE;
        TypedArray styled = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0);
        styled.getClass();
        try {
            // Max and min are applied before progress, so the progress value is clamped to the
            // final range rather than the SeekBar's default 0..100. Each attribute falls back to
            // the SeekBar's current value, and step falls back to 1.
            seekBar.setMax(styled.getInt(0, seekBar.getMax()));
            seekBar.setMin(styled.getInt(2, seekBar.getMin()));
            seekBar.setProgress(styled.getInt(1, seekBar.getProgress()));
            setStep(styled.getInt(3, 1));
        } finally {
            styled.recycle();
        }
        // The description set on the layout is moved to the SeekBar and cleared on the layout, so
        // only the SeekBar carries it.
        seekBar.setContentDescription(getContentDescription());
        setContentDescription(null);

        ImageButton decBtn = this.createStepButton(R.drawable.ic_remove_black_24dp, R.string.slider_decrease);
        decrementButton = decBtn;
        ImageButton incBtn = this.createStepButton(R.drawable.ic_add_black_24dp, R.string.slider_increase);
        incrementButton = incBtn;
        this.addView(decBtn);
        // Width 0 with weight 1 lets the SeekBar fill whatever space the two fixed-width buttons
        // leave.
        this.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        this.addView(incBtn);
        ViewUtils.disableMoveFocus(seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, (byte) 3));

        // Each pair is a button and the direction passed to its StepClickListener: -1 for
        // decrement, +1 for increment.
        Iterable configs = ArrayLists.asList(new Pair[]{
            new Pair(decBtn, -1),
            new Pair(incBtn, 1)
        });
        ArrayList dest = new ArrayList(CollectionSizeUtils.collectionSizeOrDefault(configs, 10));
        for (Object item : configs) {
            Pair cfg = (Pair) item;
            ImageButton button = (ImageButton) cfg.getFirst();
            int direction = ((Number) cfg.getSecond()).intValue();
            int repeatDelay = AutoRepeater.REPEAT_DELAY;
            dest.add(AutoRepeatBinder.bind(button,
                new StepClickListener(this, direction, (byte) 1),
                new RepeatTouchListener(this, (byte) 0),
                new RepeatTouchListener(this, (byte) 1)));
        }
        this.autoRepeaters = dest;
        this.updateButtonStates();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.seekBar.setEnabled(enabled);
        // Only disabling stops the repeaters; enabling leaves them as they are. Button states are
        // recomputed either way, since they depend on isEnabled().
        if (!enabled) {
            for (Object o : this.autoRepeaters) {
                ((AutoRepeater) o).stop();
            }
        }
        this.updateButtonStates();
    }

    public final ImageButton createStepButton(int srcResource, int contentDescriptionRes) {
        Context context = getContext();
        ImageButton button = new ImageButton(context);

        android.content.res.Resources res = button.getResources();
        // Height is the minimum touch size, and width comes from a separate slider dimension.
        int buttonSize = res.getDimensionPixelSize(R.dimen.minimum_touch_size);
        int buttonWidth = res.getDimensionPixelSize(R.dimen.slider_step_button_width);
        button.setLayoutParams(new LinearLayout.LayoutParams(buttonWidth, buttonSize));
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setPadding(0, 0, 0, 0);

        TypedValue outValue = new TypedValue();
        android.content.res.Resources.Theme theme = button.getContext().getTheme();
        // Uses the theme's borderless selectable background when the attribute resolves; otherwise
        // the button gets no background at all.
        boolean resolved = theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        if (resolved) {
            button.setBackgroundResource(outValue.resourceId);
        } else {
            button.setBackground(null);
        }

        ViewUtils.setSrcResource(button, srcResource);
        button.setContentDescription(button.getContext().getString(contentDescriptionRes));
        return button;
    }

    public final void updateButtonStates() {
        boolean decrementEnabled;
        // Decrement is allowed only while enabled and above min. With min 0 and max 10, progress 0
        // disables decrement and leaves increment on, progress 10 does the reverse, and progress 5
        // enables both.
        if (isEnabled() && this.seekBar.getProgress() > this.seekBar.getMin()) decrementEnabled = true;
        else decrementEnabled = false;

        boolean decIsEnabled = this.decrementButton.isEnabled();
        // The enabled flag and alpha change only when the computed state differs from the current
        // one; a disabled button is dimmed to 0.3 alpha.
        if (decIsEnabled != decrementEnabled) {
            this.decrementButton.setEnabled(decrementEnabled);
            float alpha;
            if (decrementEnabled) alpha = 1.0f;
            else alpha = 0.3f;
            this.decrementButton.setAlpha(alpha);
        }

        boolean incrementEnabled;
        // Increment is blocked once progress reaches max, or while the control is disabled.
        if (!isEnabled() || this.seekBar.getProgress() >= this.seekBar.getMax()) incrementEnabled = false;
        else incrementEnabled = true;

        boolean incIsEnabled = this.incrementButton.isEnabled();
        if (incIsEnabled == incrementEnabled) return;

        this.incrementButton.setEnabled(incrementEnabled);
        float incAlpha;
        if (incrementEnabled) incAlpha = 1.0f;
        else incAlpha = 0.3f;
        this.incrementButton.setAlpha(incAlpha);
    }

    public final int getMax() {
        return this.seekBar.getMax();
    }

    public final int getMin() {
        return this.seekBar.getMin();
    }

    public final int getProgress() {
        return this.seekBar.getProgress();
    }

    public final SeekBar getSeekBar() {
        return this.seekBar;
    }

    public final int getStep() {
        return this.step;
    }

    public final void setMax(int value) {
        this.seekBar.setMax(value);
        this.updateButtonStates();
    }

    public final void setMin(int value) {
        this.seekBar.setMin(value);
        this.updateButtonStates();
    }

    public final void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.seekBarChangeListener = listener;
    }

    public final void setProgress(int value) {
        // The SeekBar clamps the value to [min, max], so the button states follow the clamped
        // progress.
        this.seekBar.setProgress(value);
        this.updateButtonStates();
    }

    public final void setStep(int value) {
        // Values below 1 become 1, so 0 and -5 both store 1.
        if (value < 1) value = 1;
        this.step = value;
    }
}
