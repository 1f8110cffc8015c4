/*
 * Builds and fires the Intents behind deep links. Its static methods are the METHOD targets named
 * in AppDeepLinkModuleLoader: each reads the matched URI and its path placeholders from the extras
 * Bundle and returns an Intent for the dispatcher to start. Live event and profile links first
 * check a maintenance flag and, when it is set, return an explore-screen Intent instead. The rest
 * are helpers that launch or navigate to a deep link string directly, through a Context or a
 * NavController.
 */
package com.telvazo.android.common.deeplink;

import app.support.TitleExtractor;
import app.support.Intrinsics;
import app.support.SharedPrefsUtils;
import app.support.AppUtils2;
import app.support.StringUtils;
import app.support.StringFormats;
import app.support.LogHub;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.NavController;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.telvazo.android.GoPlay;
import com.telvazo.android.auth.ui.AuthenticationActivity;
import com.telvazo.android.data.models.maintenance.MaintenanceLiveResponse;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.mission.activity.UserMissionListActivity;
import com.telvazo.live.legacy.features.profile.StreamerProfileActivity;
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.text.StringsKt;

@Instrumented
public final class DeepLinkHandler {
    /**
     * The handler methods are static and reach the private maintenance check through this single
     * instance.
     */
    public static final DeepLinkHandler INSTANCE = new DeepLinkHandler();

    private DeepLinkHandler() {
    }

    /**
     * Returns a VIEW intent for the link without starting it; the caller decides how to launch it.
     */
    public static final Intent buildDeeplinkCTAIntent(String deepLink) {
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        String updatedUrl = StringUtils.replace(deepLink, "goplay", "goplay", false);
        return new Intent("android.intent.action.VIEW", Uri.parse(updatedUrl));
    }

    /**
     * A null deeplink is recorded as "EMPTY_ASSET_ID" in the crash key and nothing is launched. A
     * null context also skips the launch, but the crash key is still set first.
     */
    public static final void fireDeeplinkCTA(Context context, String deeplink) {
        String assetId;
        if (deeplink == null) {
            assetId = "EMPTY_ASSET_ID";
        } else {
            assetId = deeplink;
        }

        FirebaseCrashlytics.getInstance().setCustomKey("content_uid_id", assetId);
        Intent intent = new Intent("android.intent.action.VIEW");
        if (deeplink != null) {
            intent.setData(Uri.parse(StringUtils.replace(deeplink, "goplay", "goplay", false)));
        }
        if (context != null && deeplink != null) {
            context.startActivity(intent);
        }

    }

