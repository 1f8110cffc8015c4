/*
 * Bridges the app's video screens and a Google Cast session. It mirrors the cast state into a
 * LiveData-style holder, and it attaches a GoPlayCastClientListener as the progress listener of
 * the remote media client whenever a session starts or resumes. The listener is detached when the
 * session ends or the owning lifecycle is destroyed. The owner's lifecycle drives registration:
 * session and cast-state callbacks are added on resume and dropped on pause. startCastVideo looks
 * a video up through a Brightcove Catalog and passes the result on through observers. When a
 * session ends, an analytics event is sent with the device model and video uid.
 */
package com.telvazo.android.presentation.video.cast.controller;

import app.support.CastVideoListener;
import app.support.ForwardingObserver;
import androidx.lifecycle.LifecycleOwner;
import app.support.LogHub;
import app.support.MiscAnalyticsEvent;
import app.support.MutableLiveValue;
import kotlin.jvm.internal.Intrinsics;
import app.support.SettingsStore;
import app.support.SharedPrefsUtils;
import app.support.WatchReportRepo;
import support.WatchVideoUidObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.brightcove.cast.GoogleCastComponent;
import com.brightcove.player.edge.Catalog;
import com.brightcove.player.event.EventEmitterImpl;
import com.brightcove.player.model.Video;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.telvazo.android.GoPlay;
import com.telvazo.android.common.base.GoPlayBaseActivity;
import com.telvazo.android.data.models.video.WatchDetail;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;

public final class GoPlayCastPlayerController implements CastStateListener, SessionManagerListener, LifecycleObserver {
    public static final int castProgressInterval;
    /**
     * Captured in onSessionEnding, so it is still available when onSessionEnded builds the
     * analytics event; it stays null if the session or device was null.
     */
    public String castDeviceModelName;
    /**
     * Receives remote progress callbacks. It also gets this controller's view model, lifecycle
     * owner and remote media client.
     */
    public GoPlayCastClientListener castClientListener;
    public final CastContext castContext;
    /**
     * Latest CastState value. It is seeded in the constructor, then refreshed on every state
     * change and on each resume.
     */
    public MutableLiveValue<Integer> _castStateLiveData;
    public String castTitle;
    public final Catalog catalog;
    /**
     * Uid of the video last passed to startCastVideo, also stored in preferences under
     * cast_video_uid; it goes into the session-end analytics event.
     */
    public String currentVideoUid;
    public final EventEmitterImpl eventEmitter;
    public GoogleCastComponent googleCastComponent;
    public LifecycleOwner lifecycleOwner;
    public MediaMetadata mediaMetadata;
    public OfflineAssetViewModel offlineAssetViewModel;
    public Video currentVideo;
    public final SharedPrefsUtils sharedPrefsUtils;
    public final ForwardingObserver sessionListener;
    public int savedPosition;
    public WatchReportRepo watchHistoryRepo;
    public LiveData<WatchDetail> watchDetailLiveData;
    /**
     * Client of the current session, set on start and resume and refreshed while ending; here it
     * is used only to add and remove the progress listener.
     */
    public RemoteMediaClient remoteMediaClient;

    // Interval in ms for remote progress updates, 30000 unless the preferences say otherwise.
    static {
        int interval;
        // Read once when the class loads, so a changed preference only takes effect in a new
        // process; if the preferences store is null, the default applies.
        SettingsStore preferences = GoPlay.Companion.getAppInstance().getPreferences();
        if (preferences != null) {
            interval = preferences.getInt("cast_progress_interval", 30000);
        } else {
            interval = 30000;
        }
        castProgressInterval = interval;
    }

