/*
 * Adapts the provider's boundary profile to the androidx Profile interface. Each getter returns
 * what impl gives back on that call; nothing is cached or converted here, so the profile's name,
 * storage and permission objects all come from impl.
 */
package com.jp.adblock.obfuscated;

import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ServiceWorkerController;
import android.webkit.WebStorage;

import androidx.webkit.Profile;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;

/**
 * A WebView profile backed by the provider's profile object; each call goes to the provider.
 */
public final class ScrollProfile implements Profile {
    public final ProfileBoundaryInterface impl;

    public ScrollProfile(ProfileBoundaryInterface impl) {
        this.impl = impl;
    }

    @Override
    public String getName() {
        return impl.getName();
    }

    @Override
    public CookieManager getCookieManager() {
        return impl.getCookieManager();
    }

    @Override
    public WebStorage getWebStorage() {
        return impl.getWebStorage();
    }

    @Override
    public GeolocationPermissions getGeolocationPermissions() {
        // The boundary method spells it getGeoLocationPermissions, with a capital L, unlike the
        // Profile method it serves.
        return impl.getGeoLocationPermissions();
    }

    @Override
    public ServiceWorkerController getServiceWorkerController() {
        return impl.getServiceWorkerController();
    }
}
