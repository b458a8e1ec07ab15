/*
 * A FrameLayout whose constructors pass their arguments straight to FrameLayout, including the
 * four-argument form that also takes a default style resource.
 */
package com.oh.bro.view.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jp.adblock.obfuscated.OnViewAddRemoveListener;

public class MyBottomBar extends FrameLayout {
    public MyBottomBar(Context context) {
        super(context);
    }

    public MyBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * FrameLayout applies defStyleRes only when defStyleAttr is 0 or is not found in the theme.
     */
    public MyBottomBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    public void setOnViewAddRemoveListener(OnViewAddRemoveListener listener) {}
}
