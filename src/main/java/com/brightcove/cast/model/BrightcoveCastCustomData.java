/*
 * Builds the JSON custom data that goes with a cast request for a Video. The Builder collects
 * account id, policy key, authorization token, analytics ids, ad config, player URL and
 * watermarking token, and build copies them into an immutable-looking instance. getCustomData
 * sends catalog parameters when the video has an id and either a policy key or a token exists.
 * Otherwise it sends a Widevine license URL under keySystems. It serializes a CastVideo with Gson,
 * appends playerUrl when set, and replaces the stored tracks on every call.
 */
package com.brightcove.cast.model;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.brightcove.player.model.Video;
import com.brightcove.player.util.Objects;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class BrightcoveCastCustomData implements CustomData {
    private static final String JSON_KEY_KEY_SYSTEMS = "keySystems";
    private static final String JSON_KEY_LICENSE_URL = "license_url";
    private static final String JSON_PLAYER_URL = "playerUrl";
    private static final String JSON_WATERMARKING_TOKEN = "watermarkingToken";
    private static final String TAG = "BrightcoveCastCustomData";
    private String mAccountId;
    private String mAdConfigId;
    private String mApplicationId;
    private String mBrightcoveAuthorizationToken;
    private Context mContext;
    private String mPolicyKey;
    private Map<String, String> mTracks;
    private String mUserId;
    private String playerUrl;
    private String watermarkingToken;
    /**
     * serializeNulls makes unset CastVideo fields appear as JSON null instead of being dropped
     * from the output.
     */
    private static final Gson GSON_PARSER = new GsonBuilder().serializeNulls().create();

    public static class Builder {
        private String accountId;
        private String adConfigId;
        private String applicationId;
        private String brightcoveAuthorizationToken;
        private Context context;
        private String playerUrl;
        private String policyKey;
        private Map<String, String> selectedTextAndAudioLanguages;
        private String userId;
        private String watermarkingToken;

        public Builder(Context context) {
            Objects.requireNonNull(context, "Context cannot be null");
            // Keeps the application context rather than the one passed in, so the stored Context
            // is not tied to an Activity's lifetime.
            this.context = context.getApplicationContext();
        }

        /**
         * Copies every field from an existing instance, so a caller can change a few values and
         * build again. The tracks map is the same object, not a copy.
         */
        public Builder(BrightcoveCastCustomData customData) {
            this.context = customData.getContext();
            this.accountId = customData.getAccountId();
            this.policyKey = customData.getPolicyKey();
            this.userId = customData.getUserId();
            this.applicationId = customData.getApplicationId();
            this.brightcoveAuthorizationToken = customData.getBrightcoveAuthorizationToken();
            this.selectedTextAndAudioLanguages = customData.getTracks();
            this.adConfigId = customData.getAdConfigId();
            this.playerUrl = customData.getPlayerUrl();
            this.watermarkingToken = customData.getWatermarkingToken();
        }

        public BrightcoveCastCustomData build() {
            return new BrightcoveCastCustomData(this);
        }

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setAdConfigId(String adConfigId) {
            this.adConfigId = adConfigId;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setBrightcoveAuthorizationToken(String token) {
            this.brightcoveAuthorizationToken = token;
            return this;
        }

        public Builder setPlayerUrl(String playerUrl) {
            this.playerUrl = playerUrl;
            return this;
        }

        public Builder setPolicyKey(String policyKey) {
            this.policyKey = policyKey;
            return this;
        }

        public Builder setSelectedTextAndAudioLanguages(Map<String, String> selectedTextAndAudioLanguages) {
            this.selectedTextAndAudioLanguages = selectedTextAndAudioLanguages;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setWatermarkingToken(String watermarkingToken) {
            this.watermarkingToken = watermarkingToken;
            return this;
        }
    }

    private BrightcoveCastCustomData(Builder builder) {
        this.mContext = builder.context;
        this.mAccountId = builder.accountId;
        this.mPolicyKey = builder.policyKey;
        this.mUserId = builder.userId;
        this.mApplicationId = builder.applicationId;
        this.mBrightcoveAuthorizationToken = builder.brightcoveAuthorizationToken;
        this.mAdConfigId = builder.adConfigId;
        this.mTracks = builder.selectedTextAndAudioLanguages;
        this.playerUrl = builder.playerUrl;
        this.watermarkingToken = builder.watermarkingToken;
    }

    public JSONObject buildDrmCallbackUrlJson(Video video) {
        // Only a non-empty String under defaultUrl is used. The result has the shape
        // {"com.widevine.alpha": {"license_url": url}}.
        Object drmUrl = video.getProperties().get("defaultUrl");
        if ((drmUrl instanceof String) && !TextUtils.isEmpty((String) drmUrl)) {
            try {
                JSONObject licenseUrlObject = new JSONObject();
                licenseUrlObject.putOpt(JSON_KEY_LICENSE_URL, drmUrl);
                JSONObject drmCallbackUrlJson = new JSONObject();
                try {
                    drmCallbackUrlJson.putOpt("com.widevine.alpha", licenseUrlObject);
                    return drmCallbackUrlJson;
                } catch (JSONException e) {
                    // If adding the key system fails, the object is still returned, possibly
                    // empty, rather than null.
                    return drmCallbackUrlJson;
                }
            } catch (JSONException e) {
            }
        }
        // Reached when defaultUrl is missing, empty or not a String, or when building the inner
        // object throws.
        return null;
    }

    public String getAccountId() {
        return this.mAccountId;
    }

    public String getAdConfigId() {
        return this.mAdConfigId;
    }

    public String getApplicationId() {
        return this.mApplicationId;
    }

    public String getBrightcoveAuthorizationToken() {
        return this.mBrightcoveAuthorizationToken;
    }

    @Override
    public JSONObject getCustomData(Video video) throws JSONException {
        JSONObject drmCallbackUrlObject;
        CatalogParams catalogParams;
        // Without catalog credentials the license URL is sent directly as a key system.
        if (TextUtils.isEmpty(video.getId()) || (TextUtils.isEmpty(getPolicyKey()) && TextUtils.isEmpty(getBrightcoveAuthorizationToken()))) {
            drmCallbackUrlObject = buildDrmCallbackUrlJson(video);
            catalogParams = null;
        } else if (!TextUtils.isEmpty(getWatermarkingToken())) {
            catalogParams = new CatalogParams(getPolicyKey(), video.getId(), CatalogParams.AssetType.VIDEO, getBrightcoveAuthorizationToken(), getAdConfigId(), getWatermarkingToken());
            drmCallbackUrlObject = null;
        } else {
            catalogParams = new CatalogParams(getPolicyKey(), video.getId(), CatalogParams.AssetType.VIDEO, getBrightcoveAuthorizationToken(), getAdConfigId());
            drmCallbackUrlObject = null;
        }
        String userId = getUserId();
        if (userId == null) {
            // Falls back to the device's ANDROID_ID only when the user id is null; an empty string
            // is kept as given.
            userId = Settings.Secure.getString(this.mContext.getContentResolver(), "android_id");
        }
        AnalyticsParams analyticsParams = new AnalyticsParams(userId, getApplicationId());
        HashMap<String, String> tracks = new HashMap<>();
        // Track labels are cast to String, so a non-String value here throws ClassCastException.
        // When neither key is present, the map stays empty rather than null.
        if (video.getProperties().containsKey("selectedTextTrackLabel")) {
            tracks.put("text", (String) video.getProperties().get("selectedTextTrackLabel"));
        }
        if (video.getProperties().containsKey("selectedAudioTrack")) {
            tracks.put("audio", (String) video.getProperties().get("selectedAudioTrack"));
        }
        // Overwrites any tracks set through the builder, so getTracks returns the tracks derived
        // from the last video passed here.
        this.mTracks = tracks;
        CastVideo castVideo = catalogParams != null ? new CastVideo(getAccountId(), catalogParams, analyticsParams, getTracks()) : new CastVideo(getAccountId(), null, analyticsParams, getTracks());
        // Gson output is parsed back into a JSONObject so that keySystems and playerUrl can be
        // added as extra keys.
        JSONObject customDataJson = new JSONObject(!(GSON_PARSER instanceof Gson) ? GSON_PARSER.toJson(castVideo) : GsonInstrumentation.toJson(GSON_PARSER, castVideo));
        // Non-null only in the no-credentials branch, and only when buildDrmCallbackUrlJson found
        // a usable license URL.
        if (drmCallbackUrlObject != null) {
            customDataJson.putOpt(JSON_KEY_KEY_SYSTEMS, drmCallbackUrlObject);
        }
        if (!TextUtils.isEmpty(getPlayerUrl())) {
            // playerUrl is omitted when null or empty.
            customDataJson.putOpt(JSON_PLAYER_URL, getPlayerUrl());
        }
        return customDataJson;
    }

    public Context getContext() {
        return this.mContext;
    }

    public String getPlayerUrl() {
        return this.playerUrl;
    }

    public String getPolicyKey() {
        return this.mPolicyKey;
    }

    public Map<String, String> getTracks() {
        return this.mTracks;
    }

    public String getUserId() {
        return this.mUserId;
    }

    public String getWatermarkingToken() {
        return this.watermarkingToken;
    }
}
