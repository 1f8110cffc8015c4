/*
 * Holds a fixed table of URI patterns and resolves an incoming URL to the first entry whose
 * pattern matches it. Each entry pairs a pattern with a target. The target is either an activity
 * class that is opened directly, or a named static method on DeepLinkHandler that builds the
 * Intent. DeepLinkDelegate wraps this loader, and DeepLinkActivity drives the lookup through it.
 */
package com.telvazo.android.common.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;
import com.telvazo.android.inbox.activity.InboxActivity;
import com.telvazo.android.presentation.listfollowing.activity.ListFollowingActivity;
import com.telvazo.android.presentation.token.activity.TokenActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AppDeepLinkModuleLoader implements Parser {
    public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(
            Arrays.asList(new DeepLinkEntry("https://media.example/live/", DeepLinkEntry.Type.METHOD, DeepLinkHandler.class, "handleLiveLink"), new DeepLinkEntry("https://media.example/e/{slug}", DeepLinkEntry.Type.METHOD, DeepLinkHandler.class, "handleLiveEventSlug"), new DeepLinkEntry("https://media.example/live/{slug}", DeepLinkEntry.Type.METHOD, DeepLinkHandler.class, "handleLiveEventSlug"), new DeepLinkEntry("https://media.example/p/{username}", DeepLinkEntry.Type.METHOD, DeepLinkHandler.class, "handleProfile"), new DeepLinkEntry("https://media.example/profile/{username}", DeepLinkEntry.Type.METHOD, DeepLinkHandler.class, "handleProfile"), new DeepLinkEntry("https://{subdomain}.media.example/p/{username}", DeepLinkEntry.Type.METHOD, DeepLinkHandler.class, "handleProfile"), new DeepLinkEntry("https://{subdomain}.media.example/profile/{username}", DeepLinkEntry.Type.METHOD, DeepLinkHandler.class, "handleProfile"), new DeepLinkEntry("goplay://inbox", DeepLinkEntry.Type.CLASS, InboxActivity.class, null), new DeepLinkEntry("goplay://list-following", DeepLinkEntry.Type.CLASS, ListFollowingActivity.class, null), new DeepLinkEntry("goplay://loket-live", DeepLinkEntry.Type.METHOD, DeepLinkHandler.class, "handleLiveEventSlug"), new DeepLinkEntry("goplay://mission", DeepLinkEntry.Type.METHOD, DeepLinkHandler.class, "handleNavigateToMission"), new DeepLinkEntry("goplay://my-token", DeepLinkEntry.Type.CLASS, TokenActivity.class, null), new DeepLinkEntry("goplay://performer-profile", DeepLinkEntry.Type.METHOD, DeepLinkHandler.class, "handleProfile"), new DeepLinkEntry("https://media.example/live", DeepLinkEntry.Type.METHOD, DeepLinkHandler.class, "handleLiveLink")));

    @Override
    public DeepLinkEntry parseUri(String url) {
        for (DeepLinkEntry entry : REGISTRY) {
            if (entry.matches(url)) {
                return entry;
            }
        }

        return null;
    }
}
