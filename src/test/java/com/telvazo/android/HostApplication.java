package com.telvazo.android;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.lifecycle.ViewModelProvider;

import app.support.PurchaseCache;
import app.support.TokenSyncScheduler;

import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.live.legacy.data.repository.ValidationSocketRepository;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The manifest's Application as Android starts it: the host attaches the manifest's content
 * providers (FirebaseInitProvider, FacebookInitProvider, ...) before Application.onCreate;
 * Robolectric does it after (robolectric/robolectric#8461), so this does that step first.
 * Each test's new Application stands for a new process, so the library static that keeps the
 * first Application (lifecycle's AndroidViewModelFactory, robolectric/robolectric#6251), the
 * remote-config stand-in's instance (a test's settings) and the
 * app's own database singleton (`GoPlayDB.instance`, else an earlier test's cached profile) are
 * cleared, as a new process has them; details: the clicks' debounce starts enabled (the last test's
 * looper dropped the message that enables it again, and no later single click landed).
 * purchase: the host also names the application's process after its package when the manifest
 * names none; Robolectric leaves it null, and WorkManager then runs no work in "a secondary process";
 * the token purchases the home screen has seen and the token sync's pending request are cleared too.
 */
public class HostApplication extends GoPlay {
    @Override
    public void onCreate() {
        getApplicationInfo().processName = getPackageName();
        try {
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
            factory.setAccessible(true);
            factory.set(null, null);
            Field settings = FirebaseRemoteConfig.class.getDeclaredField("instance");
            settings.setAccessible(true);
            settings.set(null, null);
            // details: a click's debounce (enabled again by a message of the last test's looper) starts enabled.
            Field clicks = com.obvaria.asphalt.utils.DebounceClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        GoPlayDB.instance = null;
        // purchase: the token purchases seen and the token sync's request, none in a new process.
        PurchaseCache.purchases = Collections.emptyList();
        TokenSyncScheduler.syncRequestId = null;
        // live: the validation socket and the listeners the last screens left on it, none in a new process.
        ValidationSocketRepository.webSocket = null;
        // and the last listener's work (its beats, and the 10 s reconnect its socket's failure scheduled when the last backend closed)
        if (ValidationSocketRepository.validationListener != null) ValidationSocketRepository.validationListener.cleanup();
        ValidationSocketRepository.validationListener = null;
        ValidationSocketRepository.accessGranted = false;
        ValidationSocketRepository.pendingGrantMessage = null;
        for (List<?> listeners : Arrays.asList(ValidationSocketRepository.eventStateListeners, ValidationSocketRepository.accessListeners,
                ValidationSocketRepository.joinChatListeners, ValidationSocketRepository.viewerNumberListeners,
                ValidationSocketRepository.connectivityListeners, ValidationSocketRepository.challengeListeners)) {
            listeners.clear();
        }
        // live: the RTC engine and the local stream's flags, none in a new process.
        io.agora.rtc2.RtcEngine.destroy();
        app.support.AgoraManager.rtcEngine = null;
        app.support.AgoraChannelController.audioPublishing = false;
        app.support.AgoraChannelController.channelActive = false;
        // home: the signed-in profile's ids, none in a new process.
        com.telvazo.android.data.repo.profile.ProfileRepo.customerId = null;
        com.telvazo.android.data.repo.profile.ProfileRepo.Companion.setUserId(null);
        // misc: Glide's instance, which keeps the last test's cache folder, none in a new process.
        Glide.tearDown();
        super.onCreate();
    }
}
