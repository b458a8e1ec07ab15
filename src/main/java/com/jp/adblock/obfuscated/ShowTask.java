package com.jp.adblock.obfuscated;

import android.view.View;

/**
 * Fades a shown view out and then hides it; posted with a delay after the view is shown.
 */
public final class ShowTask implements Runnable {
    public final View view;

    public ShowTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        // 8 is View.GONE.
        view.animate().alpha(0.0f).setDuration(300L).withEndAction(() -> view.setVisibility(8));
    }
}
