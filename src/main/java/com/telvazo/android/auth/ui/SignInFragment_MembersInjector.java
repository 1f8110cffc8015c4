package com.telvazo.android.auth.ui;

import adb.AuthViewModel;
import adb.BaseFragmentInjector;
import adb.EventsTracker;
import adb.i81;
import adb.u81;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a sign-in fragment from providers that are queried on each
 * injectMembers call.
 */
public final class SignInFragment_MembersInjector implements i81<SignInFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<EventsTracker> eventsTrackerProvider;

  public final Provider<AuthViewModel> authViewModelProvider;

  public SignInFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventsTracker> eventsTrackerProvider,
      Provider<AuthViewModel> authViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.eventsTrackerProvider = eventsTrackerProvider;
    this.authViewModelProvider = authViewModelProvider;
  }

  public static i81<SignInFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventsTracker> eventsTrackerProvider,
      Provider<AuthViewModel> authViewModelProvider) {
    return new SignInFragment_MembersInjector(androidInjectorProvider, eventsTrackerProvider, authViewModelProvider);
  }

  @Override
  public void injectMembers(SignInFragment instance) {
    u81.a(instance, androidInjectorProvider.get());
    BaseFragmentInjector.injectEventsTracker(instance, eventsTrackerProvider.get());
    // The view model is assigned last, after the shared base fields.
    injectAuthViewModel(instance, authViewModelProvider.get());
  }

  /**
   * This writes the fragment's field directly, so authViewModel must stay non-private and the
   * fragment must stay in this package.
   */
  public static void injectAuthViewModel(SignInFragment instance, AuthViewModel authViewModel) {
    instance.authViewModel = authViewModel;
  }
}
