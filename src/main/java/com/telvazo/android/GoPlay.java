package com.telvazo.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.DelegatingWorkerFactory;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import app.support.AccessLevelProvider;
import app.support.AnalyticsComponentProvider;
import app.support.AnalyticsConfig;
import app.support.ApiHostOverride;
import app.support.AppComponent;
import app.support.AppScope;
import app.support.AppsFlyerConfigProvider;
import app.support.AuthSession;
import app.support.CompletionListener;
import app.support.EventRepository;
import app.support.EventSink;
import app.support.InjectorProvider;
import app.support.MutableLiveValue;
import app.support.Named3;
import app.support.ObjectProvider;
import app.support.ProfileStateMapper;
import app.support.RemoteConfigProvider;
import app.support.Resource;
import app.support.Resource2;
import app.support.ServiceComponent;
import app.support.SessionIdProvider;
import app.support.SettingsStore;
import app.support.SharedPrefsUtils;
import app.support.UserIdProvider;
import app.support.WorkerCreator;
import app.support.AnalyticsEvent;
import app.support.UnitValue;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telvazo.android.auth.common.NotificationTokenPublisher;
import com.telvazo.android.config.internal.remoteconfig.RemoteConfigImpl;
import com.telvazo.android.data.models.network.Status;
import com.telvazo.android.data.models.profile.EventDetails;
import com.telvazo.android.data.models.profile.ProfileChangeNameRequest;
import com.telvazo.android.data.models.profile.ProfileModel;
import com.telvazo.android.data.models.profile.ProfileSuperModel;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.data.repo.profile.api.ProfileAPIService;
import com.telvazo.android.presentation.inAppPurchase.work.PurchaseHistorySyncWorker;
import com.telvazo.beacon.Beacon;
import com.telvazo.common.utils.AppSessionUtils;
import com.telvazo.common.utils.NetworkUtils;
import com.telvazo.profile.model.Profile;
import com.telvazo.profile.model.Subscription;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Application: builds the Dagger graph, and holds the remote-config settings, the stored
 * preferences, the signed-in profile and the analytics entry points that the screens reach
 * through GoPlay.instance.
 */
