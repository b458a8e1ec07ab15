package com.jp.adblock.obfuscated;

import android.widget.ImageButton;

import com.oh.brop.R;

/**
 * A posted UI update that carries one int value; kind picks what it does with target.
 */
public final class ValueRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public ValueRunnable(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // value is a page load progress. While the page loads (3 to 97, the same range
                // NavigationStateObserver uses for the menu entry) the button stops the load,
                // otherwise it reloads.
                ImageButton button = (ImageButton) this.target;
                int progress = this.value;
                if (3 <= progress && progress < 98) {
                    button.setImageResource(R.drawable.ic_close_black_24dp);
                } else {
                    button.setImageResource(R.drawable.ic_refresh_black_24dp);
                }
                return;
            }
        }
    }
}
