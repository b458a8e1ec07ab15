package com.jp.adblock.obfuscated;

import com.oh.brop.R;

import kotlin.Unit;

/**
 * Viewer callbacks taking one value. Kind 0 gets the reach-top offset of the content: while the
 * content is pulled down the bottom bar is shown. Kind 1 gets a PDF that failed to open or render,
 * and shows the error in place of the content.
 */
public final class ErrorListener implements Mapper {
    public final ViewerPanel viewer;
    public final int kind;

    public ErrorListener(ViewerPanel viewer, int kind) {
        this.viewer = viewer;
        this.kind = kind;
    }

    @Override
    public final Object map(Object value) {
        switch (kind) {
            case 0:
                if (((Number) value).floatValue() > 0.0f) {
                    viewer.setBarVisible(true);
                }
                break;
            default:
                viewer.showError(R.string.file_viewer_cant_show);
                break;
        }
        return Unit.INSTANCE;
    }
}
