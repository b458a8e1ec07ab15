/*
 * Builds and shows a transient message bar inside a parent view, with an optional action button.
 * show() inflates the layout into this FrameLayout, fills in the text and action, installs a touch
 * listener and posts a show task to the parent's message queue. dismiss() runs at most once
 * because of the dismissed flag: it cancels hideRunnable, notifies the cancel listener only for
 * user-triggered dismissals, and animates the bar out. show() must be called before dismiss(),
 * since only show() assigns actionButton, which dismiss() dereferences.
 */
package com.oh.bro.view.dialog.mySnackBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jp.adblock.obfuscated.ViewAnimationAction;
import com.jp.adblock.obfuscated.SnackBarTask;
import com.jp.adblock.obfuscated.SnackBarShowTask;
import com.jp.adblock.obfuscated.SnackBarFactory;
import com.jp.adblock.obfuscated.ActionClick;
import com.jp.adblock.obfuscated.CancelListener;
import com.jp.adblock.obfuscated.ReadyCallback;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.brop.R;

public final class SnackBar extends FrameLayout {

    public static final int DEFAULT_STATE = 0;
    /**
     * A single shared instance, so removeCallbacks in dismiss can match and cancel a pending post
     * of it.
     */
    public final Runnable hideRunnable = new SnackBarTask(this, 1);
    /**
     * Set by dismiss and never cleared here, so later dismiss calls return early.
     */
    public boolean dismissed;
    /**
     * Taken from show's cancel argument and may be null, which dismiss checks before calling it.
     */
    public CancelListener callback;
    public Button actionButton;

    public SnackBar(Context context) {
        super(context);
    }


    public SnackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public SnackBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void show(final ViewGroup parent,
              final String message, int iconRes,
              final String actionLabel, final ReadyCallback actionMsg,
              final CancelListener cancel,
              final boolean animate) {
        // Making the bar clickable lets it consume touches instead of passing them to views
        // beneath it.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);

        boolean isfullwidth = MyPrefMgr.isFullWidthToolbar();
        setBackgroundResource(isfullwidth ? R.drawable.border_snackbar_flat : R.drawable.border_snackbar_rounded);

        // Passing this as root attaches the inflated children directly to the bar.
        LayoutInflater.from(getContext()).inflate(R.layout.my_snackbar, this);
        Button b = findViewById(R.id.snackbar_action);
        actionButton = b;
        TextView messageTextView = findViewById(R.id.snackbar_text);

        callback = cancel;
        messageTextView.setText(message);

        // A null or empty label gives the button weight 0, so it takes no extra row space and gets
        // no text, icon or listener.
        if (TextUtils.isEmpty(actionLabel)) {
            ((LinearLayout.LayoutParams) actionButton.getLayoutParams()).weight = 0;
        } else {
            ((LinearLayout.LayoutParams) actionButton.getLayoutParams()).weight = 40;

            actionButton.setText(actionLabel);
            // An iconRes of 0 means no icon, and the null drawable clears any start icon.
            Drawable icon = (iconRes == 0) ? null :
                    SnackBarFactory.getDrawable(getContext(), iconRes);
            actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);

            actionButton.setOnClickListener(
                    new ActionClick(15, actionMsg, this));
        }


        Context context = getContext();
        setOnTouchListener(new ViewAnimationAction(this, context, 1));

        // Posting defers the show task until the parent's queue runs it, after this call returns.
        parent.post(new SnackBarShowTask(this, parent, animate, 4));
    }

    public final void dismiss(final boolean userTriggered) {
        if (dismissed) {
            return;
        }
        dismissed = true;

        removeCallbacks(hideRunnable);
        if (userTriggered && callback != null) {
            callback.onCancel();
        }

        // Clearing the listener stops clicks during the exit animation from running the action.
        actionButton.setOnClickListener(null);
        animate().scaleY(0f).alpha(0f)
                .withEndAction(new SnackBarTask(this, 0));
    }
}
