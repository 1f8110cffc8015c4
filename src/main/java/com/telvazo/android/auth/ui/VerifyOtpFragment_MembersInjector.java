/*
 * Fills the five dependencies of a VerifyOtpFragment. The constructor keeps one provider per
 * dependency, and injectMembers takes a value from each in turn and writes it into the fragment.
 * The two base fields are set directly or through a setter, and the other three go through static
 * helpers. The static create method builds the same injector as the constructor.
 */
package com.telvazo.android.auth.ui;

import com.telvazo.android.presentation.auth.AuthViewModel;
import app.support.EventSink;
import app.support.SharedPrefsUtils;

import com.telvazo.android.data.repo.profile.ProfileRepo;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VerifyOtpFragment_MembersInjector implements MembersInjector<VerifyOtpFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<EventSink> eventsTrackerProvider;

  public final Provider<AuthViewModel> authViewModelProvider;

  public final Provider<ProfileRepo> profileRepoProvider;

  public final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  /**
   * The provider arguments here and in create must stay in the same order, because create passes
   * them through by position.
   */
  public VerifyOtpFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventSink> eventsTrackerProvider,
      Provider<AuthViewModel> authViewModelProvider, Provider<ProfileRepo> profileRepoProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.eventsTrackerProvider = eventsTrackerProvider;
    this.authViewModelProvider = authViewModelProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
  }

  public static MembersInjector<VerifyOtpFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventSink> eventsTrackerProvider,
      Provider<AuthViewModel> authViewModelProvider, Provider<ProfileRepo> profileRepoProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    return new VerifyOtpFragment_MembersInjector(androidInjectorProvider, eventsTrackerProvider, authViewModelProvider, profileRepoProvider, sharedPrefsUtilsProvider);
  }

  @Override
  public void injectMembers(VerifyOtpFragment instance) {
    // Each provider is asked once per injection, in this order. So a fresh or a shared object
    // comes back according to that provider's own binding.
    instance.androidInjector = androidInjectorProvider.get();
    instance.setGoPlayEventsTracker(eventsTrackerProvider.get());
    injectAuthViewModel(instance, authViewModelProvider.get());
    injectProfileRepo(instance, profileRepoProvider.get());
    injectSharedPrefsUtils(instance, sharedPrefsUtilsProvider.get());
  }

  /**
   * The static helpers below each set one field. Any single dependency can be assigned without
   * building the whole injector or supplying the other providers.
   */
  public static void injectAuthViewModel(VerifyOtpFragment instance, AuthViewModel authViewModel) {
    instance.authViewModel = authViewModel;
  }

  public static void injectProfileRepo(VerifyOtpFragment instance, ProfileRepo profileRepo) {
    instance.profileRepo = profileRepo;
  }

  /**
   * Like the other helpers, this writes the field with no null check, so a null argument leaves
   * the field null.
   */
  public static void injectSharedPrefsUtils(VerifyOtpFragment instance,
      SharedPrefsUtils sharedPrefsUtils) {
    instance.sharedPrefsUtils = sharedPrefsUtils;
  }
}
