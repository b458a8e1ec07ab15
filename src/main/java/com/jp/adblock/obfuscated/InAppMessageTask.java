/*
 * Asks the billing client to show in-app messages over an activity in two steps. Mode 0 checks
 * that the activity is still alive and posts a mode 1 copy of itself to the decor view. Mode 1
 * checks again, builds a Bundle with the content view's window token, visible bounds, library
 * versions and category ids, and runs a ShowMessagesCall with a 5000 ms timeout. The result
 * reaches a MessageResultReceiver that wraps ClickAction 29 built from the sku and callback. When
 * the client is disconnected or lacks support, only a warning is logged.
 */
package com.jp.adblock.obfuscated;

import androidx.appcompat.app.AppCompatActivity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public final class InAppMessageTask implements Runnable {
    public final AppCompatActivity activity;
    public final FunctionDispatcher callback;
    public final int mode;
    public final String message;

    /**
     * The sku is kept in the message field and passed unchanged to the mode 1 task and to the
     * ClickAction.
     */
    public InAppMessageTask(AppCompatActivity activity, String sku, FunctionDispatcher callback, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.message = sku;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AppCompatActivity owner = this.activity;
                if (owner.isFinishing() || owner.isDestroyed()) {
                    return;
                }
                // The posted copy repeats the finishing check because the activity can end between
                // posting and running.
                owner.getWindow().getDecorView().post(new InAppMessageTask(owner, this.message, this.callback, 1));
                return;
            default:
                AppCompatActivity activity = this.activity;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                HashSet hashSet = new HashSet();
                hashSet.add(2);
                // The category id set holds only 2. It is copied into an ArrayList because
                // Bundle.putIntegerArrayList requires one.
                ArrayList categoryIds = new ArrayList(Collections.unmodifiableList(new ArrayList(hashSet)));
                BillingClient2 billingClient = BillingManager.billingClient;
                if (billingClient == null) {
                    // A null client ends the run with an exception instead of a response.
                    ObjectUtils.throwUninitialized("billingClient");
                    throw null;
                }
                ClickAction listener = new ClickAction(29, this.message, this.callback);
                // In this branch and the next, only a warning is logged and no call is made, so
                // the listener is not invoked.
                if (!billingClient.isInState(ClientState.CONNECTED)) {
                    BillingLog.warn("BillingClient", "Service disconnected.");
                    BillingResponse result = BillingResponses.DEFAULT;
                } else if (!billingClient.supportsInAppMessages) {
                    BillingLog.warn("BillingClient", "Current client doesn't support showing in-app messages.");
                    BillingResponse result = BillingResponses.DEFAULT;
                } else {
                    View view = activity.findViewById(android.R.id.content);
                    IBinder windowToken = view.getWindowToken();
                    // A missing window token only logs a warning, and the null binder is still put
                    // in the bundle.
                    if (windowToken == null) {
                        BillingLog.warn("BillingClient", "Could not retrieve the window token from the activity instance.");
                    }
                    Rect rect = new Rect();
                    // The bounds are in screen coordinates. For example, a content view below a 63
                    // px status bar gives top 63.
                    view.getGlobalVisibleRect(rect);
                    Bundle bundle = new Bundle();
                    bundle.putBinder("KEY_WINDOW_TOKEN", windowToken);
                    bundle.putInt("KEY_DIMEN_LEFT", rect.left);
                    bundle.putInt("KEY_DIMEN_TOP", rect.top);
                    bundle.putInt("KEY_DIMEN_RIGHT", rect.right);
                    bundle.putInt("KEY_DIMEN_BOTTOM", rect.bottom);
                    bundle.putString("playBillingLibraryVersion", billingClient.libraryVersion);
                    String wrapperVersion = billingClient.wrapperVersion;
                    // The wrapper version is added only when the client has one set.
                    if (wrapperVersion != null) {
                        bundle.putString("playBillingLibraryWrapperVersion", wrapperVersion);
                    }
                    bundle.putIntegerArrayList("KEY_CATEGORY_IDS", categoryIds);
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("accountName", null);
                    }
                    Handler handler = billingClient.uiHandler;
                    MessageResultReceiver receiver = new MessageResultReceiver(billingClient, handler, listener);
                    // The receiver uses the client's uiHandler, which is also given to
                    // runWithTimeout. The call itself runs on the client's executor service.
                    BillingClient2.runWithTimeout(new ShowMessagesCall(billingClient, bundle, activity, receiver), 5000L, null, handler, billingClient.executorService());
                    BillingResponse result = BillingResponses.DEFAULT;
                }
                return;
        }
    }
}
