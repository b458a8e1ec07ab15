package com.jp.adblock.obfuscated;

import android.view.View;

/** Wires press-and-hold repeat onto a button (see AutoRepeater). */
public final class AutoRepeatBinder {
    private AutoRepeatBinder() {
    }

    /**
     * The button runs action once per tap (also for keyboard and accessibility clicks) and
     * repeatedly while held; the returned repeater can be stopped, for example when the owner is
     * disabled.
     */
    public static AutoRepeater bind(View button, Runnable action, Runnable onStart, Runnable onEnd) {
        AutoRepeater repeater = new AutoRepeater(button, action, onStart, onEnd);
        button.setOnTouchListener(repeater);
        button.setOnClickListener(new AutoRepeatClick(action));
        return repeater;
    }

    static final class AutoRepeatClick implements View.OnClickListener {
        final Runnable action;

        AutoRepeatClick(Runnable action) {
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            action.run();
        }
    }
}
