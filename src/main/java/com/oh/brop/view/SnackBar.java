/*
 * A bar with a message and an optional action button. show() first hides any current bar, then
 * expands this one vertically and, once it is expanded, schedules a hide after 3000 ms. The bar
 * hides on an action click, on a left or right swipe, on that timer, or on a direct hide call. The
 * stored dismiss callback runs on every hide path except the action click, and it is cleared when
 * the collapse animation ends.
 */
package com.oh.brop.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.jp.adblock.obfuscated.ActionCallback;
import com.jp.adblock.obfuscated.DismissCallback;
import com.jp.adblock.obfuscated.ScreenUtils;
import com.jp.adblock.obfuscated.SwipeTouchListener;
import com.oh.brop.R;

public class SnackBar extends LinearLayout {
    /**
     * Holds the dismiss callback, not the action, and hide(true) invokes it.
     */
    private DismissCallback actionListener;
    /**
     * A single shared Runnable, so removeCallbacks in hide can cancel a pending auto-hide.
     */
    private final Runnable hideTask = () -> hideAfterDelay();

    public SnackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void onHideFinished() {
        actionListener = null;
        setVisibility(GONE);
    }

    private void hideAfterDelay() {
        hide(true);
    }

    private void onActionClicked(ActionCallback runnable, View v) {
        if(runnable != null) {
            runnable.onAction();
        }
        // Passes false so that an action click does not also report a dismiss.
        hide(false);
    }

    private void scheduleAutoHide() {
        postDelayed(hideTask, 3000);
    }

    public void hide(boolean dismissListenerAction) {
        // Cancels any pending auto-hide so it cannot fire after this hide.
        removeCallbacks(hideTask);

        if (dismissListenerAction) {
            if (actionListener != null) {
                actionListener.onDismiss();
            }
        }
        // Clears the button's listener so clicks during the collapse do nothing.
        findViewById(R.id.my_snackbar_action_button).setOnClickListener(null);
        animate().scaleY(0f).alpha(0f).withEndAction(() -> onHideFinished());
    }

    public void show(String message, @DrawableRes int actionIcon, String actionText, ActionCallback actionListener, DismissCallback dismissListener) {
        // Fires the previous bar's dismiss callback before the new one replaces it.
        hide(true);
        this.actionListener = dismissListener;
        ((TextView)findViewById(R.id.my_snack_message)).setText(message);
        Button actionButton = findViewById(R.id.my_snackbar_action_button);
        // With no action text, weight 0 gives the button no share of spare row space, and its
        // listener stays cleared by hide, so it does nothing.
        if(TextUtils.isEmpty(actionText)) {
            ((LinearLayout.LayoutParams)actionButton.getLayoutParams()).weight = 0;
        } else {
            ((LinearLayout.LayoutParams)actionButton.getLayoutParams()).weight = 40;
            actionButton.setText(actionText);
            // An icon id of 0 means no drawable.
            actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(actionIcon == 0 ? null : getContext().getDrawable(actionIcon), null, null, null);
            actionButton.setOnClickListener(v -> onActionClicked(actionListener, v));
        }
        setOnTouchListener(new SwipeTouchListener(getContext()) {
            @Override
            public void onSwipeLeft() {
                animate().cancel();
                // Slides off by a full screen width while fading, then hides with the dismiss
                // callback.
                animate().translationX(-ScreenUtils.getScreenWidth(getContext())).alpha(0f).withEndAction(() -> onSwipedLeftEnd());
            }

            @Override
            public void onSwipeRight() {
                animate().cancel();
                animate().translationX(ScreenUtils.getScreenWidth(getContext())).alpha(0f).withEndAction(() -> onSwipedRightEnd());
            }

            private void onSwipedLeftEnd() {
                hide(true);
            }

            private void onSwipedRightEnd() {
                hide(true);
            }
        });
        // reset to a collapsed state, then show it with an animation
        animate().cancel();
        setTranslationX(0);
        setAlpha(1f);
        setTranslationX(0);
        setScaleY(0f);
        setVisibility(VISIBLE);
        // The 3000 ms auto-hide countdown starts only after the expand animation finishes.
        animate().scaleY(1f).withEndAction(() -> scheduleAutoHide());
    }
}
