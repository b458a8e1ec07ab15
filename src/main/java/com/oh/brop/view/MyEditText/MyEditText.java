/*
 * An EditText that passes each setVisibility call to one registered VisibilityChangeListener,
 * after the view has applied the new value.
 */
package com.oh.brop.view.MyEditText;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.jp.adblock.obfuscated.VisibilityChangeListener;

@SuppressLint("AppCompatCustomView")
public class MyEditText extends EditText {
    private VisibilityChangeListener visibilityListener;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener, and null stops notifications.
     */
    public void setMyEditTextVisibilityChangeListener(VisibilityChangeListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The listener gets the requested value even when it equals the current visibility.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visibility);
        }
    }
}
