/*
 * Builds the provider graph in its constructor, then fills workerCreators with a creator per
 * worker class name and injectorFactories with a factory per screen class. Injection runs through
 * a few methods: injectActivity and injectFragment choose a path by runtime type and host
 * activity, injectScreen and injectDetailsScreen set the fields of the home, search, details and
 * player screens, and injectPurchaseScreen finishes with the purchase screens. View models come
 * from the ViewModelStore of an activity or a fragment, so screens that ask one activity's store
 * share its ProfileViewModel, OfflineAssetViewModel and SharedViewModel2. Builder checks the seeds
 * before the constructor runs.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.Gson;
import com.telvazo.android.GoPlay;
import com.telvazo.android.auth.common.SocialLoginUtil;
import com.telvazo.android.auth.di.AuthModule;
import com.telvazo.android.auth.di.AuthModule_ProvideAuthRepoFactory;
import com.telvazo.android.auth.di.AuthenticationActivityModule_ProvideAuthViewModelFactory;
import com.telvazo.android.auth.di.AuthenticationActivityModule_ProvideGoogleSignInClientFactory;
import com.telvazo.android.auth.di.AuthenticationActivityModule_ProvideSocialLoginUtilFactory;
import com.telvazo.android.auth.di.AuthenticationSignInFragmentModule;
import com.telvazo.android.auth.di.AuthenticationSignInFragmentModule_ProvideFacebookLoginCallbackManagerFactory;
import com.telvazo.android.auth.di.AuthenticationSignInFragmentModule_ProvideSocialAppleLoginManagerFactory;
import com.telvazo.android.auth.di.AuthenticationSignInFragmentModule_ProvideSocialFacebookLoginManagerFactory;
import com.telvazo.android.auth.di.AuthenticationSignInFragmentModule_ProvideSocialGoogleLoginManagerFactory;
import com.telvazo.android.auth.di.AuthenticationSignInFragmentModule_ProvideSocialLoginManagerFactory;
import com.telvazo.android.auth.di.SocialLoginModule;
import com.telvazo.android.auth.di.SocialLoginModule_ProvidesSocialLoginRepoFactory;
import com.telvazo.android.auth.di.SocialLoginModule_ProvidesSocialLoginServiceFactory;
import com.telvazo.android.auth.ui.AuthenticationActivity;
import com.telvazo.android.auth.ui.AuthenticationActivity_MembersInjector;
import com.telvazo.android.auth.ui.AuthenticationOnBoardingFragment;
import com.telvazo.android.auth.ui.AuthenticationOnBoardingFragment_MembersInjector;
import com.telvazo.android.auth.ui.AuthenticationSignInFragment;
import com.telvazo.android.auth.ui.AuthenticationSignInFragment_MembersInjector;
import com.telvazo.android.auth.ui.VerifyOtpPopupFragment;
import com.telvazo.android.auth.ui.VerifyOtpPopupFragment_MembersInjector;
import com.telvazo.android.auth.ui.mergeAccount.AuthenticationLinkingAccountFragment;
import com.telvazo.android.auth.ui.mergeAccount.AuthenticationLinkingAccountFragment_MembersInjector;
import com.telvazo.android.common.base.GoPlayBaseActivity;
import com.telvazo.android.data.authenticator.GoIdAuthenticator;
import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.data.repo.follow.ListFollowingRepo;
import com.telvazo.android.data.repo.newgateway.NewLoginGatewayRepo;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.data.repo.explore.api.ExploreService;
import com.telvazo.android.data.repo.explore.repo.ExploreRepository;
import com.telvazo.android.data.repo.mission.MissionRepository;
import com.telvazo.android.data.repo.mission.api.MissionAPIService;
import com.telvazo.android.data.repo.recommendationperformer.api.RecommendationPerformerService;
import com.telvazo.android.data.repo.remindme.api.RemindmeAPIService;
import com.telvazo.android.data.repo.remindme.repo.RemindMeRepository;
import com.telvazo.android.data.repo.search.api.SearchAPIService2;
import com.telvazo.android.data.repo.search.repo.SearchFragmentRepo2;
import com.telvazo.android.data.repo.search.repo.SearchRepo;
import com.telvazo.android.data.repo.token.TokenRepository;
import com.telvazo.android.presentation.foryou.FollowPerformersRecommendationFragment;
import com.telvazo.android.presentation.foryou.GenreRecommendationFragment;
import com.telvazo.android.presentation.goclub.activity.GoClubActivity;
import com.telvazo.android.data.repo.promo.PromoCodeRepository;
import com.telvazo.android.data.repo.promo.api.PromoAPIService;
import com.telvazo.android.presentation.inAppPurchase.activity.InAppPurchaseActivity;
import com.telvazo.android.presentation.inAppPurchase.fragment.PurchaseFragment;
import com.telvazo.android.presentation.inAppPurchase.fragment.ResultFragment;
import com.telvazo.android.presentation.manageSubscription.activity.ManageSubscriptionActivity;
import com.telvazo.android.presentation.mission.activity.UserMissionListActivity;
import com.telvazo.android.presentation.promoCode.activity.PromoCodeActivity;
import com.telvazo.android.presentation.promoCode.fragment.EnterPromoCodeFragment;
import com.telvazo.android.presentation.promoCode.fragment.ResultPromoCodeFragment;
import com.telvazo.android.presentation.promoCode.viewModel.PromoCodeViewModel;
import com.telvazo.android.presentation.token.activity.TokenActivity;
import com.telvazo.android.presentation.goclub.fragment.SplashFragment;
import com.telvazo.android.presentation.home.fragment.ExploreFragment;
import com.telvazo.android.presentation.home.fragment.ExploreTabFragment;
import com.telvazo.android.presentation.home.fragment.HomeProfileFragment2;
import com.telvazo.android.presentation.home.fragment.HomeSearchHostFragment;
import com.telvazo.android.presentation.home.fragment.HomeTabFragment2;
import com.telvazo.android.presentation.home.viewmodel.HomeViewModel;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastClientListener;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.repo.order.MobileOrderRepo;
import com.telvazo.android.data.repo.order.api.MobileOrderAPIService;
import com.telvazo.android.data.repo.play.PlayRepo;
import com.telvazo.android.presentation.home.viewmodel.ExploreFragmentViewModel;
import com.telvazo.android.presentation.home.viewmodel.ExploreTabViewModel;
import com.telvazo.android.presentation.home.viewmodel.ExploreViewModel;
import com.telvazo.android.presentation.search.fragment.SearchHistoryFragment;
import com.telvazo.android.presentation.search.fragment.SearchInitFragment;
import com.telvazo.android.presentation.search.fragment.SearchResultContainerFragment;
import com.telvazo.android.presentation.search.fragment.SearchResultTabFragment;
import com.telvazo.android.presentation.search.viewmodel.SearchViewModel;
import com.telvazo.android.presentation.auth.AuthViewModel;
import com.telvazo.android.presentation.foryou.GenreRecommendationViewModel;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.home.fragment.HomeFragment2;
import com.telvazo.android.presentation.home.manager.AccessTokenMigrateManager;
import com.telvazo.android.presentation.home.viewmodel.SharedViewModel2;
import com.telvazo.android.data.repo.foryou.GenreRecommendationRepo;
import com.telvazo.android.data.repo.recommendationperformer.RecommendationPerformerRepo;
import com.telvazo.common.utils.NetworkUtils;
import com.telvazo.android.data.repo.adsimpression.api.AdsImpressionAPIService; // details
import com.telvazo.android.data.repo.details.goplay.api.DetailsAPIService; // details
import com.telvazo.android.downloads.view.HomeDownloadsFragment2; // details
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2; // details
import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel; // details

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The application's Dagger graph, written by hand: the app-wide bindings are built once from the
 * module factories, and every screen that injects itself is bound by class in one
 * DispatchingAndroidInjector, which the application, each activity and each fragment share.
 * The screens of the home, search, downloads, GoClub and video player activities get their
 * activity-scoped bindings from a subcomponent made for the activity they run in.
 */
