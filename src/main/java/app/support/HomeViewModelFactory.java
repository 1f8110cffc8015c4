/*
 * Dependency-injection factory that, on each get call, takes a value from each of its six
 * providers and builds a HomeViewModel.HomeViewModelFactory from them.
 */
package app.support;

import com.telvazo.android.GoPlay;
import com.telvazo.android.data.repo.order.MobileOrderRepo;
import com.telvazo.android.data.repo.play.PlayRepo;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.data.repo.token.TokenRepository;
import com.telvazo.android.presentation.home.viewmodel.HomeViewModel;

import javax.inject.Provider;

public final class HomeViewModelFactory implements Factory {
  public final AppModule module;

  public final Provider<GoPlay> goPlayProvider;

  public final Provider<HomeFeedRepository> homeFeedRepositoryProvider;

  public final Provider<ProfileRepo> profileRepoProvider;

  public final Provider<TokenRepository> tokenRepositoryProvider;

  public final Provider<MobileOrderRepo> mobileOrderRepoProvider;

  public final Provider<PlayRepo> playRepoProvider;

  public HomeViewModelFactory(AppModule module, Provider<GoPlay> goPlayProvider,
      Provider<HomeFeedRepository> homeFeedRepositoryProvider,
      Provider<ProfileRepo> profileRepoProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<MobileOrderRepo> mobileOrderRepoProvider, Provider<PlayRepo> playRepoProvider) {
    this.module = module;
    this.goPlayProvider = goPlayProvider;
    this.homeFeedRepositoryProvider = homeFeedRepositoryProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.mobileOrderRepoProvider = mobileOrderRepoProvider;
    this.playRepoProvider = playRepoProvider;
  }

  @Override
  public final Object get() {
    // Providers are resolved on every call rather than at construction. Each returned factory
    // therefore holds whatever the providers supply at that moment, which may or may not be a
    // shared instance.
    GoPlay goPlay = goPlayProvider.get();
    HomeFeedRepository homeFeedRepository = homeFeedRepositoryProvider.get();
    ProfileRepo profileRepo = profileRepoProvider.get();
    TokenRepository tokenRepository = tokenRepositoryProvider.get();
    MobileOrderRepo mobileOrderRepo = mobileOrderRepoProvider.get();
    PlayRepo playRepo = playRepoProvider.get();
    // The argument order here differs from the field order: the mobile order and play repositories
    // come before the profile and token repositories. When you add dependencies, keep this list
    // aligned with the target constructor's parameter order.
    return new HomeViewModel.HomeViewModelFactory(goPlay, homeFeedRepository, mobileOrderRepo,
        playRepo, profileRepo, tokenRepository);
  }
}
