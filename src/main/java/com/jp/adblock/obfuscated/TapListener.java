package com.jp.adblock.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A tap on a viewer's content (kind 0 a PDF, kind 1 an image) shows the bottom bar when it is
 * hidden and hides it when it is shown.
 */
public final class TapListener implements Function0<Unit> {
    public final ViewerPanel viewer;
    public final int kind;

    public TapListener(ViewerPanel viewer, int kind) {
        this.viewer = viewer;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        ViewerPanel viewer = this.viewer;
        viewer.setBarVisible(!viewer.barVisible);
        return Unit.INSTANCE;
    }
}
