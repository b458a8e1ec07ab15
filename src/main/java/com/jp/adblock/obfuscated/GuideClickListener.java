package com.jp.adblock.obfuscated;

import android.view.View;

/**
 * The quick guide's buttons. Kind 0 is skip, which closes the guide as seen; kind 1 is next,
 * which turns the page, or closes the guide as seen on the last page.
 */
public final class GuideClickListener implements View.OnClickListener {
    public final QuickGuideDialog guide;
    public final int kind;

    public GuideClickListener(QuickGuideDialog guide, int kind) {
        this.guide = guide;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        QuickGuideDialog guide = this.guide;
        if (guide.finished) {
            return;
        }
        switch (kind) {
            case 0:
                guide.dismiss(true);
                return;
            default: {
                int next = guide.currentPage + 1;
                if (next < guide.pages.size()) {
                    guide.pager.setCurrentItem(next, true);
                } else {
                    guide.dismiss(true);
                }
                return;
            }
        }
    }
}
