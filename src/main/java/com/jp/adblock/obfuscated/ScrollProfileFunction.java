/*
 * Function that, given a String, returns a ScrollProfile around the WebView profile named
 * scroll_private. The profile is fetched or created in the provider's store and wrapped as a
 * ProfileBoundaryInterface through DensityUtils.wrap.
 */
package com.jp.adblock.obfuscated;

import java.util.function.Function;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

public final class ScrollProfileFunction implements Function {
    public final ProfileProvider provider;

    public ScrollProfileFunction(ProfileProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object apply(Object t) {
        // The argument must be a String but does not change which profile is returned.
        String str = (String) t;


        ProfileStoreBoundaryInterface profileStoreBoundaryInterface = (ProfileStoreBoundaryInterface) this.provider.store;
        Object profileByName = profileStoreBoundaryInterface.getOrCreateProfile("scroll_private");

        ProfileBoundaryInterface wrap = (ProfileBoundaryInterface) DensityUtils.wrap(ProfileBoundaryInterface.class, profileByName);
        return new ScrollProfile(wrap);
    }
}
