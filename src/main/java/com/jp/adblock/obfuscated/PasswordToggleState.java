package com.jp.adblock.obfuscated;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;

/**
 * A password field and the button that shows or hides its text. The button is checked and
 * activated while the text is shown.
 */
public final class PasswordToggleState {
    /** May be null once the field is gone; the toggle then does nothing. */
    public EditText passwordField;
    public final View toggleButton;

    public PasswordToggleState(EditText passwordField, View toggleButton) {
        this.passwordField = passwordField;
        this.toggleButton = toggleButton;
        refreshToggleIcon();
    }

    /** Brings the button's state in line with whether the field masks its text. */
    public final void refreshToggleIcon() {
        EditText field = passwordField;
        boolean shown = field != null && !(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        View button = toggleButton;
        if (button == null) {
            return;
        }
        button.setActivated(shown);
        if (button instanceof Checkable) {
            ((Checkable) button).setChecked(shown);
        }
    }
}