public final class AppComponent implements AndroidInjector<GoPlay> {
    /**
     * The modules are kept so that factories built later, during injection, can reuse them
     * (PlayRepoProvider, InboxServiceFactory and others). networkModule and authModule are new for
     * each component, while appModule may come from the builder.
     */
    public final AppModule appModule;
    public final NetworkModule networkModule;
    public final AuthModule authModule;
    /**
     * The seeded application object. It serves as the Context, as ExploreTabFragment's preference
     * store, and as the owner of sharedPrefsUtils, networkUtils and appSessionUtils, which are
     * read from it at each use.
     */
    public final GoPlay goPlay;
    /**
     * This one EventSink instance becomes the events tracker of every screen injected here,
     * whether it is set directly or through eventSinkProvider.
     */
    public final EventSink eventSink;
    public final Named3 named;
    public final Application application;
    public final boolean debug;

    /**
     * The providers that are plain lambdas compute their value at each get.
     * sharedPrefsUtilsProvider and networkUtilsProvider read goPlay's field at call time, so they
     * see whatever GoPlay holds at that moment, not what it held at construction.
     */
    public final Provider<GoPlay> goPlayProvider;
    public final Provider<Context> contextProvider;
    public final Provider<EventSink> eventSinkProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<String> baseUrlProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<AppExecutors> appExecutorsProvider;
    public final Provider<GoPlayDB> goPlayDBProvider;
    public final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;
    public final Provider<NetworkUtils> networkUtilsProvider;
    public final Provider<GoogleSignInOptions> googleSignInOptionsProvider;
    public final Provider<ProfileRepo> profileRepoProvider;
    /**
     * Filled by AuthModule_ProvideAuthRepoFactory. Its value goes into AuthViewModel.authRepo and
     * into the sign-in flow's view model provider.
     */
    public final Provider<RetrofitClients> authRepoProvider;
    public final Provider<NewLoginGatewayRepo> newLoginGatewayRepoProvider;
    public final Provider<OfflineAssetRepo> offlineAssetRepoProvider;
    public final Provider<GoIdAuthenticator> goIdAuthenticatorProvider;
    public final Provider<ListFollowingRepo> listFollowingRepoProvider;
    /**
     * A GoClubRepo over goPlay. The same provider backs every ProfileViewModel built here and the
     * splash fragment's goClubRepo.
     */
    public final Provider<GoClubRepo> goClubRepoProvider;
    /** purchase: the creators (WorkerCreator) of the workers that need the graph, by worker class name; GoPlay's WorkManager configuration asks them. */
    public final Map<String, Provider<?>> workerCreators = new HashMap<>();

