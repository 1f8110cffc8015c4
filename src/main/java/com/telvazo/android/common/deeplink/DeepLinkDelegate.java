/*
 * Binds the base deep link delegate to a single module loader, so only AppDeepLinkModuleLoader's
 * registry is consulted.
 */
package com.telvazo.android.common.deeplink;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import java.util.Arrays;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {
    public DeepLinkDelegate(AppDeepLinkModuleLoader deepLinkModuleLoader) {
        super(Arrays.asList(new AppDeepLinkModuleLoader[]{deepLinkModuleLoader}));
    }
}
