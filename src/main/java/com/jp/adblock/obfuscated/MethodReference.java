/*
 * Adapts three fixed calls to Kotlin's one-argument function type: invoke casts the argument to
 * the type the chosen call expects, runs that call and returns Unit.
 */
package com.jp.adblock.obfuscated;

import android.view.MotionEvent;

import com.jp.commons.preference.MyPrefMgr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound one-argument method references of the main screen, picked by kind:
 * 4 is MyPrefMgr.applyPurchaseOwnership, 5 is MyPrefMgr.applySubscriptionStatus and
 * 6 is HomeTouchHandler.onTouch on the bound handler.
 */
public final class MethodReference extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags,
            byte kind) {
        // The superclass keeps the reference's arity, receiver, owner, name and signature; invoke
        // itself reads only receiver, and only for kind 6.
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 4:
                MyPrefMgr.applyPurchaseOwnership((OwnershipState) argument);
                return Unit.INSTANCE;
            case 5:
                MyPrefMgr.applySubscriptionStatus((SubscriptionStatus) argument);
                return Unit.INSTANCE;
            // The receiver must be a HomeTouchHandler and the argument a MotionEvent, otherwise
            // the casts throw ClassCastException.
            case 6:
                ((HomeTouchHandler) this.receiver).onTouch((MotionEvent) argument);
                return Unit.INSTANCE;
            // Any other kind is accepted by the constructor and fails only when invoke is first
            // called.
            default:
                throw new IllegalStateException("MethodReference kind " + kind);
        }
    }
}
