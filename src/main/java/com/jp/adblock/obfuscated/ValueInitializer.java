package com.jp.adblock.obfuscated;

import androidx.core.util.Supplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Capture-free actions of the main screen, picked by kind:
 * 16 wipes the private browsing profile's cookies and site storage; it runs once at start when
 * no private-mode password is set, since private tabs are then never kept from one session to
 * the next and their data must not be either;
 * 17 is the follow-up of a notification click for a site with no URL: the home tab that was
 * opened for it is all there is to show, so nothing more is done.
 */
public final class ValueInitializer implements Function0<Object>, Supplier<Object>, Runnable {
    public final int kind;

    public ValueInitializer(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 16:
                JobFactory.clear(null);
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ValueInitializer kind " + kind);
        }
    }

    @Override
    public final Object get() {
        return invoke();
    }

    @Override
    public final void run() {
        invoke();
    }
}
