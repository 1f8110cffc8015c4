/*
 * A bound service that sends one HLS stream to a Cast receiver through ExoPlayer's CastPlayer.
 * onCreate builds the player on the shared CastContext. onBind reads the stream URL, title and
 * poster from the binding intent, stores the title and poster, loads the item and returns a
 * LocalBinder, so the client can reach the service, for instance to switch URLs when the CDN
 * changes. Unbinding, task removal, a null start intent or an unavailable cast session each lead
 * to stopSelf. Teardown releases the player and ends any current cast session.
 */
package com.telvazo.live.legacy.service;

import app.support.Intrinsics;
import app.support.LogHub;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.common.images.WebImage;

public final class CastService extends Service {
    private static final String CAST_CHANNEL_ID = "CAST_NOTIFICATION_CHANNEL_ID";
    private static final int CAST_NOTIFICATION_ID = 105;
    public static final String KEY_POSTER_URL = "KEY_POSTER_URL";
    public static final String KEY_STREAM_TITLE = "KEY_STREAM_TITLE";
    public static final String KEY_STREAM_URL = "KEY_STREAM_URL";
    public static final Companion Companion = new Companion();
    /**
     * Set in onCreate. Every read checks it and throws the uninitialized-property exception if
     * onCreate has not run.
     */
    private CastContext castContext;
    /**
     * Becomes null after deinit, and buildAndPlayItemCore then skips loading.
     */
    public CastPlayer castPlayer;
    private Context context;
    /**
     * Holds the most recently built queue item and is replaced on every load.
     */
    private MediaQueueItem mediaQueueItem;
    private PlayerNotificationManager playerNotificationManager;
    /**
     * The title and poster are read by buildAndPlayItemCore, so they must be assigned before it
     * runs.
     */
    private String streamPosterUrl = "";
    private String streamTitle = "";

