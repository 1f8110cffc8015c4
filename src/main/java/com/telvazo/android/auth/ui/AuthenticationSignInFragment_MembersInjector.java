/*
 * Dagger members injector for the sign-in fragment, holding seven providers and resolving each one
 * only when injectMembers runs. injectMembers fills the fragment in a fixed order: first the
 * Android injector, then the events tracker through its setter, then five fields written by the
 * public static inject methods. Those static methods assign package-visible fields directly, so
 * each can also be called on its own to set one dependency.
 */
package com.telvazo.android.auth.ui;

import app.support.EventSink;
import app.support.SharedPrefsUtils;
import dagger.MembersInjector;

import com.telvazo.android.auth.common.SocialLoginUtil;
import com.telvazo.android.auth.ui.socialLogin.manager.SocialLoginManager;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.presentation.auth.AuthViewModel;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AuthenticationSignInFragment_MembersInjector
    implements MembersInjector<AuthenticationSignInFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<EventSink> goPlayEventsTrackerProvider;

  private final Provider<AuthViewModel> authViewModelProvider;

  private final Provider<ProfileRepo> profileRepoProvider;

  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private final Provider<SocialLoginManager> socialLoginManagerProvider;

  private final Provider<SocialLoginUtil> socialLoginUtilProvider;

  /**
   * Stores the providers without calling them, so construction creates no dependency objects.
   */
  public AuthenticationSignInFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventSink> goPlayEventsTrackerProvider, Provider<AuthViewModel> authViewModelProvider,
      Provider<ProfileRepo> profileRepoProvider, Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<SocialLoginManager> socialLoginManagerProvider,
      Provider<SocialLoginUtil> socialLoginUtilProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.goPlayEventsTrackerProvider = goPlayEventsTrackerProvider;
    this.authViewModelProvider = authViewModelProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
    this.socialLoginManagerProvider = socialLoginManagerProvider;
    this.socialLoginUtilProvider = socialLoginUtilProvider;
  }

  /**
   * Static factory equivalent to calling the constructor with the same seven providers.
   */
  public static MembersInjector<AuthenticationSignInFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventSink> goPlayEventsTrackerProvider, Provider<AuthViewModel> authViewModelProvider,
      Provider<ProfileRepo> profileRepoProvider, Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<SocialLoginManager> socialLoginManagerProvider,
      Provider<SocialLoginUtil> socialLoginUtilProvider) {
    return new AuthenticationSignInFragment_MembersInjector(androidInjectorProvider, goPlayEventsTrackerProvider, authViewModelProvider, profileRepoProvider, sharedPrefsUtilsProvider, socialLoginManagerProvider, socialLoginUtilProvider);
  }

  @Override
  public void injectMembers(AuthenticationSignInFragment instance) {
    // Assigned directly rather than through a helper, which needs the field to be visible from
    // this package.
    instance.androidInjector = androidInjectorProvider.get();
    // Set through the setter, so whatever that setter does runs during injection; the remaining
    // five are plain field writes.
    instance.setGoPlayEventsTracker(goPlayEventsTrackerProvider.get());
    // Each get() call happens here, so a provider that creates new objects yields a fresh one on
    // every injectMembers call.
    injectAuthViewModel(instance, authViewModelProvider.get());
    injectProfileRepo(instance, profileRepoProvider.get());
    injectSharedPrefsUtils(instance, sharedPrefsUtilsProvider.get());
    injectSocialLoginManager(instance, socialLoginManagerProvider.get());
    injectSocialLoginUtil(instance, socialLoginUtilProvider.get());
  }

  /**
   * Overwrites the field with no null check; passing null leaves the field null.
   */
  public static void injectAuthViewModel(AuthenticationSignInFragment instance,
      AuthViewModel authViewModel) {
    instance.authViewModel = authViewModel;
  }

  /**
   * Same pattern as the other static injectors: a single direct field assignment.
   */
  public static void injectProfileRepo(AuthenticationSignInFragment instance,
      ProfileRepo profileRepo) {
    instance.profileRepo = profileRepo;
  }

  public static void injectSharedPrefsUtils(AuthenticationSignInFragment instance,
      SharedPrefsUtils sharedPrefsUtils) {
    instance.sharedPrefsUtils = sharedPrefsUtils;
  }

  public static void injectSocialLoginManager(AuthenticationSignInFragment instance,
      SocialLoginManager socialLoginManager) {
    instance.socialLoginManager = socialLoginManager;
  }

  public static void injectSocialLoginUtil(AuthenticationSignInFragment instance,
      SocialLoginUtil socialLoginUtil) {
    instance.socialLoginUtil = socialLoginUtil;
  }
}
