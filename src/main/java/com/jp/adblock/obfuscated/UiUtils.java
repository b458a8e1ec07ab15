package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import kotlin.jdk7.AutoCloseableKt;
import kotlin.text.StringsKt;

/**
 * Soft keyboard, editor action and resource-closing helpers.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /** Focuses the view and asks the input method to show the keyboard for it. */
    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = context.getSystemService(InputMethodManager.class);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftKeyboard(Context context, View view) {
        showKeyboard(context, view);
    }

    /**
     * Hides the keyboard from the activity's window, using the focused view or else the decor
     * view for the window token.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True for the IME actions that submit (done, go, search, send), and for an Enter key-down
     * from a hardware keyboard.
     */
    public static boolean isEditorActionDone(int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_SEND:
                return true;
            default:
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
        }
    }

    public static boolean isSubmitKey(int actionId, KeyEvent event) {
        return isEditorActionDone(actionId, event);
    }

    /**
     * Closes the resource after a use block. With a pending failure, a failure of close is added
     * to it as suppressed; without one, it propagates.
     */
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        AutoCloseableKt.closeFinally(resource, cause);
    }

    public static void closeStatement(AutoCloseable statement, Throwable cause) {
        AutoCloseableKt.closeFinally(statement, cause);
    }

    public static void closeResource(AutoCloseable resource, Throwable cause) {
        AutoCloseableKt.closeFinally(resource, cause);
    }

    public static String trimIndent(String text) {
        return StringsKt.trimIndent(text);
    }
}
