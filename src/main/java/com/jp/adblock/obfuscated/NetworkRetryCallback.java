/*
 * Network callback that waits for a network that reports the validated capability. It then
 * unregisters itself, clears MyApp.initStarted and runs the retry task, logging any Exception the
 * task throws. If unregistering throws IllegalArgumentException, which it does for a callback that
 * is not registered, the reset and the retry are skipped, so a later report after unregistering
 * does nothing.
 */
package com.jp.adblock.obfuscated;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import com.oh.bro.app.MyApp;
import kotlin.jvm.functions.Function0;

public final class NetworkRetryCallback extends ConnectivityManager.NetworkCallback {
    public final ConnectivityManager connectivityManager;
    public final Function0 retryTask;

    public NetworkRetryCallback(ConnectivityManager connectivityManager, Function0 action) {
        this.connectivityManager = connectivityManager;
        this.retryTask = action;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        network.getClass();
        networkCapabilities.getClass();
        // 16 = NET_CAPABILITY_VALIDATED
        if (networkCapabilities.hasCapability(16)) {
            try {
                this.connectivityManager.unregisterNetworkCallback(this);
                MyApp.initStarted.set(false);
                try {
                    this.retryTask.invoke();
                } catch (Exception exception) {
                    Log.e("MyApp", "Ad filter retry failed", exception);
                }
            } catch (IllegalArgumentException e) {
            }
        }
    }
}
