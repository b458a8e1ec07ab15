/*
 * Runnable that makes sure a Play Billing connection exists and reports readiness to a callback.
 * Mode 0 works on the IAPHelper static state and any other mode on the BillingManager static
 * state, but both branches follow the same sequence. Each branch first checks whether the shared
 * client is missing or closed, and answers true at once if it is already connected. Otherwise the
 * callback joins a pending list and a connection is started unless one is already in progress. A
 * synchronous failure flushes that list with false right away.
 */
package com.jp.adblock.obfuscated;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;

import com.jp.commons.IAPHelper;

import kotlin.Unit;

public final class BillingConnectTask implements Runnable {
    /**
     * All three values are fixed here and read once per run, so a task instance always targets the
     * same billing state and callback.
     */
    public BillingConnectTask(final Mapper callback, final AppCompatActivity context, int mode) {
        this.callback = callback;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // The fields are copied to locals, and mode is then reused as a flag: 0 means a client
        // exists and is not closed, 1 means a fresh client must be built.
        int mode = this.mode;
        AppCompatActivity context = this.context;
        Mapper callback = this.callback;
        switch(mode) {
            case 0:
                // Connection state 3 is CLOSED in the Play Billing library, so a closed client is
                // treated like a missing one and sets the flag to 1.
                if(IAPHelper.billingClient != null) {
                    BillingClient connectionState = IAPHelper.billingClient;
                    if(connectionState == null) {
                        ObjectUtils.throwUninitializedProperty("billingClient");
                        throw null;
                    }

                    mode = connectionState.getConnectionState() != 3 ? 0 : 1;
                } else {
                    mode = 1;
                }

                if(mode == 0) {
                    BillingClient connectionState = IAPHelper.billingClient;
                    if(connectionState == null) {
                        ObjectUtils.throwUninitializedProperty("billingClient");
                        throw null;
                    }

                    // State 2 is CONNECTED, so the helper is marked ready and the callback
                    // answered directly, without being queued.
                    if(connectionState.getConnectionState() == 2) {
                        IAPHelper.isBillingReady = true;
                        callback.map(Boolean.TRUE);
                        return;
                    }
                }

                // Queued before any connection attempt, so a later flush of pending callbacks,
                // including the false flush in the catch below, reaches this caller; the lambda
                // adapts Mapper to a Kotlin function returning Unit.
                IAPHelper.pendingReadyCallbacks.add(ready -> {
                    callback.map(ready);
                    return Unit.INSTANCE;
                });
                // A connection starts when none is in progress, or whenever the client was missing
                // or closed. Example: a live client in state 1 with isConnecting already true only
                // queues the callback and returns.
                if(!IAPHelper.isConnecting || mode != 0) {
                    IAPHelper.isConnecting = true;
                    // A closed or absent client is replaced before startConnection, because the
                    // old instance is not reconnected.
                    if(mode != 0) {
                        IAPHelper.billingClient = IAPHelper.INSTANCE.newBillingClient(context);
                    }

                    try {
                        BillingClient connectionState = IAPHelper.billingClient;
                        if(connectionState != null) {
                            connectionState.startConnection(new ServiceLocator(0));
                        } else {
                            ObjectUtils.throwUninitializedProperty("billingClient");
                            throw null;
                        }
                    } catch(Exception e) {
                        // Any exception from starting, including the null-client throw, resets
                        // both flags and flushes queued callbacks with false, so no waiter stays
                        // pending.
                        IAPHelper.isConnecting = false;
                        IAPHelper.isBillingReady = false;
                        IAPHelper.INSTANCE.flushPendingReadyCallbacks(false);
                    }
                }
                break;
            // Same sequence as mode 0, but on BillingManager fields, and the callback itself is
            // queued instead of a wrapping lambda.
            default:
                if(BillingManager.billingClient != null) {
                    BillingClient connectionState = BillingManager.billingClient;
                    if(connectionState == null) {
                        ObjectUtils.throwUninitializedProperty("billingClient");
                        throw null;
                    }

                    mode = connectionState.getConnectionState() != 3 ? 0 : 1;
                } else {
                    mode = 1;
                }

                if(mode == 0) {
                    BillingClient connectionState = BillingManager.billingClient;
                    if(connectionState == null) {
                        ObjectUtils.throwUninitializedProperty("billingClient");
                        throw null;
                    }

                    if(connectionState.getConnectionState() == 2) {
                        BillingManager.billingReady = true;
                        callback.map(Boolean.TRUE);
                        return;
                    }
                }

                BillingManager.pendingListeners.add(callback);
                // As in mode 0, a still-connecting live client only gets the queued listener,
                // while a missing or closed client always forces a new connection.
                if(!BillingManager.connectionStarted || mode != 0) {
                    BillingManager.connectionStarted = true;
                    if(mode != 0) {
                        BillingClient connectionState = BillingManager.billingClient;
                        BillingManager.billingClient = BillingManager.buildBillingClient(context);
                    }

                    try {
                        BillingClient connectionState = BillingManager.billingClient;
                        if(connectionState != null) {
                            // On a successful start the task returns at once; readiness is left to
                            // the connection listener.
                            connectionState.startConnection(new BillingConnectionListener());
                            return;
                        }

                        ObjectUtils.throwUninitializedProperty("billingClient");
                        throw null;
                    } catch(Exception e) {
                        // Mirrors the mode 0 failure path: flags are cleared and every queued
                        // listener is told false.
                        BillingManager.connectionStarted = false;
                        BillingManager.billingReady = false;
                        BillingClient connectionState = BillingManager.billingClient;
                        BillingManager.notifyPendingListeners(false);
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Chooses the billing state the task works on: 0 for IAPHelper, any other value for
     * BillingManager.
     */
    public final int mode;
    /**
     * Receives Boolean.TRUE immediately when already connected, or the later readiness result
     * through the pending list.
     */
    public final Mapper callback;
    /**
     * Used only when a new billing client has to be built.
     */
    public final AppCompatActivity context;
}
