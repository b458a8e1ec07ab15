package com.jp.adblock.obfuscated;

import android.content.Context;
import android.util.Log;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Small callbacks of panels and the app, picked by kind:
 * 8 closes an overlay panel swiped away, 9 follows a failed ad-block filter load (the filter
 * update is scheduled again, which fetches lists anew), 10 and 13 tell whether a swipe may
 * start (10: the about view is scrolled to its top; 13: the shared flag is set),
 * 14 follows a change of the page image drawing (the apply button is updated).
 */
public final class GestureCallback implements Function0<Object>, Function1<Object, Object>, Runnable {
    public final int kind;
    public final Object target;

    public GestureCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        return invoke(null);
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 8:
                ((OverlayPanel) target).dismiss(true);
                return Unit.INSTANCE;
            case 9:
                Log.w("AdBlock", "filter load failed", value instanceof Throwable ? (Throwable) value : null);
                ServiceLocator.scheduleFilterUpdate((Context) target);
                return Unit.INSTANCE;
            case 10:
                return !((View) target).canScrollVertically(-1);
            case 13:
                return ((BooleanHolder) target).value;
            case 14:
                ((PageImageController) target).updateSaveButton();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("GestureCallback kind " + kind);
        }
    }

    @Override
    public final void run() {
        invoke(null);
    }
}
