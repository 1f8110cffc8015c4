/*
 * Lists the live module's deep-link entries and matches incoming URLs against them through the
 * library's Parser interface.
 */
package com.telvazo.live.legacy.deeplinkdispatch;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;
import com.telvazo.live.legacy.features.home.LiveHomeActivity;

import java.util.Collections;
import java.util.List;

/**
 * The live module's @DeepLink targets: goplay://loket-live opens LiveHomeActivity.
 */
public final class DeepLinkRegistry implements Parser {
    /**
     * Holds one entry; singletonList makes the list unmodifiable.
     */
    public static final List<DeepLinkEntry> REGISTRY = Collections.singletonList(
            new DeepLinkEntry("goplay://loket-live", DeepLinkEntry.Type.CLASS, LiveHomeActivity.class, null));

    @Override
    public DeepLinkEntry parseUri(String url) {
        // Null means no entry matched.
        for (DeepLinkEntry entry : REGISTRY) {
            // The first entry whose pattern matches wins; with one entry, the loop checks only
            // that one.
            if (entry.matches(url)) {
                return entry;
            }
        }
        return null;
    }
}
