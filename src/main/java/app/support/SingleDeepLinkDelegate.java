/*
 * Deep link delegate built from one parser, which it passes to the base class as a single-element
 * list.
 */
package app.support;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;

public final class SingleDeepLinkDelegate extends BaseDeepLinkDelegate {
    public SingleDeepLinkDelegate(Parser deepLinkEntry) {
        super(Arrays.asList(deepLinkEntry));
    }
}