    /** Injector factories by the class they inject. */
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories = new HashMap<>();
    /**
     * A new DispatchingAndroidInjector comes from each get. Screens receive it as their
     * androidInjector.
     */
    public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    /**
     * Providers are assigned in dependency order. Each provider is set before any later provider,
     * worker creator or injector factory that is handed it, because a field still null at that
     * point would be passed on as null.
     */
    public AppComponent(AppModule appModule, NetworkModule networkModule, AuthModule authModule, GoPlay goPlay,
                        EventSink eventSink, Named3 named, Application application, Boolean debug) {
        this.appModule = appModule;
        this.networkModule = networkModule;
        this.authModule = authModule;
        this.goPlay = goPlay;
        this.eventSink = eventSink;
        this.named = named;
        this.application = application;
        // Unboxes the builder's Boolean flag. Builder.build rejects a null flag first, because a
        // null would throw NullPointerException here.
        this.debug = debug;

        // goPlay doubles as the Context, so goPlayProvider and contextProvider hand out the same
        // object.
        goPlayProvider = () -> goPlay;
        contextProvider = () -> goPlay;
        eventSinkProvider = () -> eventSink;
        gsonProvider = DoubleCheckProvider.provider(new ServiceFactory2(networkModule, 3));
        baseUrlProvider = new ServiceProvider2(networkModule, 1);
        appExecutorsProvider = DoubleCheckProvider.provider(AppExecutorsFactory.INSTANCE);
        // GoPlayDB's instance provider gets the Application seed, not goPlay.
        goPlayDBProvider = DoubleCheckProvider.provider(() -> GoPlayDB.instanceProvider.getInstance(application));
        sharedPrefsUtilsProvider = () -> goPlay.sharedPrefsUtils;
        networkUtilsProvider = () -> goPlay.networkUtils;
        // The client factory receives the network module, the context, a second ServiceProvider2
        // of the network module and this::networkAuthenticator. Because it holds a method
        // reference, a fresh NetworkAuthenticator with its own client is built each time the
        // factory asks for one. The trailing ::get adapts the factory to the Provider that
        // DoubleCheckProvider takes.
        okHttpClientProvider = DoubleCheckProvider.provider(new NetworkModule_ProvideClientFactory(networkModule, contextProvider,
                new ServiceProvider2(networkModule, 0), this::networkAuthenticator)::get);
        // Retrofit over the shared client, base URL and Gson. Every API service created during
        // injection comes from this Retrofit.
        retrofitProvider = DoubleCheckProvider.provider(new DependencyFactory2(networkModule, okHttpClientProvider, baseUrlProvider, gsonProvider, 0));
        googleSignInOptionsProvider = new CoreProvidersFactory(appModule, goPlayProvider, 1);
        // retrofitProvider is passed twice, so the factory's two Retrofit parameters are filled
        // from the same provider.
        profileRepoProvider = DoubleCheckProvider.provider(new ProfileRepoFactory(appModule, goPlayProvider, gsonProvider,
                retrofitProvider, retrofitProvider, appExecutorsProvider, sharedPrefsUtilsProvider, goPlayDBProvider));
        authRepoProvider = DoubleCheckProvider.provider(AuthModule_ProvideAuthRepoFactory.create(authModule, goPlayProvider, gsonProvider,
                retrofitProvider, retrofitProvider, appExecutorsProvider, sharedPrefsUtilsProvider));
        // One SocialLoginModule instance backs both the repository factory and the service factory
        // nested inside it.
        SocialLoginModule socialLoginModule = new SocialLoginModule();
        newLoginGatewayRepoProvider = DoubleCheckProvider.provider(SocialLoginModule_ProvidesSocialLoginRepoFactory.create(socialLoginModule,
                contextProvider, SocialLoginModule_ProvidesSocialLoginServiceFactory.create(socialLoginModule, retrofitProvider), retrofitProvider));
        // The offline catalogue provider is shared by the offline asset repository and the
        // watch-progress prepare worker. It is typed Provider<Object>, hence the raw Provider
        // casts wherever it is passed on.
        Provider<Object> offlineCatalogProvider = DoubleCheckProvider.provider(
                new ServiceFactory6(this, new ModuleProvider2(appModule, 0), goPlayProvider, 0));
        offlineAssetRepoProvider = DoubleCheckProvider.provider(new OfflineAssetRepoFactory(appModule, goPlayProvider,
                (Provider) offlineCatalogProvider, retrofitProvider, appExecutorsProvider, goPlayDBProvider)::get);
        // Unlike the providers around it, this one is not wrapped in DoubleCheckProvider, so each
        // get goes back to the factory. HomeSubcomponent asks for it once per HomeActivity2
        // injection.
        goIdAuthenticatorProvider = new ServiceFactory5(networkModule, retrofitProvider, 0);
        listFollowingRepoProvider = DoubleCheckProvider.provider(new RepoFactory(null, retrofitProvider, 0));
        goClubRepoProvider = DoubleCheckProvider.provider(() -> new GoClubRepo(goPlay));
        // purchase: the purchase and token-purchase sync workers.
        workerCreators.put(com.telvazo.android.presentation.inAppPurchase.work.PurchaseHistorySyncWorker.class.getName(),
                new com.telvazo.android.presentation.inAppPurchase.work.PurchaseHistorySyncWorkerFactory(retrofitProvider, gsonProvider, eventSinkProvider, goPlayDBProvider));
        // Keys come from getName, the binary class name that WorkManager passes when it asks for a
        // worker by name. A moved or renamed worker class therefore keeps matching its creator.
        workerCreators.put(com.telvazo.android.topuptoken.work.TokenPurchaseHistorySyncWorker.class.getName(),
                new com.telvazo.android.topuptoken.work.TokenPurchaseHistorySyncWorkerFactory(retrofitProvider, gsonProvider, goPlayDBProvider));
        workerCreators.put(com.telvazo.android.topuptoken.work.TokenPurchaseHistorySyncWorkerWithRetry.class.getName(),
                new com.telvazo.android.topuptoken.work.TokenPurchaseHistorySyncWorkerWithRetryFactory(retrofitProvider, gsonProvider, goPlayDBProvider));

        // details: the watch progress workers, prepare then sync.
        workerCreators.put(com.telvazo.android.data.repo.watchhistory.worker.WatchMillisSyncPrepareWorker.class.getName(),
                new com.telvazo.android.data.repo.watchhistory.worker.WatchMillisSyncPrepareWorkerFactory(offlineAssetRepoProvider,
                        this::watchReportRepo, (Provider) offlineCatalogProvider));
        // This creator is a lambda: each get makes a new WorkerFactory and fetches the Retrofit
        // and the database at that moment. The creators above are instead handed providers.
        workerCreators.put(com.telvazo.android.data.repo.watchhistory.worker.WatchMillisSyncWorker.class.getName(),
                (Provider<Object>) () -> new com.telvazo.android.data.repo.watchhistory.worker.WatchMillisSyncWorker.WorkerFactory(
                        retrofitProvider.get(), goPlayDBProvider.get()));

        // The lambda reads injectorFactories only when called. The entries bindInjectors adds just
        // below are therefore in place before any screen asks for the injector. The second, empty
        // map leaves no string-keyed factories.
        androidInjectorProvider = () -> DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap());
        // Must stay last. The factories it registers take this component and the providers set
        // above, and the map it fills is the one androidInjectorProvider reads.
        bindInjectors();
    }

    /**
     * The authenticator gets a client of its own, carrying only ApiHostOverride, rather than
     * okHttpClientProvider's client, since that client is the one being built around this
     * authenticator. goPlay and its sharedPrefsUtils are passed as they stand at the call.
     */
    private com.telvazo.android.data.authenticator.NetworkAuthenticator networkAuthenticator() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ApiHostOverride()).build();
        return new com.telvazo.android.data.authenticator.NetworkAuthenticator(goPlay, refreshService(client),
                client, goPlay.sharedPrefsUtils);
    }

    /**
     * A separate Retrofit over the caller's client, the shared base URL and the graph's Gson. It
     * creates only the token refresh service and leaves retrofitProvider's instance untouched.
     */
    private com.telvazo.android.data.authenticator.GoPlayAuthenticatorService refreshService(OkHttpClient client) {
        Retrofit refresh = new Retrofit.Builder().baseUrl(baseUrlProvider.get()).client(client)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gsonProvider.get())).build();
        return new com.telvazo.android.data.authenticator.GoPlayAuthenticatorService(
                refresh.create(com.telvazo.android.data.authenticator.GoPlayAuthenticationService.class));
    }

    // misc: the beacon's token renewal (as the left-out ViewModelFactory case 0 built it) on the refresh service; the renewed token goes into the beacon's headers.
    private com.telvazo.android.data.beacon.BeaconUnauthorizedHandler beaconUnauthorizedHandler() {
        // Builds its own ApiHostOverride client and refresh service, so each call yields an
        // independent handler.
        com.telvazo.android.data.beacon.BeaconUnauthorizedHandler handler = new com.telvazo.android.data.beacon.BeaconUnauthorizedHandler(
                refreshService(new OkHttpClient.Builder().addInterceptor(new ApiHostOverride()).build()), goPlay.sharedPrefsUtils);
        // The callback receives both the renewed access token and the renewed refresh token. Only
        // the access token is kept, through goPlay.setAccessToken.
        handler.pendingEvents.add((accessToken, refreshToken) -> goPlay.setAccessToken(accessToken));
        return handler;
    }

    /**
     * HashMap.put replaces an existing entry, so a class registered twice keeps only its later
     * factory. Each class below appears once.
     */
    private void bindInjectors() {
        // Activities with their own subcomponent.
        injectorFactories.put(HomeActivity2.class, (Provider) new ModuleFactoryProvider(this));
        // Activities that take only the shared injector and the events tracker, or a few app-wide
        // bindings.
        Provider plainInjector = new FactoryProvider2(this);
        Class<?>[] plain = {AuthenticationActivity.class, GoClubActivity.class};
        for (Class<?> c : plain) {
            injectorFactories.put(c, plainInjector);
        }
        // Fragments of the authentication screen.
        Class<?>[] auth = {AuthenticationOnBoardingFragment.class, AuthenticationSignInFragment.class,
                VerifyOtpPopupFragment.class, AuthenticationLinkingAccountFragment.class};
        for (Class<?> c : auth) {
            injectorFactories.put(c, plainInjector);
        }
        // Fragments of the home screen's tabs, and the screens it opens on start.
        Class<?>[] home = {HomeFragment2.class, ExploreFragment.class, ExploreTabFragment.class, HomeProfileFragment2.class,
                HomeSearchHostFragment.class, SearchInitFragment.class, SearchHistoryFragment.class,
                SearchResultContainerFragment.class, SearchResultTabFragment.class, GenreRecommendationFragment.class,
                FollowPerformersRecommendationFragment.class, SplashFragment.class};
        // The fragments on this list take the shared plainInjector, with the auth and purchase
        // lists above and below.
        for (Class<?> c : home) {
            injectorFactories.put(c, plainInjector);
        }
        // home: the standalone search (explore's toolbar search while the VOD home is kept) and its see-all grid.
        injectorFactories.put(com.telvazo.android.presentation.search.activity.SearchActivity.class, plainInjector);
        injectorFactories.put(com.telvazo.android.presentation.seeAll2.fragment.SeeAllFragment2.class, plainInjector);
        injectorFactories.put(com.telvazo.android.presentation.seeAll.fragment.SeeAllFragment.class, plainInjector); // the VOD home rail's "See more"
        // purchase: the promo code, subscription, token and mission screens (their own fields in injectPurchaseScreen).
        Class<?>[] purchase = {PromoCodeActivity.class, EnterPromoCodeFragment.class, ResultPromoCodeFragment.class,
                ManageSubscriptionActivity.class, InAppPurchaseActivity.class, PurchaseFragment.class, ResultFragment.class,
                TokenActivity.class, UserMissionListActivity.class};
        for (Class<?> c : purchase) {
            injectorFactories.put(c, plainInjector);
        }
        // misc: the deep-link router, and the edit-profile screen (its fragment takes its view model and events tracker).
        injectorFactories.put(com.telvazo.android.common.deeplink.DeepLinkActivity.class, plainInjector);
        injectorFactories.put(com.telvazo.android.presentation.editprofile.EditProfileActivity.class, plainInjector);
        // The hand-written factories here ignore the instance passed to create and cast the screen
        // given to inject. If the map routed another class to one of them, the cast would throw
        // ClassCastException. EditProfileViewModel is built by ViewModelFactory2 only when the
        // fragment requests it, on the profile repository current then.
        injectorFactories.put(com.telvazo.android.presentation.editprofile.EditProfileFragment.class,
                (Provider) () -> (AndroidInjector.Factory<Object>) instance -> screen -> {
                    com.telvazo.android.presentation.editprofile.EditProfileFragment editProfile =
                            (com.telvazo.android.presentation.editprofile.EditProfileFragment) screen;
                    editProfile.androidInjector = androidInjectorProvider.get();
                    editProfile.provider = new ViewModelFactory2<>(() ->
                            new com.telvazo.android.presentation.editprofile.EditProfileViewModel(profileRepoProvider.get()));
                    editProfile.goPlayEventsTracker = eventSink;
                });
        injectorFactories.put(GoPlayDetailsFragment2.class, plainInjector); // details
        injectorFactories.put(HomeDownloadsFragment2.class, plainInjector); // details
        injectorFactories.put(com.telvazo.android.presentation.video.activity.GoVideoPlayerActivity.class, plainInjector); // details
        injectorFactories.put(com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment.class, plainInjector); // details
        // details: the second player, its view model on the play credentials, the watch history and WorkManager.
        injectorFactories.put(com.telvazo.android.presentation.vod.activity.GoPlayVodActivity.class,
                (Provider) () -> (AndroidInjector.Factory<Object>) instance -> screen -> {
                    // This screen does not go through injectBaseActivity; it sets the shared
                    // injector and the events tracker itself.
                    com.telvazo.android.presentation.vod.activity.GoPlayVodActivity vod = (com.telvazo.android.presentation.vod.activity.GoPlayVodActivity) screen;
                    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(vod, androidInjectorProvider.get());
                    vod.eventTracker = eventSink;
                    // watchReportRepo() and WorkManager.getInstance(goPlay) run inside the
                    // creator. They are evaluated when the activity first requests its view model,
                    // not at injection.
                    vod.provider = new ViewModelFactory2<>(() -> new com.telvazo.android.presentation.vod.viewmodel.GoPlayVodViewModel(
                            new com.telvazo.android.data.repo.apsara.ApsaraAPIRepository(retrofitProvider.get().create(
                                    com.telvazo.android.data.repo.apsara.ApsaraAPIService.class), gsonProvider.get()),
                            watchReportRepo(), androidx.work.WorkManager.getInstance(goPlay)));
                });
        // auth: the profile tab's manage-account screen (its view model in injectScreen).
        injectorFactories.put(com.telvazo.android.presentation.manageaccount.ManageAccountFragment.class, plainInjector);
        // misc: the streamers-you-follow screen (its fragment's view model on the following repository).
        injectorFactories.put(com.telvazo.android.presentation.listfollowing.activity.ListFollowingActivity.class, plainInjector);
        // viewModel() looks in the fragment's store first. After recreation the retained
        // ListFollowingViewModel is reused, and its creator does not run again.
        injectorFactories.put(com.telvazo.android.presentation.listfollowing.fragment.ListFollowingFragment.class,
                (Provider) () -> (AndroidInjector.Factory<Object>) instance -> screen -> {
                    com.telvazo.android.presentation.listfollowing.fragment.ListFollowingFragment following =
                            (com.telvazo.android.presentation.listfollowing.fragment.ListFollowingFragment) screen;
                    following.androidInjector = androidInjectorProvider.get();
                    following.setGoPlayEventsTracker(eventSink);
                    following.viewModel = viewModel(following, com.telvazo.android.presentation.listfollowing.viewmodel.ListFollowingViewModel.class,
                            () -> new com.telvazo.android.presentation.listfollowing.viewmodel.ListFollowingViewModel(listFollowingRepoProvider.get()));
                });
        // misc: the inbox (its fragment's view model on the inbox repository) and the in-app web page.
        injectorFactories.put(com.telvazo.android.inbox.activity.InboxActivity.class, plainInjector);
        // The inbox view model is built with its no-argument constructor and then given its
        // repository by assignment, only on the first request from the fragment's store.
        injectorFactories.put(com.telvazo.android.inbox.view.InboxFragment.class,
                (Provider) () -> (AndroidInjector.Factory<Object>) instance -> screen -> {
                    com.telvazo.android.inbox.view.InboxFragment inbox = (com.telvazo.android.inbox.view.InboxFragment) screen;
                    inbox.androidInjector = androidInjectorProvider.get();
                    inbox.setGoPlayEventsTracker(eventSink);
                    inbox.sharedPrefsUtils = sharedPrefsUtilsProvider.get();
                    inbox.inboxViewModel = viewModel(inbox, NotificationInboxViewModel.class, () -> {
                        NotificationInboxViewModel model = new NotificationInboxViewModel();
                        model.inboxRepo = (InboxRepository) new InboxServiceFactory(appModule, goPlayProvider, gsonProvider,
                                retrofitProvider, appExecutorsProvider).get();
                        return model;
                    });
                });
        // WebActivity gets the base activity fields first, then networkUtils. The cast means it is
        // handled as a GoPlayBaseActivity.
        injectorFactories.put(com.telvazo.android.common.web.WebActivity.class,
                (Provider) () -> (AndroidInjector.Factory<Object>) instance -> screen -> {
                    injectBaseActivity((GoPlayBaseActivity) screen);
                    ((com.telvazo.android.common.web.WebActivity) screen).networkUtils = networkUtilsProvider.get();
                });
        // purchase: the tipping screen, its view model on the tipping repository of the tipping module (FormattingKt).
        injectorFactories.put(com.telvazo.android.presentation.tipping.TippingActivity.class,
                (Provider) () -> (AndroidInjector.Factory<Object>) instance -> screen -> {
                    // The tipping view model is created in the activity's store. Its repository is
                    // attached afterwards through bindRepository rather than passed to a
                    // constructor.
                    com.telvazo.android.presentation.tipping.TippingActivity tipping = (com.telvazo.android.presentation.tipping.TippingActivity) screen;
                    injectBaseActivity(tipping);
                    tipping.mViewModel = viewModel(tipping, com.telvazo.android.presentation.tipping.TippingViewModel.class, () -> {
                        com.telvazo.android.presentation.tipping.TippingViewModel model = new com.telvazo.android.presentation.tipping.TippingViewModel();
                        // The repository's factory receives a fresh FormattingKt, the shared
                        // goPlay, Gson and Retrofit providers, a service factory over
                        // retrofitProvider, and a provider that creates DetailsAPIService from the
                        // shared Retrofit.
                        model.bindRepository((com.telvazo.android.data.repo.tipping.TippingRepository) new DependencyFactory(new FormattingKt(),
                                goPlayProvider, gsonProvider, retrofitProvider, new ServiceFactory5(new FormattingKt(), retrofitProvider, 2),
                                () -> retrofitProvider.get().create(DetailsAPIService.class), 1).get());
                        return model;
                    });
                });
    }

    /**
     * Hands out the same repository every view model in this graph is built with.
     */
    public ProfileRepo profileRepo() {
        return profileRepoProvider.get();
    }

    @Override
    public void inject(GoPlay instance) {
        // The application receives a DispatchingAndroidInjector first.
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        // The beacon's header store then gets a new BeaconUnauthorizedHandler, built here with its
        // own refresh client.
        instance.beacon.getValue().getHeaderStore().handler = beaconUnauthorizedHandler(); // misc
    }

    /** Sets the fields every GoPlayBaseActivity has. */
    void injectBaseActivity(GoPlayBaseActivity activity) {
        // Used both by HomeSubcomponent and by the plain activity path. Every GoPlayBaseActivity
        // injected here therefore gets the shared injector and the same EventSink.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, androidInjectorProvider.get());
        activity.setGoPlayEventsTracker(eventSink);
    }

    /** The AuthViewModel kept by the given activity, with the repositories it works with. */
    AuthViewModel authViewModel(FragmentActivity activity) {
        // The default ViewModelProvider factory needs AuthViewModel to have a public no-argument
        // constructor. The three repositories are assigned on every call, so a model kept across a
        // configuration change gets them set again.
        AuthViewModel model = new ViewModelProvider(activity).get(AuthViewModel.class);
        model.authRepo = authRepoProvider.get();
        model.offlineAssetRepo = offlineAssetRepoProvider.get();
        model.newLoginGatewayRepo = newLoginGatewayRepoProvider.get();
        return model;
    }

    WatchReportRepo watchReportRepo() {
        // Returns a new WatchReportRepo on each call. Callers that must hand one repository to two
        // objects fetch it once into a local, as the player and downloads paths and
        // sharedViewModelProvider do.
        return new WatchReportRepo(goPlay, gsonProvider.get(), retrofitProvider.get(), goPlayDBProvider.get());
    }

    static <T extends ViewModel> T viewModel(ViewModelStoreOwner owner, Class<T> modelClass, Provider<T> creator) {
        // The creator runs only when the owner's store holds no model of modelClass. Otherwise the
        // stored model is returned, so any side effect in a creator happens at most once per
        // store.
        return new ViewModelProvider(owner, new ViewModelFactory2<>(creator::get)).get(modelClass);
    }

    /**
     * Injector for the screens bound without a subcomponent of their own: the plain activities,
     * the fragments of the authentication screen and those of the home screen's tabs.
     */
    public final class SubcomponentFactory implements AndroidInjector.Factory<Object> {
        @Override
        public AndroidInjector<Object> create(Object instance) {
            // The instance passed to create is ignored, and the returned injector decides at
            // inject time. A Fragment goes to injectFragment; anything else is cast to Activity,
            // so an object that is neither throws ClassCastException.
            return screen -> {
                if (screen instanceof Fragment) {
                    injectFragment((Fragment) screen);
                } else {
                    injectActivity((Activity) screen);
                }
            };
        }
    }

    void injectActivity(Activity activity) {
        // AuthenticationActivity gets its fields from its own members injector, built on the
        // shared injector and event providers.
        if (activity instanceof AuthenticationActivity) {
            AuthenticationActivity_MembersInjector.create(androidInjectorProvider, eventSinkProvider)
                    .injectMembers((AuthenticationActivity) activity);
        } else {
            // Every other activity is treated as a GoPlayBaseActivity and then checked against the
            // purchase screens. A non-purchase activity keeps only the base fields.
            injectBaseActivity((GoPlayBaseActivity) activity);
            injectPurchaseScreen(activity);
        }
    }

    void injectFragment(Fragment fragment) {
        // HomeFragment2 is checked first. It gets a new HomeSubcomponent on its host and its own
        // fragment component.
        if (fragment instanceof HomeFragment2) {
            // The cast requires the host to be a HomeActivity2. requireActivity throws
            // IllegalStateException if the fragment is not attached.
            HomeSubcomponent home = new HomeSubcomponent((HomeActivity2) fragment.requireActivity());
            home.new HomeFragmentComponent().inject((HomeFragment2) fragment);
            return;
        }
        // Any fragment outside AuthenticationActivity goes to injectScreen. Only fragments hosted
        // there continue to the sign-in wiring below.
        if (!(fragment.requireActivity() instanceof AuthenticationActivity)) {
            injectScreen(fragment);
            return;
        }
        AuthenticationActivity activity = (AuthenticationActivity) fragment.requireActivity();
        // Built once per fragment injection and passed to whichever of the members injectors below
        // matches.
        Provider<AuthViewModel> authViewModel = AuthenticationActivityModule_ProvideAuthViewModelFactory.create(
                () -> activity, authRepoProvider, offlineAssetRepoProvider, sharedPrefsUtilsProvider, newLoginGatewayRepoProvider);
        // An auth-hosted fragment that is none of these four classes gets no fields set.
        if (fragment instanceof AuthenticationOnBoardingFragment) {
            AuthenticationOnBoardingFragment_MembersInjector.create(androidInjectorProvider, (Provider) eventSinkProvider)
                    .injectMembers((AuthenticationOnBoardingFragment) fragment);
        } else if (fragment instanceof AuthenticationSignInFragment) {
            // The module instance and the fragment provider are shared by the Google, Facebook and
            // Apple login manager factories built for this one fragment.
            AuthenticationSignInFragmentModule module = new AuthenticationSignInFragmentModule();
            Provider<AuthenticationSignInFragment> fragmentProvider = () -> (AuthenticationSignInFragment) fragment;
            // The Google sign-in client is made from the host activity and the shared sign-in
            // options. SocialLoginUtil and the Google login manager receive the same client
            // provider.
            Provider<GoogleSignInClient> client = AuthenticationActivityModule_ProvideGoogleSignInClientFactory.create(
                    () -> activity, googleSignInOptionsProvider);
            Provider<SocialLoginUtil> socialLoginUtil = AuthenticationActivityModule_ProvideSocialLoginUtilFactory.create(client);
            // The composed login manager gets the Google, Facebook and Apple managers. The Apple
            // manager also takes the host activity and the base URL.
            AuthenticationSignInFragment_MembersInjector.create(androidInjectorProvider, eventSinkProvider, authViewModel,
                    profileRepoProvider, sharedPrefsUtilsProvider,
                    new AuthenticationSignInFragmentModule_ProvideSocialLoginManagerFactory(module,
                            new AuthenticationSignInFragmentModule_ProvideSocialGoogleLoginManagerFactory(module, fragmentProvider, client),
                            new AuthenticationSignInFragmentModule_ProvideSocialFacebookLoginManagerFactory(module, fragmentProvider,
                                    new AuthenticationSignInFragmentModule_ProvideFacebookLoginCallbackManagerFactory(module)),
                            new AuthenticationSignInFragmentModule_ProvideSocialAppleLoginManagerFactory(module, () -> activity, baseUrlProvider)),
                    socialLoginUtil)
                    .injectMembers((AuthenticationSignInFragment) fragment);
        } else if (fragment instanceof VerifyOtpPopupFragment) {
            VerifyOtpPopupFragment_MembersInjector.create(androidInjectorProvider, eventSinkProvider, authViewModel)
                    .injectMembers((VerifyOtpPopupFragment) fragment);
        } else if (fragment instanceof AuthenticationLinkingAccountFragment) {
            AuthenticationLinkingAccountFragment_MembersInjector.create(androidInjectorProvider, eventSinkProvider, authViewModel)
                    .injectMembers((AuthenticationLinkingAccountFragment) fragment);
        }
    }

    /** Sets the shared injector and events tracker of a home tab's screen, and the screen's own fields. */
    void injectScreen(Fragment fragment) {
        // The two instanceof checks are independent. A fragment that is both a
        // BaseInjectedFragment and a BaseFragment gets both the injector and the tracker.
        if (fragment instanceof BaseInjectedFragment) {
            ((BaseInjectedFragment) fragment).androidInjector = androidInjectorProvider.get();
        }
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).setGoPlayEventsTracker(eventSink);
        }
        // One Retrofit is fetched per injection and reused for every service created below.
        Retrofit retrofit = retrofitProvider.get();
        // Runs for every fragment that reaches this method, before the class chain. It sets fields
        // only for the details page, the player and the downloads list.
        injectDetailsScreen(fragment, retrofit); // details
        if (fragment instanceof ExploreFragment) {
            ExploreFragment explore = (ExploreFragment) fragment;
            explore.fragmentFactory = new FragmentFactory();
            explore.sharedPrefsUtils = sharedPrefsUtilsProvider.get();
            // ExploreViewModelFactory's get yields the view model itself, cast to
            // ExploreViewModel. Its repository providers create their services from the Retrofit
            // fetched above.
            explore.exploreViewModel = (ExploreViewModel) new ExploreViewModelFactory(CommonUtils2.INSTANCE, () -> explore,
                    () -> new ExploreRepository(goPlay, retrofit.create(ExploreService.class)), profileRepoProvider,
                    new ServiceFactory6(this, retrofitProvider, goPlayDBProvider, 1), retrofitProvider,
                    () -> new RemindMeRepository(retrofit.create(RemindmeAPIService.class)),
                    () -> new GenreRecommendationRepo(retrofit.create(com.telvazo.android.data.repo.foryou.api.GenreRecommendationService.class))).get();
            // The same DeviceIdProviderFactory form gives the explore, profile and mission screens
            // their DeviceUtils.
            explore.deviceUtils = (DeviceUtils) new DeviceIdProviderFactory(contextProvider, 0).get();
            explore.appSessionUtils = goPlay.appSessionUtils;
            // ExploreFragmentViewModel, by contrast, goes through ViewModelFactory2, so it is
            // built only when the fragment requests it.
            explore.provider = new ViewModelFactory2<>(() -> (ExploreFragmentViewModel) new ProviderFactory7(
                    () -> new MissionRepository(retrofit.create(MissionAPIService.class)), 1).get());
        } else if (fragment instanceof ExploreTabFragment) {
            ExploreTabFragment tab = (ExploreTabFragment) fragment;
            tab.androidInjector = androidInjectorProvider.get();
            // The tab's view model holds a fresh ExploreRepository and
            // RecommendationPerformerRepo, created when the tab asks for it.
            tab.viewModelProvider = new ViewModelFactory2<>(() -> new ExploreTabViewModel(
                    new ExploreRepository(goPlay, retrofit.create(ExploreService.class)),
                    new RecommendationPerformerRepo(retrofit.create(RecommendationPerformerService.class))));
            tab.goPlayEventsTracker = eventSink;
            tab.preferenceStore = goPlay;
        } else if (fragment instanceof HomeProfileFragment2) {
            HomeProfileFragment2 profile = (HomeProfileFragment2) fragment;
            // A HomeSubcomponent is made only for its profile provider, so the host must be a
            // HomeActivity2. The field receives the ProfileViewModel taken from that activity's
            // store.
            profile.viewModelFactory = new HomeSubcomponent((HomeActivity2) fragment.requireActivity()).profileViewModelProvider.get();
            // The AccountViewModel as ProfileViewModelFactory builds it, the BookshelfUtils as ProviderFactory2.
            AccountViewModel account = new ViewModelProvider(profile).get(AccountViewModel.class);
            // AccountViewModel comes from the fragment's own store through the default factory.
            // Its repositories and observers are set on every injection.
            account.profileRepo = profileRepoProvider.get();
            account.offlineRepo = offlineAssetRepoProvider.get();
            account.tokenRepo = (TokenRepository) new ServiceFactory6(this, retrofitProvider, goPlayDBProvider, 1).get();
            // observeForever has no lifecycle owner, so these observers stay on the profile
            // repository's LiveData until removed.
            account.profileRepo.profileLiveData.observeForever(account.retryHandler);
            account.profileRepo.statusLiveData.observeForever(account.refreshAction);
            account.subscriptionState = sharedPrefsUtilsProvider.get();
            profile.profileViewModel = account;
            profile.setBookshelfUtils(new BookshelfUtils(profile));
            // The bookshelf holds the profile model under "ProfileViewModel" and the offline model
            // under "OfflineViewModel". The see-all and downloads screens use the same keys.
            profile.getBookshelfUtils().getStateMap().put("ProfileViewModel", profile.viewModelFactory);
            profile.getBookshelfUtils().getStateMap().put("OfflineViewModel", viewModel(profile, OfflineAssetViewModel.class,
                    () -> new OfflineAssetViewModel(offlineAssetRepoProvider.get(), watchReportRepo())));
            profile.injectedDependency = (DeviceUtils) new DeviceIdProviderFactory(contextProvider, 0).get();
            profile.appSessionUtils = goPlay.appSessionUtils;
        } else if (fragment instanceof SearchResultContainerFragment) {
            ((SearchResultContainerFragment) fragment).androidInjector = androidInjectorProvider.get();
        } else if (fragment instanceof SearchResultTabFragment) {
            ((SearchResultTabFragment) fragment).searchResultTabViewModel = viewModel(fragment, SearchResultsTabViewModel.class,
                    () -> new SearchResultsTabViewModel(new SearchFragmentRepo2(goPlay, retrofit.create(SearchAPIService2.class))));
        } else if (fragment instanceof SearchInitFragment) {
            // The SearchViewModel its onCreate takes from its own store, with the repository the start page's genres come from.
            viewModel(fragment, SearchViewModel.class, SearchViewModel::new).searchRepo =
                    new SearchRepo(goPlay, gsonProvider.get(), retrofit.create(SearchAPIService2.class));
        } else if (fragment instanceof com.telvazo.android.presentation.seeAll2.fragment.SeeAllFragment2) {
            // home: the see-all grid's view model, as ViewModelFactory's see-all case (out of the build) builds it.
            ((com.telvazo.android.presentation.seeAll2.fragment.SeeAllFragment2) fragment).seeAllViewModel2 = new ViewModelProvider(fragment, new SeeAllViewModel2.ProviderFactory(
                    new com.telvazo.android.presentation.seeAll2.repo.SeeAllSearchRepo2(retrofit.create(SearchAPIService2.class)))).get(SeeAllViewModel2.class);
        } else if (fragment instanceof com.telvazo.android.presentation.seeAll.fragment.SeeAllFragment) {
            // home: the VOD home rail's see-all grid: its view model as ServiceFactory2's see-all kind builds it, on the
            // catalogue search with the activity's profile model, which its bookshelf also holds (as the details page's).
            com.telvazo.android.presentation.seeAll.fragment.SeeAllFragment seeAll = (com.telvazo.android.presentation.seeAll.fragment.SeeAllFragment) fragment;
            // The ProfileViewModel comes from the activity's store, so it is the same instance
            // that HomeSubcomponent and injectDetailsScreen hand out for that activity. Whichever
            // asks first creates it.
            ProfileViewModel profile = viewModel(fragment.requireActivity(), ProfileViewModel.class,
                    () -> new ProfileViewModel(profileRepoProvider.get(), goClubRepoProvider.get()));
            // The see-all repository is built inside the factory, on the shared Retrofit and the
            // profile model resolved above, when the fragment asks for its view model.
            seeAll.viewModelProvider = new ViewModelFactory2<>(() -> (SearchRepoHolder) new ServiceFactory2((Provider) () ->
                    new com.telvazo.android.presentation.seeAll.repo.SeeAllSearchRepo(retrofit, profile), 2).get());
            // The bookshelf gets the same ProfileViewModel the repository uses.
            seeAll.bookshelfUtils = new BookshelfUtils(seeAll);
            seeAll.bookshelfUtils.getStateMap().put("ProfileViewModel", profile);
        } else if (fragment instanceof SplashFragment) {
            ((SplashFragment) fragment).goClubRepo = goClubRepoProvider.get();
        } else if (fragment instanceof com.telvazo.android.presentation.manageaccount.ManageAccountFragment) {
            // auth: the delete-account view model, as its own factory builds it.
            ((com.telvazo.android.presentation.manageaccount.ManageAccountFragment) fragment).accountDeletionOTPViewModel =
                    new ViewModelProvider(fragment, new DeleteAccountViewModel.DeleteAccountFactory(
                            new com.telvazo.android.data.repo.deleteaccount.DeleteAccountRepo(
                                    retrofit.create(com.telvazo.android.data.repo.deleteaccount.DeleteAccountAPIService.class))))
                            .get(DeleteAccountViewModel.class);
        }
        // Runs for every fragment after the chain. For a fragment that is not a purchase screen it
        // changes nothing.
        injectPurchaseScreen(fragment);
    }

    /** purchase: the fields of the promo code, subscription, token and mission screens. */
    void injectPurchaseScreen(Object screen) {
        // Takes Object because both activities and fragments arrive here. The else-if chain sets
        // the fields of at most one purchase screen, and other screens pass through unchanged.
        Retrofit retrofit = retrofitProvider.get();
        // The promo code view model is built through PromoCodeViewModelFactory when the fragment
        // first requests it, on a repository with the shared Gson.
        if (screen instanceof EnterPromoCodeFragment) {
            ((EnterPromoCodeFragment) screen).provider = new ViewModelFactory2<>(() -> (PromoCodeViewModel) new PromoCodeViewModelFactory(
                    () -> new PromoCodeRepository(retrofit.create(PromoAPIService.class), gsonProvider.get())).get());
        } else if (screen instanceof ManageSubscriptionActivity) {
            ((ManageSubscriptionActivity) screen).viewModelProvider = new ViewModelFactory2<>(InjectedViewModel::new);
        } else if (screen instanceof InAppPurchaseActivity) {
            ((InAppPurchaseActivity) screen).viewModelProvider = new ViewModelFactory2<>(InAppPurchaseViewModel::new);
        } else if (screen instanceof PurchaseFragment) {
            ((PurchaseFragment) screen).provider = new ViewModelFactory2<>(InAppPurchaseViewModel::new);
        } else if (screen instanceof TokenActivity) {
            ((TokenActivity) screen).tokenRepository = (TokenRepository) new ServiceFactory6(this, retrofitProvider, goPlayDBProvider, 1).get();
        } else if (screen instanceof UserMissionListActivity) {
            UserMissionListActivity missions = (UserMissionListActivity) screen;
            // MissionViewModel's repository creates MissionAPIService from the Retrofit fetched at
            // the top of this method.
            missions.provider = new ViewModelFactory2<>(() -> new MissionViewModel(new MissionRepository(retrofit.create(MissionAPIService.class))));
            missions.deviceUtils = (DeviceUtils) new DeviceIdProviderFactory(contextProvider, 0).get();
            missions.appSessionUtils = goPlay.appSessionUtils;
        }
    }

    // details: the title details page and the downloads list, as their members injectors would set them.
    void injectDetailsScreen(Fragment fragment, Retrofit retrofit) {
        // Runs before any class check, so every fragment passed in must be attached, or
        // requireActivity throws IllegalStateException.
        FragmentActivity activity = fragment.requireActivity();
        // Each get gives a new factory with a new WatchReportRepo. The factory matters only while
        // the activity's store holds no OfflineAssetViewModel.
        Provider<OfflineAssetViewModel.Factory> offlineFactory =
                () -> new OfflineAssetViewModel.Factory(offlineAssetRepoProvider.get(), watchReportRepo());
        // Resolved only when a branch calls get. The model comes from the activity's store.
        Provider<ProfileViewModel> profileViewModel = () -> viewModel(activity, ProfileViewModel.class,
                () -> new ProfileViewModel(profileRepoProvider.get(), goClubRepoProvider.get()));
        if (fragment instanceof GoPlayDetailsFragment2) {
            GoPlayDetailsFragment2 details = (GoPlayDetailsFragment2) fragment;
            // A new AnalyticsEvents of kind 0 is the module for both factories of this branch.
            AnalyticsEvents module = new AnalyticsEvents(0);
            // Taken from the activity's store, so the details page, the player and the downloads
            // list of one activity share one OfflineAssetViewModel. The bookshelf below gets this
            // same instance.
            OfflineAssetViewModel offline = new ViewModelProvider(activity, offlineFactory.get()).get(OfflineAssetViewModel.class);
            details.offlineViewModel = offline;
            details.networkUtils = networkUtilsProvider.get();
            details.goPlayDB = goPlayDBProvider.get();
            details.bookshelfUtils = (BookshelfUtils) new ServiceProviderFactory(module, () -> details, profileViewModel, () -> offline, 1).get();
            // The view model's repositories, as DetailsViewModelProvider hands them.
            DetailsViewModel model = new ViewModelProvider(details).get(DetailsViewModel.class);
            // DetailsViewModel comes from the fragment's own store through the default factory.
            // Each repository is then set on it, again on every injection.
            model.setDetailFragmentRepo((DetailFragmentRepo) new DetailsRepositoryFactory(module, (dagger.internal.InstanceFactory) dagger.internal.InstanceFactory.create(goPlay),
                    gsonProvider, appExecutorsProvider, () -> retrofit.create(DetailsAPIService.class)).get());
            model.setWatchHistoryRepo(watchReportRepo());
            model.setProfileRepo(profileRepoProvider.get());
            model.setPlayRepo((PlayRepo) new PlayRepoProvider(appModule, retrofitProvider, gsonProvider).get());
            model.setOfflineStore(new AdsImpressionRepo(retrofit.create(AdsImpressionAPIService.class)));
            model.setAppExecutors(appExecutorsProvider.get());
            model.setBookshelfUtils(details.bookshelfUtils);
            details.viewModel = model;
            // The display fields from the title's details: ChangeObserver2's kind 1, which nothing registered.
            model.getDetailFragmentRepo().detailsState.observeForever(new ChangeObserver2(model, 1));
        } else if (fragment instanceof com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment) {
            com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment player = (com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment) fragment;
            AnalyticsEvents module = new AnalyticsEvents(0);
            // The player's view model as GoVideoPlayerViewModelFactory fills it; the catalogue is the download repository's.
            player.viewModel = (com.telvazo.android.presentation.video.viewmodel.GoVideoPlayerFragmentViewModel) new GoVideoPlayerViewModelFactory(module,
                    () -> player, (dagger.internal.InstanceFactory) dagger.internal.InstanceFactory.create(goPlay), this::watchReportRepo,
                    () -> new CaptionPreferenceStore(sharedPrefsUtilsProvider.get()), MediaTrackLookup::new,
                    () -> new AdsImpressionRepo(retrofit.create(AdsImpressionAPIService.class)),
                    () -> new PlayRepoProvider(appModule, retrofitProvider, gsonProvider).get(), profileRepoProvider, offlineAssetRepoProvider,
                    new DetailsRepositoryFactory(module, (dagger.internal.InstanceFactory) dagger.internal.InstanceFactory.create(goPlay),
                            gsonProvider, appExecutorsProvider, () -> retrofit.create(DetailsAPIService.class)),
                    () -> offlineAssetRepoProvider.get().catalog).get();
            // The same activity-store OfflineAssetViewModel as the details page. The cast
            // controller below receives it.
            player.offlineAssetViewModel = new ViewModelProvider(activity, offlineFactory.get()).get(OfflineAssetViewModel.class);
            player.networkUtils = networkUtilsProvider.get();
            // One WatchReportRepo is shared by the cast controller and its client listener. The
            // activity cast means the player fragment runs in GoVideoPlayerActivity.
            WatchReportRepo watchReportRepo = watchReportRepo();
            ((com.telvazo.android.presentation.video.activity.GoVideoPlayerActivity) activity).castPlayerController = new GoPlayCastPlayerController(
                    watchReportRepo, (GoPlayBaseActivity) activity, new GoPlayCastClientListener(watchReportRepo, sharedPrefsUtilsProvider.get()),
                    player.offlineAssetViewModel, sharedPrefsUtilsProvider.get());
        } else if (fragment instanceof HomeDownloadsFragment2) {
            HomeDownloadsFragment2 downloads = (HomeDownloadsFragment2) fragment;
            // Goes through OfflineAssetViewModelProvider2 with a new DownloadsModule. The same
            // model goes into the bookshelf under "OfflineViewModel".
            OfflineAssetViewModel offline = (OfflineAssetViewModel) new OfflineAssetViewModelProvider2(new DownloadsModule(),
                    () -> downloads, offlineFactory).get();
            downloads.setViewModelHolder(offline);
            BookshelfUtils bookshelf = new BookshelfUtils(downloads);
            bookshelf.getStateMap().put("ProfileViewModel", profileViewModel.get());
            bookshelf.getStateMap().put("OfflineViewModel", offline);
            downloads.setBookshelfUtils(bookshelf);
            // Comes from the activity's store. On a HomeActivity2 it is the model that
            // sharedViewModelProvider fills, and its goPlayCastPlayerController is replaced here
            // with one from CastControllerFactory.
            SharedViewModel2 shared = new ViewModelProvider(activity).get(SharedViewModel2.class);
            // One repository for both the controller and its client listener.
            WatchReportRepo watchReportRepo = watchReportRepo();
            shared.goPlayCastPlayerController = (GoPlayCastPlayerController) new CastControllerFactory(new DownloadsModule(),
                    () -> watchReportRepo, (dagger.internal.InstanceFactory) dagger.internal.InstanceFactory.create(activity),
                    () -> new GoPlayCastClientListener(watchReportRepo, sharedPrefsUtilsProvider.get()),
                    () -> new ViewModelProvider(activity, offlineFactory.get()).get(OfflineAssetViewModel.class), sharedPrefsUtilsProvider).get();
            downloads.sharedViewModel = shared;
        }
    }

    /** Makes the subcomponent of a home screen. */
    public final class SubcomponentBuilder implements AndroidInjector.Factory<HomeActivity2> {
        @Override
        public AndroidInjector<HomeActivity2> create(HomeActivity2 instance) {
            // Each create gives a new HomeSubcomponent. Its providers read the activity's stores,
            // so the view models persist across subcomponents.
            return new HomeSubcomponent(instance);
        }
    }

    /** Bindings of one home screen: its AuthViewModel, shared state, sign-in client and profile. */
    public final class HomeSubcomponent implements AndroidInjector<HomeActivity2> {
        public final HomeActivity2 activity;
        public final Provider<AuthViewModel> authViewModelProvider;
        public final Provider<SharedViewModel2> sharedViewModelProvider;
        public final Provider<GoogleSignInClient> googleSignInClientProvider;
        public final Provider<ProfileViewModel> profileViewModelProvider;

        /**
         * The providers are lambdas run at each get, not cached. The view models they return
         * persist in the activity's store.
         */
        public HomeSubcomponent(HomeActivity2 activity) {
            this.activity = activity;
            authViewModelProvider = () -> authViewModel(activity);
            // Each get reassigns the recommendation contract and builds a new cast controller on
            // the stored SharedViewModel2.
            sharedViewModelProvider = () -> {
                // The cast controller and the recommendation contract as CastPlayerControllerFactory and
                // ProviderFactory4 set them (home: the recommended performers load through the contract).
                SharedViewModel2 model = new ViewModelProvider(activity).get(SharedViewModel2.class);
                model.recommendationPerformerContract = new RecommendationPerformerRepo(retrofitProvider.get().create(RecommendationPerformerService.class));
                // A single repository is shared by the controller, its client listener and the
                // offline view model's creator.
                WatchReportRepo watchReportRepo = watchReportRepo();
                model.goPlayCastPlayerController = new GoPlayCastPlayerController(watchReportRepo, activity,
                        new GoPlayCastClientListener(watchReportRepo, sharedPrefsUtilsProvider.get()),
                        viewModel(activity, OfflineAssetViewModel.class,
                                () -> new OfflineAssetViewModel(offlineAssetRepoProvider.get(), watchReportRepo)), sharedPrefsUtilsProvider.get());
                return model;
            };
            // GoogleSignIn.getClient makes a new client on each get.
            googleSignInClientProvider = () -> GoogleSignIn.getClient(activity, googleSignInOptionsProvider.get());
            profileViewModelProvider = () -> viewModel(activity, ProfileViewModel.class,
                    () -> new ProfileViewModel(profileRepoProvider.get(), goClubRepoProvider.get()));
        }

        @Override
        public void inject(HomeActivity2 instance) {
            // Base fields come first. The two view models are then fetched once and handed to both
            // the activity and AccessTokenMigrateManager, so both hold the same objects and only
            // one cast controller is built.
            injectBaseActivity(instance);
            AuthViewModel authViewModel = authViewModelProvider.get();
            SharedViewModel2 sharedViewModel = sharedViewModelProvider.get();
            instance.authViewModel = authViewModel;
            instance.sharedViewModel = sharedViewModel;
            instance.sharedPrefsUtils = sharedPrefsUtilsProvider.get();
            instance.accessTokenMigrateManager = new AccessTokenMigrateManager(instance, sharedPrefsUtilsProvider.get(),
                    goIdAuthenticatorProvider.get(), authViewModel, sharedViewModel, profileRepoProvider.get());
            // SocialLoginUtil is built through ProviderFactory7 on the sign-in client provider.
            instance.socialLoginUtil = (SocialLoginUtil) new ProviderFactory7(googleSignInClientProvider, 0).get();
            instance.profileViewModel = profileViewModelProvider.get();
            instance.setProfileRepo(profileRepoProvider.get());
            // purchase: the token sync's results (LiveDataObserver5) are read with the graph's Gson.
            instance.setGson(gsonProvider.get());
            Retrofit retrofit = retrofitProvider.get();
            // The genre view model lives in the activity's store. Its Factory and the repositories
            // passed to it are used only on the first request.
            instance.genreRecommendationViewModel = new ViewModelProvider(instance, new GenreRecommendationViewModel.Factory(
                    sharedPrefsUtilsProvider.get(),
                    new GenreRecommendationRepo(retrofit.create(com.telvazo.android.data.repo.foryou.api.GenreRecommendationService.class)),
                    new RecommendationPerformerRepo(retrofit.create(com.telvazo.android.data.repo.recommendationperformer.api.RecommendationPerformerService.class)),
                    listFollowingRepoProvider.get())).get(GenreRecommendationViewModel.class);
        }

        /** Injects the home tab container; its fragment factory builds each HomeTabFragment2 with its dependencies. */
        public final class HomeFragmentComponent implements AndroidInjector<HomeFragment2> {
            @Override
            public void inject(HomeFragment2 instance) {
                instance.androidInjector = androidInjectorProvider.get();
                // Each HomeTabFragment2 receives its dependencies through its constructor, which
                // FragmentFactory allows where default instantiation does not.
                instance.fragmentFactory = new FragmentFactory() {
                    @Override
                    public Fragment instantiate(ClassLoader classLoader, String className) {
                        // Only an exact class name match builds the tab here. Any other name,
                        // subclasses included, goes to FragmentFactory's default path, which needs
                        // a public no-argument constructor.
                        if (!className.equals(HomeTabFragment2.class.getName())) {
                            return super.instantiate(classLoader, className);
                        }
                        Retrofit retrofit = retrofitProvider.get();
                        // Every instantiation, recreation included, builds new repositories for
                        // the tab. The ProfileViewModel comes from the activity's store.
                        return new HomeTabFragment2(new HomeViewModel.HomeViewModelFactory(goPlay,
                                new HomeFeedRepository(retrofit, appExecutorsProvider.get(), goPlayDBProvider.get()),
                                new MobileOrderRepo(retrofit.create(MobileOrderAPIService.class), gsonProvider.get()),
                                (PlayRepo) new PlayRepoProvider(appModule, retrofitProvider, gsonProvider).get(), profileRepoProvider.get(),
                                (TokenRepository) new ServiceFactory6(AppComponent.this, retrofitProvider, goPlayDBProvider, 1).get()),
                                profileViewModelProvider.get(), new InboxRepository(goPlay, gsonProvider.get(), retrofit, appExecutorsProvider.get()),
                                goPlayDBProvider.get(), eventSink, new OfflineAssetViewModel.Factory(offlineAssetRepoProvider.get(), watchReportRepo()));
                    }
                };
                instance.sharedPrefsUtils = sharedPrefsUtilsProvider.get();
            }
        }
    }

    /**
     * Seeds of the graph. The events tracker, the application name, the application and the debug
     * flag must be set before create (see build); the app module defaults to a new one.
     */
    public static final class Builder extends AndroidInjector.Builder<GoPlay> {
        public AppModule appModule;
        public GoPlay goPlay;
        public EventSink eventSink;
        public Named3 named;
        public Application application;
        public Boolean flag;

        @Override
        public void seedInstance(GoPlay app) {
            // AndroidInjector.Builder's create calls seedInstance before build, so goPlay is set
            // that way and build does not check it.
            this.goPlay = app;
        }

        @Override
        public AndroidInjector<GoPlay> build() {
            // The event sink, named value, application and flag must be set on the builder before
            // create.
            Preconditions.checkBuilderRequirement(this.eventSink, EventSink.class);
            // checkBuilderRequirement throws IllegalStateException, naming the class, when the
            // field is null.
            Preconditions.checkBuilderRequirement(this.named, Named3.class);
            Preconditions.checkBuilderRequirement(this.application, Application.class);
            Preconditions.checkBuilderRequirement(this.flag, Boolean.class);
            // The app module is optional and defaults to a new AppModule.
            if (this.appModule == null) {
                // A new AppModule is used only when none was set.
                this.appModule = new AppModule();
            }

            // The network and auth modules are always new instances for each component.
            return new AppComponent(this.appModule, new NetworkModule(), new AuthModule(), this.goPlay, this.eventSink, this.named, this.application, this.flag);
        }
    }
}
