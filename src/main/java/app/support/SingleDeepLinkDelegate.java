package app.support;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import java.util.Arrays;

public final class SingleDeepLinkDelegate extends BaseDeepLinkDelegate {
    public SingleDeepLinkDelegate(AppDeepLinkRegistry deepLinkEntry) {
        // Dispatches through exactly one registry, wrapped in a one-element list.
        super(Arrays.asList(deepLinkEntry));
    }
}
