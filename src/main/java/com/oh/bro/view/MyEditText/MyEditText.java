package com.oh.bro.view.MyEditText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.jp.adblock.obfuscated.SearchBarToggle;
import com.jp.adblock.obfuscated.VisibilityCallback;
import com.oh.bro.activity.MainActivity;

public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection conn = super.onCreateInputConnection(editorInfo);
        // The flag is set only in private mode and only when a new connection is created.
        // Switching modes does not change a connection already in use. The keyboard may ignore the
        // flag.
        if (((MainActivity) getContext()).tabManager.isPrivateMode()) {
            editorInfo.imeOptions |= EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING;
        }
        return conn;
    }


    public VisibilityCallback visibilityChangeListener;

    public void setMyEditTextVisibilityChangeListener(VisibilityCallback visibilityChangeListener) {
        this.visibilityChangeListener = visibilityChangeListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (this.visibilityChangeListener != null) {
            this.visibilityChangeListener.onVisibilityChanged(visibility);
        }
    }
}
