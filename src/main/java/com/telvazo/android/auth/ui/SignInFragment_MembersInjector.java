/*
 * Fills the three dependencies of a SignInFragment. It keeps one provider per dependency, and
 * injectMembers takes a value from each and writes it into the fragment. The static create method
 * builds the same injector as the constructor, with the same argument order.
 */
package com.telvazo.android.auth.ui;

import com.telvazo.android.presentation.auth.AuthViewModel;
import app.support.EventSink;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<EventSink> eventsTrackerProvider;

  public final Provider<AuthViewModel> authViewModelProvider;

  public SignInFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventSink> eventsTrackerProvider,
      Provider<AuthViewModel> authViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.eventsTrackerProvider = eventsTrackerProvider;
    this.authViewModelProvider = authViewModelProvider;
  }

  public static MembersInjector<SignInFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventSink> eventsTrackerProvider,
      Provider<AuthViewModel> authViewModelProvider) {
    return new SignInFragment_MembersInjector(androidInjectorProvider, eventsTrackerProvider, authViewModelProvider);
  }

  @Override
  public void injectMembers(SignInFragment instance) {
    // Each provider is asked once per call, in this order. The auth view model is set last,
    // through the static helper below.
    instance.androidInjector = androidInjectorProvider.get();
    instance.setGoPlayEventsTracker(eventsTrackerProvider.get());
    injectAuthViewModel(instance, authViewModelProvider.get());
  }

  /**
   * Being static, this helper sets only the auth view model, so a caller can set that one field
   * without providers for the other two.
   */
  public static void injectAuthViewModel(SignInFragment instance, AuthViewModel authViewModel) {
    instance.authViewModel = authViewModel;
  }
}