    public GoPlayCastPlayerController(WatchReportRepo watchHistoryRepo, GoPlayBaseActivity viewLifecycleOwner, GoPlayCastClientListener goPlayCastClientListener, OfflineAssetViewModel offlineAssetViewModel, SharedPrefsUtils sharedPrefsUtils) {
        Intrinsics.checkNotNullParameter(watchHistoryRepo, "watchHistoryRepo");
        Intrinsics.checkNotNullParameter(viewLifecycleOwner, "viewLifecycleOwner");
        Intrinsics.checkNotNullParameter(goPlayCastClientListener, "goPlayCastClientListener");
        Intrinsics.checkNotNullParameter(offlineAssetViewModel, "offlineAssetViewModel");
        Intrinsics.checkNotNullParameter(sharedPrefsUtils, "sharedPrefsUtils");
        this.watchHistoryRepo = watchHistoryRepo;
        this.lifecycleOwner = viewLifecycleOwner;
        this.castClientListener = goPlayCastClientListener;
        this.offlineAssetViewModel = offlineAssetViewModel;
        this.sharedPrefsUtils = sharedPrefsUtils;
        this.sessionListener = new ForwardingObserver(this, 0);
        CastContext sharedInstance = CastContext.getSharedInstance(GoPlay.Companion.getAppInstance());
        Intrinsics.checkNotNullExpressionValue(sharedInstance, "getSharedInstance(GoPlay.appInstance)");
        this.castContext = sharedInstance;
        EventEmitterImpl eventEmitterImpl = new EventEmitterImpl();
        this.eventEmitter = eventEmitterImpl;
        // Registering as an observer makes resume, pause and destroy drive listener registration;
        // if the owner is already resumed, the lifecycle replays the missed events up to its
        // current state.
        this.lifecycleOwner.getLifecycle().addObserver(this);
        this._castStateLiveData = new MutableLiveValue<>();
        // Seeding with the current state gives observers a value before the first state callback
        // arrives.
        this._castStateLiveData.setValue(Integer.valueOf(this.castContext.getCastState()));
        Catalog.Builder builder = new Catalog.Builder(eventEmitterImpl, "YOUR_ACCOUNT_ID");
        builder.setPolicy("YOUR_POLICY_KEY");
        Catalog build = builder.build();
        Intrinsics.checkNotNullExpressionValue(build, "catalogBuilder.build()");
        this.catalog = build;
        // Default cast component; startCastVideo replaces it when a non-null one is passed.
        this.googleCastComponent = new GoogleCastComponent(this.eventEmitter, GoPlay.Companion.getAppInstance());
        GoPlayCastClientListener goPlayCastClientListener2 = this.castClientListener;
        OfflineAssetViewModel offlineAssetViewModel2 = this.offlineAssetViewModel;
        // The client listener is given the same offline-asset view model and lifecycle owner as
        // this controller, so both work against the same screen.
        goPlayCastClientListener2.getClass();
        Intrinsics.checkNotNullParameter(offlineAssetViewModel2, "<set-?>");
        goPlayCastClientListener2.offlineAssetViewModel = offlineAssetViewModel2;
        GoPlayCastClientListener goPlayCastClientListener3 = this.castClientListener;
        LifecycleOwner lifecycleOwner2 = this.lifecycleOwner;
        goPlayCastClientListener3.getClass();
        Intrinsics.checkNotNullParameter(lifecycleOwner2, "<set-?>");
        goPlayCastClientListener3.lifecycleOwner = lifecycleOwner2;
    }

    public final void startCastVideo(String videoID, String videoUID, MediaMetadata mediaMetadata, GoogleCastComponent googleCastComponent, String castTitle) {
        Intrinsics.checkNotNullParameter(videoID, "videoID");
        Intrinsics.checkNotNullParameter(videoUID, "videoUID");
        // The uid is persisted before the lookup starts, so it is stored even if the catalog
        // request never answers.
        this.sharedPrefsUtils.putString("cast_video_uid", videoUID);
        this.currentVideoUid = videoUID;
        // Metadata, like the cast component below, is only replaced when a non-null value is
        // given, so a null keeps the earlier value; the title is always overwritten, even with
        // null.
        if (mediaMetadata != null) {
            this.mediaMetadata = mediaMetadata;
        }
        this.castTitle = castTitle;
        if (googleCastComponent != null) {
            this.googleCastComponent = googleCastComponent;
        }
        LogHub.verbose("castVideoById");
        // A fresh holder per call: CastVideoListener posts the catalog result into it, and
        // WatchVideoUidObserver, bound to the owner's lifecycle and this call's videoUID, handles
        // what arrives.
        MutableLiveValue mutableLiveValue = new MutableLiveValue();
        this.catalog.findVideoByID(videoID, new CastVideoListener(this, mutableLiveValue));
        mutableLiveValue.observe(this.lifecycleOwner, new WatchVideoUidObserver(this, videoUID));
    }