public class GoPlay extends DaggerApplication
        implements InjectorProvider, AnalyticsComponentProvider, RemoteConfigProvider, ObjectProvider,
        SessionIdProvider, AccessLevelProvider, UserIdProvider, Configuration.Provider, EventRepository {

    /** Set first thing in onCreate, before any screen can run. */
    public static GoPlay instance;
    public static Context appContext;

    /** Access level sent with each request; read from remote config at start. */
    public static String subscriptionAccessLevel = "BROWSE";

    /** A player error kept for the next screen to show; the screen clears it once shown. */
    public static Object pendingPlayError;

    /** True once the home screen did its one-time start work in this process. */
    public static boolean initialized;
    public static boolean appStartEventPublished;

    public AppComponent appComponent;
    public SettingsStore preferences;
    public SharedPrefsUtils sharedPrefsUtils;
    public NetworkUtils networkUtils;
    public AppSessionUtils appSessionUtils;
    public EventSink eventSink;
    public final Lazy<Beacon> beacon = LazyKt.lazy(() -> new Beacon(this));
    private AppScope analyticsComponent;

    /** Names of the genres the user picked, kept for the explore screens. */
    private List<String> tokenList = new ArrayList<>();

    /** The mapped live profile shared by the screens; observes the repo's profile once per source. */
    private MutableLiveValue<Object> currentEvent;
    private Object currentEventSource;

    public static GoPlay getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Profile toProfile(ProfileModel model) {
        com.telvazo.android.data.models.profile.Subscription s = model.getSubscription();
        Subscription subscription = s == null ? null : new Subscription(s.getSubscriptionStatus(),
                s.getSubscriptionValidity(), s.getSubscriptionValidityDisplay(), s.getAccessLevel());
        List<com.telvazo.profile.model.EventDetails> events = new ArrayList<>();
        for (EventDetails e : model.getEventDetails()) {
            events.add(new com.telvazo.profile.model.EventDetails(e.getEventId(), e.getVoucherId(), e.getBarcodeId(), e.getDate()));
        }
        return new Profile(model.getName(), model.getEmail(), model.getLocale(), model.getYob(), model.getPhone(),
                model.getCustomerId(), model.getUserId(), subscription, events);
    }

    @Override
    public void onCreate() {
        instance = this;
        appContext = this;
        sharedPrefsUtils = new SharedPrefsUtils(this);
        preferences = new RemoteConfigImpl(FirebaseRemoteConfig.getInstance());
        networkUtils = new NetworkUtils(this);
        appSessionUtils = new AppSessionUtils(this);
        subscriptionAccessLevel = preferences.getString("subscription_access_level", "BROWSE");
        AuthSession.eventRepository = this;
        // Glide fetches the images (posters, pictures) through OkHttp, with the API host setting as the API clients have it.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(new OkHttpClient.Builder().addInterceptor(new ApiHostOverride()).build()));
        // DaggerApplication.onCreate builds the graph through applicationInjector and injects this.
        super.onCreate();
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        AppComponent.Builder builder = new AppComponent.Builder();
        builder.eventSink = eventSink();
        builder.named = new AppName();
        builder.application = this;
        builder.flag = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        appComponent = (AppComponent) builder.create(this);
        return appComponent;
    }

    /** The app-wide analytics sink; the tracker of the analytics component. */
    public EventSink eventSink() {
        if (eventSink == null) {
            eventSink = ((ServiceComponent) analyticsComponent()).viewModelProvider.get();
            EventSink.setTracker(eventSink);
        }
        return eventSink;
    }

    @Override
    public AppScope analyticsComponent() {
        if (analyticsComponent == null) {
            AnalyticsConfig config = (AnalyticsConfig) AppsFlyerConfigProvider.INSTANCE.get();
            analyticsComponent = new ServiceComponent(this, this, this, this, config, preferences, beacon.getValue());
        }
        return analyticsComponent;
    }

    @Override
    public AppScope getSource() {
        return analyticsComponent();
    }

    @Override
    public SettingsStore getRemoteConfig() {
        return preferences;
    }

    public SettingsStore getPreferences() {
        return preferences;
    }

    public SharedPrefsUtils getSharedPrefsUtils() {
        return sharedPrefsUtils;
    }

    public NetworkUtils getNetworkUtils() {
        return networkUtils;
    }

    /** The signed-in profile, or null before one is loaded. */
    public Profile getProfile() {
        ProfileModel model = appComponent == null ? null : appComponent.profileRepo().profile;
        return model == null ? null : toProfile(model);
    }

    public String currentUserId() {
        return ProfileRepo.Companion.getUserId();
    }

    @Override
    public String getSessionId() {
        return appSessionUtils.getAppSessionId();
    }

    @Override
    public String accessLevel() {
        return subscriptionAccessLevel;
    }

    @Override
    public String customerId() {
        String id = ProfileRepo.customerId;
        return id == null ? "" : id;
    }

    @Override
    public String goplayUserId() {
        String id = currentUserId();
        return id == null ? "" : id;
    }

    public List<String> getTokenList() {
        return tokenList;
    }

    public void setTokenList(List<String> tokenList) {
        this.tokenList = tokenList == null ? Collections.emptyList() : tokenList;
    }

    public void trackEvent(AnalyticsEvent event) {
        eventSink().trackEvent(event);
    }

    /** Puts the access token into the beacon headers, with the current installation id as session. */
    public void setAccessToken(String accessToken) {
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(new CompletionListener(this, accessToken));
    }

    /** Sends the push token to the server for the given access token (empty when signed out). */
    public void registerFcmToken(String accessToken) {
        setAccessToken(accessToken);
        new NotificationTokenPublisher(this, appComponent.profileRepo(), sharedPrefsUtils).startPushRegistrationService();
    }

    /** Refreshes the beacon headers after a sign-in. */
    public void trackBeaconAppInit() {
        setAccessToken(sharedPrefsUtils.getString("accessToken", ""));
    }

    /** live: the stored profile as the live screens observe it (Loaded, then Updated from the server). */
    @Override
    public MutableLiveValue loadCurrentEvent() {
        // A sign-in replaces the repo's profile source, which then gets its own mapped value.
        if (currentEvent != null && currentEventSource == appComponent.profileRepo().profileResource) {
            return currentEvent;
        }
        MutableLiveValue<Object> result = new MutableLiveValue<>();
        ProfileStateMapper<Object, Object> mapper = new ProfileStateMapper<>(this);
        appComponent.profileRepo().profileResource.observeForever(value -> result.setValue(mapper.apply(value)));
        currentEvent = result;
        currentEventSource = appComponent.profileRepo().profileResource;
        return result;
    }

    /** live: saves the new account's name (the verify-account card): Idle, then Success or Failure. */
    @Override
    public MutableLiveValue loadEventByName(String name) {
        ProfileRepo repo = appComponent.profileRepo();
        MutableLiveValue<Object> result = new MutableLiveValue<>(com.telvazo.profile.model.Status.Idle.INSTANCE);
        String username = repo.profile == null || repo.profile.getUsername() == null ? "" : repo.profile.getUsername();
        repo.authorizedRetrofit.create(ProfileAPIService.class).updateName(new ProfileChangeNameRequest(username, name)).enqueue(new Callback<ProfileSuperModel>() {
            @Override
            public void onResponse(Call<ProfileSuperModel> call, Response<ProfileSuperModel> response) {
                result.postValue(response.isSuccessful() ? new com.telvazo.profile.model.Status.Success<>(UnitValue.instance)
                        : new com.telvazo.profile.model.Status.Failure(new java.io.IOException(response.code() + " - " + response.message())));
            }

            @Override
            public void onFailure(Call<ProfileSuperModel> call, Throwable t) {
                result.postValue(new com.telvazo.profile.model.Status.Failure(t));
            }
        });
        return result;
    }

    /** live: stores an event's ticket on the profile (the event-info header); the updated profile comes back as Updated. */
    @Override
    public MutableLiveValue loadEventDetails(com.telvazo.profile.model.EventDetails details) {
        ProfileRepo repo = appComponent.profileRepo();
        MutableLiveValue<Object> result = new MutableLiveValue<>();
        ProfileStateMapper<Object, Object> mapper = new ProfileStateMapper<>(this);
        String ticket = repo.getGson().toJson(new EventDetails(details.getEventId(), details.getVoucherId(), details.getBarcodeId(), details.getDate()));
        repo.authorizedRetrofit.create(ProfileAPIService.class).updateEventDetails(ticket).enqueue(new Callback<ProfileSuperModel>() {
            @Override
            public void onResponse(Call<ProfileSuperModel> call, Response<ProfileSuperModel> response) {
                result.postValue(mapper.apply(response.isSuccessful() && response.body() != null
                        ? new Resource<>(Status.SUCCESS, response.body().getData(), null)
                        : new Resource<>(Status.ERROR, null, new app.support.ApiError(response.code(), response.message(), null))));
            }

            @Override
            public void onFailure(Call<ProfileSuperModel> call, Throwable t) {
                result.postValue(new Resource2.Failed(t));
            }
        });
        return result;
    }

    /** Starts a sync of the stored purchases with the server; the id lets callers watch it. */
    public UUID syncPurchaseHistory() {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PurchaseHistorySyncWorker.class).build();
        WorkManager.getInstance(this).enqueue(request);
        return request.getId();
    }

    /** purchase: WorkManager starts on demand with this; the workers that need the graph come from its creators, the beacon's upload worker from the beacon. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        DelegatingWorkerFactory factory = new DelegatingWorkerFactory();
        factory.addFactory(new GraphWorkerFactory());
        factory.addFactory(beacon.getValue().getWorkerFactory());
        return new Configuration.Builder().setWorkerFactory(factory).build();
    }

    /** Builds a worker from the current graph's creator for its class; null lets WorkManager build any other worker itself. */
    static final class GraphWorkerFactory extends WorkerFactory {
        @Override
        public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
            javax.inject.Provider<?> creator = instance.appComponent.workerCreators.get(workerClassName);
            return creator == null ? null : ((WorkerCreator) creator.get()).createWorker(appContext, workerParameters);
        }
    }

    /** The application name handed to the graph. */
    static final class AppName implements Named3 {
        private String name = "GoPlay";

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void setName(String name) {
            this.name = name;
        }
    }

    public static final class AppHolder {
        public static GoPlay getInstance2() {
            return instance;
        }
    }

    public static final class Companion {
        public static GoPlay getAppInstance() {
            return instance;
        }
    }
}