    @DeepLink({"goplay://loket-live", "https://media.example/live/{slug}", "https://media.example/e/{slug}"})
    public static final Intent handleLiveEventSlug(Context context, Bundle extras) {
        Uri uri;
        Intent liveEventIntent;
        if (INSTANCE.isMaintenanceLive()) {
            uri = Uri.parse("goplay://explore");
            LogHub.verbose("HANDLE DEEPLINK : " + uri);
            liveEventIntent = new Intent();
            liveEventIntent.setData(uri);
            liveEventIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            // "deep_link_uri" is the extras key where the dispatcher stores the full matched URL.
            uri = Uri.parse(extras.getString("deep_link_uri"));
            LogHub.verbose("HANDLE DEEPLINK : " + uri);
            liveEventIntent = new Intent(context, SwipeHostActivity.class);
            liveEventIntent.putExtra("slug", extras.getString("slug"));
            liveEventIntent.setData(uri);
            liveEventIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        return liveEventIntent;
    }

    @DeepLink({"https://media.example/live", "https://media.example/live/"})
    public static final Intent handleLiveLink(Context context, Bundle extras) {
        Uri uri = Uri.parse(extras.getString("deep_link_uri"));
        LogHub.verbose("HANDLE DEEPLINK : " + uri);

        // Get the multi-pre-select-filter
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        Intrinsics.checkNotNullExpressionValue(queryParameterNames, "uri.queryParameterNames");
        final ArrayList querySet = new ArrayList();
        Iterator queryName = queryParameterNames.iterator();

        while(queryName.hasNext()) {
            Object querItem = queryName.next();
            // The test is a substring match, so any parameter name that contains "tab" is dropped
            // from the filters as well, not only "tab" itself.
            if (!StringUtils.contains((String) querItem, "tab"))
                querySet.add(querItem);
        }
        ArrayList valueSet = new ArrayList();
        Iterator name = querySet.iterator();

        while(name.hasNext()) {
            String key = (String)name.next();
            // Only the first value of a repeated parameter is read.
            String queryValue = uri.getQueryParameter(key);
            if (queryValue != null) {
                valueSet.add(queryValue);
            }
        }
        ArrayList itemSet = new ArrayList();
        Iterator itemList = valueSet.iterator();

        while(itemList.hasNext()) {
            String value = (String)itemList.next();
            Intrinsics.checkNotNullExpressionValue(value, "it");
            // A limit of 0 means no limit, and empty pieces are kept; "a,,b" yields "a", "", "b".
            kotlin.collections.CollectionsKt.addAll(itemSet, StringsKt.split(value, new char[]{','}, false, 0));
        }
        String[] preSelectedFilter = (String[]) itemSet.toArray(new String[0]);

        // Get the "tab"
        String selectedTab = uri.getQueryParameter("tab");
        Intent discoverActivity = new Intent(context, HomeActivity2.class);
        discoverActivity.putExtra("PreselectedFilter", preSelectedFilter);
        discoverActivity.putExtra("SelectedTab", selectedTab);
        discoverActivity.setData(uri);
        discoverActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return discoverActivity;
    }

    @DeepLink({"goplay://mission"})
    public static final Intent handleNavigateToMission(Context context, Bundle extras) {
        GoPlay app = GoPlay.instance;
        String accessToken = new SharedPrefsUtils(app).getString("accessToken");
        LogHub.verbose(AppUtils2.startStringBuilder("accessToke isNull or blank: ").append(accessToken == null || StringUtils.isBlank(accessToken)).toString());
        if (!(accessToken == null || StringUtils.isBlank(accessToken))) {
            Uri uri = Uri.parse(extras.getString("deep_link_uri"));

            Intent liveEventIntent = new Intent(context, UserMissionListActivity.class);
            liveEventIntent.setData(uri);

            return liveEventIntent;
        } else {
            Uri uri = Uri.parse(extras.getString("deep_link_uri"));
            Intent intent = new Intent(context, AuthenticationActivity.class);
            intent.setData(uri);
            return intent;
        }
    }

    @DeepLink({"goplay://performer-profile", "https://media.example/profile/{username}", "https://media.example/p/{username}", "https://{subdomain}.media.example/profile/{username}", "https://{subdomain}.media.example/p/{username}"})
    public static final Intent handleProfile(Context context, Bundle extras) {
        Uri uri;
        Intent streamerIntent;
        if (INSTANCE.isMaintenanceLive()) {
            uri = Uri.parse("goplay://explore");
            streamerIntent = new Intent();
            streamerIntent.setData(uri);
        } else {
            uri = Uri.parse(extras.getString("deep_link_uri"));
            streamerIntent = new Intent(context, StreamerProfileActivity.class);
            streamerIntent.putExtra("username", extras.getString("username"));
            streamerIntent.setData(uri);
        }

        return streamerIntent;
    }

    /**
     * Parses the config value for "maintenance_live_android" into MaintenanceLiveResponse and
     * returns its status. The JSON literal passed alongside the key has status false, so
     * maintenance reads as off unless the stored value says otherwise.
     */
    private final boolean isMaintenanceLive() {
        GoPlay app = GoPlay.instance;
        String maintenanceLive = StringFormats.getConfigValue("maintenance_live_android", "{\"status\": false, \"title_en\": \"We will be back soon!\", \"body_en\": \"Opps we're performing some maintenance at the moment. We will back soon.\", \"title_id\": \"Kita segera kembali!\", \"body_id\": \"Opps kita sedang mengadakan pemeliharaan berkala saat ini. Kita akan segera kembali.\"}");

        LogHub
                .debug(TitleExtractor
                        .concat("maintenance JSON deeplink handled ", maintenanceLive, ""));
        return GsonInstrumentation.fromJson(new Gson(), maintenanceLive, MaintenanceLiveResponse.class).getStatus();
    }

    /**
     * Both arguments must be non-null; the destination is a navigation graph id, and the bundle is
     * passed through as its arguments.
     */
    public static final void navigate(NavController navController, int destinationId, Bundle bundle) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        LogHub.verbose("Navigate to -> " + destinationId);
        navController.navigate(destinationId, bundle);
    }

    public static final Intent obtainGoPlayLiveEventIntent(String deeplink) {
        Intrinsics.checkNotNullParameter(deeplink, "deeplink");
        Uri uri = Uri.parse(deeplink);
        return Intrinsics.areEqual(uri.getScheme(), "goplay")
                && (Intrinsics.areEqual(uri.getHost(), "live-home") || Intrinsics.areEqual(uri.getHost(), "loket-live"))
                ? new Intent("android.intent.action.VIEW", uri) : null;
    }

    /**
     * Hands the parsed URI to the navigation graph, which resolves it against its own deep link
     * destinations instead of this class's registry.
     */
    public static final void navigate(NavController navController, String deeplink) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(deeplink, "deeplink");
        String deepLinkToNavigate = StringUtils.replaceText(deeplink, "goplay", "goplay", false);
        Uri uri = Uri.parse(deepLinkToNavigate);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(deepLinkToNavigate)");
        navController.navigate(uri);
    }

    /**
     * Copies every extra onto the VIEW intent before setting its data. A null context skips the
     * launch.
     */
    public static final void fireDeeplinkCTA(Context context, String deeplink, Bundle extras) {
        Intrinsics.checkNotNullParameter(extras, "extras");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.putExtras(extras);
        intent.setData(Uri.parse(deeplink));
        if (context != null) {
            context.startActivity(intent);
        }

    }
}