    @Override
    public final void onCastStateChanged(int castState) {
        StringBuilder sb = new StringBuilder();
        sb.append("onCastStateChanged: ");
        sb.append(CastState.toString(castState));
        LogHub.verbose(sb.toString());
        // The holder is set in the constructor; the uninitialized-property exception fires only if
        // the public field has been nulled since.
        MutableLiveValue<Integer> mutableLiveValue = this._castStateLiveData;
        if (mutableLiveValue != null) {
            mutableLiveValue.setValue(Integer.valueOf(castState));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("_castStateLiveData");
            throw null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onLifecycleComponentDestroy() {
        LogHub.verbose("onLifecycleComponentDestroy");
        // The client is still null if no session has started, resumed or begun ending, and then
        // there is nothing to remove.
        RemoteMediaClient remoteMediaClient2 = this.remoteMediaClient;
        if (remoteMediaClient2 != null) {
            remoteMediaClient2.removeProgressListener(this.castClientListener);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onLifecycleComponentPause() {
        LogHub.verbose("onLifecycleComponentPause");
        // Pausing drops both session and cast-state callbacks, so changes that happen in the
        // background are missed; resume re-reads the cast state to catch up.
        CastContext castContext2 = this.castContext;
        castContext2.getSessionManager().removeSessionManagerListener(this, CastSession.class);
        castContext2.removeCastStateListener(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onLifecycleComponentResume() {
        LogHub.verbose("onLifecycleComponentResume");
        CastContext castContext2 = this.castContext;
        castContext2.getSessionManager().addSessionManagerListener(this, CastSession.class);
        castContext2.addCastStateListener(this);
        MutableLiveValue<Integer> mutableLiveValue = this._castStateLiveData;
        if (mutableLiveValue != null) {
            mutableLiveValue.setValue(Integer.valueOf(castContext2.getCastState()));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("_castStateLiveData");
            throw null;
        }
    }

    @Override
    public final void onSessionEnded(Session session, int error) {
        CastSession castSession = (CastSession) session;
        LogHub.verbose("onSessionEnded");
        // The listener is removed from the client stored earlier, at start, at resume or while
        // ending.
        RemoteMediaClient remoteMediaClient2 = this.remoteMediaClient;
        if (remoteMediaClient2 != null) {
            remoteMediaClient2.removeProgressListener(this.castClientListener);
        }
        String modelName = this.castDeviceModelName;
        String videoUid = this.currentVideoUid;
        // A null model name or video uid is sent as an empty string.
        GoPlay.Companion.getAppInstance().trackEvent(new MiscAnalyticsEvent(modelName == null ? "" : modelName, videoUid != null ? videoUid : "", 1));
    }

    @Override
    public final void onSessionEnding(Session session) {
        CastSession castSession = (CastSession) session;
        LogHub.verbose("onSessionEnding");
        CastDevice castDevice;
        this.castDeviceModelName = (castSession == null || (castDevice = castSession.getCastDevice()) == null) ? null : castDevice.getModelName();
        RemoteMediaClient remoteMediaClient2;
        // The stored client is only replaced when the ending session still has one; otherwise the
        // previous client is kept for removal in onSessionEnded.
        if (!(castSession == null || (remoteMediaClient2 = castSession.getRemoteMediaClient()) == null)) {
            this.remoteMediaClient = remoteMediaClient2;
        }
    }

    @Override
    public final void onSessionResumeFailed(Session session, int error) {
        CastSession castSession = (CastSession) session;
        LogHub.verbose("onSessionResumeFailed");
    }

    @Override
    public final void onSessionResumed(Session session, boolean wasSuspended) {
        CastSession castSession = (CastSession) session;
        StringBuilder sb = new StringBuilder();
        sb.append("onSessionResumed ");
        sb.append(this.lifecycleOwner);
        sb.append(' ');
        sb.append(castProgressInterval);
        LogHub.verbose(sb.toString());
        // A session with no remote media client fails checkNotNull with a NullPointerException.
        RemoteMediaClient remoteMediaClient2 = castSession == null ? null : castSession.getRemoteMediaClient();
        Intrinsics.checkNotNull(remoteMediaClient2);
        this.remoteMediaClient = remoteMediaClient2;
        // The listener shares the same client, then progress updates are requested every
        // castProgressInterval ms, which is 30000 by default.
        this.castClientListener.remoteMediaClient = remoteMediaClient2;
        remoteMediaClient2.addProgressListener(this.castClientListener, (long) castProgressInterval);
    }

    @Override
    public final void onSessionResuming(Session session, String str) {
        CastSession castSession = (CastSession) session;
        LogHub.verbose("onSessionResuming");
    }

    @Override
    public final void onSessionStartFailed(Session session, int error) {
        CastSession castSession = (CastSession) session;
        LogHub.verbose("onSessionStartFailed");
    }

    @Override
    public final void onSessionStarted(Session session, String str) {
        CastSession castSession = (CastSession) session;
        StringBuilder sb = new StringBuilder();
        sb.append("onSessionStarted: ");
        sb.append(this.lifecycleOwner);
        sb.append(' ');
        sb.append(castProgressInterval);
        LogHub.verbose(sb.toString());
        // Same attachment as in onSessionResumed, so a started session without a media client also
        // throws here.
        RemoteMediaClient remoteMediaClient2 = castSession == null ? null : castSession.getRemoteMediaClient();
        Intrinsics.checkNotNull(remoteMediaClient2);
        this.remoteMediaClient = remoteMediaClient2;
        this.castClientListener.remoteMediaClient = remoteMediaClient2;
        remoteMediaClient2.addProgressListener(this.castClientListener, (long) castProgressInterval);
    }

    @Override
    public final void onSessionStarting(Session session) {
        CastSession castSession = (CastSession) session;
        LogHub.verbose("onSessionStarting");
    }

    @Override
    public final void onSessionSuspended(Session session, int reason) {
        CastSession castSession = (CastSession) session;
        // Suspension keeps the progress listener attached; it is removed only on session end or
        // lifecycle destroy.
        LogHub.verbose("onSessionSuspended");
    }
}