    /**
     * Builds an M3U8 media item from the given URL plus the stored title and poster, then loads it
     * into the player from position 0. If the player has been released, nothing is loaded, but
     * mediaQueueItem is still replaced.
     */
    private final void buildAndPlayItemCore(String streamUrl) {
        LogHub.debug(Intrinsics.stringPlus("build and play item core ", streamUrl));
        MediaMetadata mediaMetadata = new MediaMetadata(2);
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, this.streamTitle);
        mediaMetadata.addImage(new WebImage(Uri.parse(this.streamPosterUrl)));
        mediaMetadata.addImage(new WebImage(Uri.parse(this.streamPosterUrl)));
        MediaInfo mediaInfoBuild = new MediaInfo.Builder(streamUrl).setContentType(MimeTypes.APPLICATION_M3U8).setStreamType(2).setMetadata(mediaMetadata).build();
        Intrinsics.checkNotNullExpressionValue(mediaInfoBuild, "Builder(streamUrl)\n     \u2026ta(movieMetadata).build()");
        MediaQueueItem mediaQueueItemBuild = new MediaQueueItem.Builder(mediaInfoBuild).build();
        this.mediaQueueItem = mediaQueueItemBuild;
        CastPlayer castPlayer = this.castPlayer;
        if (castPlayer != null) {
            Intrinsics.checkNotNull(mediaQueueItemBuild);
            castPlayer.loadItem(mediaQueueItemBuild, 0L);
        }
    }

    /**
     * Can run more than once, for example onUnbind followed by onDestroy. The second time,
     * castPlayer is already null so release is skipped, and the session is ended only if one is
     * still current.
     */
    private final void deinit() {
        CastPlayer castPlayer = this.castPlayer;
        if (castPlayer != null) {
            castPlayer.release();
        }
        this.castPlayer = null;
        CastContext castContext = this.castContext;
        if (castContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("castContext");
            throw null;
        }
        if (castContext.getSessionManager().getCurrentCastSession() != null) {
            CastContext castContext2 = this.castContext;
            if (castContext2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("castContext");
                throw null;
            }
            // Passing true also asks the receiver to stop casting, instead of only disconnecting
            // this sender.
            castContext2.getSessionManager().endCurrentSession(true);
        }
    }

    private final void deinitAndStopSelf() {
        deinit();
        stopSelf();
    }

    /**
     * Joins the resource's package, type and entry names into an android.resource URI, so a
     * drawable entry named logo yields the parts package, drawable and logo. An unknown id makes
     * the Resources lookups throw NotFoundException.
     */
    private final Uri getUriToResource(Context context, int resId) throws Resources.NotFoundException {
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        Uri uri = Uri.parse("android.resource://" + resources.getResourcePackageName(resId) + "/" + resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId));
        Intrinsics.checkNotNullExpressionValue(uri, "parse(ContentResolver.SC\u2026ResourceEntryName(resId))");
        return uri;
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        // A null intent skips the load and only returns the binder.
        if (intent != null) {
            String stringExtra = intent.getStringExtra(KEY_STREAM_URL);
            if (stringExtra == null) {
                stringExtra = "";
            }
            String stringExtra2 = intent.getStringExtra(KEY_STREAM_TITLE);
            if (stringExtra2 == null) {
                stringExtra2 = "";
            }
            String stringExtra3 = intent.getStringExtra(KEY_POSTER_URL);
            if (stringExtra3 == null) {
                stringExtra3 = "";
            }
            // The fields are stored before the load because buildAndPlayItemCore reads them.
            // Missing extras become empty strings, so each bind overwrites any earlier title and
            // poster.
            this.streamPosterUrl = stringExtra3;
            this.streamTitle = stringExtra2;
            buildAndPlayItemCore(stringExtra);
        }
        return new LocalBinder();
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        this.context = this;
        CastContext castContextSharedInstance = CastContext.getSharedInstance(this);
        Intrinsics.checkNotNullExpressionValue(castContextSharedInstance, "getSharedInstance(this)");
        this.castContext = castContextSharedInstance;
        Object permanentAvailableCommands = CastPlayer.PERMANENT_AVAILABLE_COMMANDS;
        CastContext castContext = this.castContext;
        if (castContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("castContext");
            throw null;
        }
        CastPlayer castPlayer = new CastPlayer(castContext);
        // Only the unavailable callback acts: when the cast session goes away, the service calls
        // stopSelf.
        castPlayer.setSessionAvailabilityListener(new SessionAvailabilityListener() {
            @Override // com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
            public void onCastSessionAvailable() {
            }

            @Override // com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
            public void onCastSessionUnavailable() {
                LogHub.debug("CastSession unavailable stop self");
                CastService.this.stopSelf();
            }
        });
        this.castPlayer = castPlayer;
    }

    @Override // android.app.Service
    public void onDestroy() {
        deinit();
        super.onDestroy();
    }

    @Override // android.app.Service
    public void onTaskRemoved(Intent intent) {
        LogHub.debug("livestream cast task removed");
        deinitAndStopSelf();
    }

    @Override // android.app.Service
    public boolean onUnbind(Intent intent) {
        LogHub.debug("livestream cast on unbind");
        // Teardown happens before the superclass call, and the return value is whatever the base
        // Service gives.
        deinitAndStopSelf();
        return super.onUnbind(intent);
    }

    /**
     * Reloads with the new URL but keeps the title and poster from the last bind, starting again
     * at position 0.
     */
    public final void onCDNSwitchURLChanged(String newUrl) {
        Intrinsics.checkNotNullParameter(newUrl, "newUrl");
        buildAndPlayItemCore(newUrl);
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent tears the service down. A non-null intent does nothing here, because
        // loading happens only in onBind and onCDNSwitchURLChanged.
        if (intent == null) {
            deinitAndStopSelf();
        }
        return 2;
    }

    public final class LocalBinder extends Binder {
        /**
         * Returns the outer service instance, so bound clients call methods such as
         * onCDNSwitchURLChanged on it directly.
         */
        public final CastService getService() {
            return CastService.this;
        }
    }

    public static final class Companion {
    }
}
