/*
 * Fills the two dependencies of an AuthenticationOnBoardingFragment. It keeps one provider per
 * dependency, and injectMembers takes a value from each and writes it into the fragment. The
 * static create method builds the same injector as the constructor.
 */
package com.telvazo.android.auth.ui;

import app.support.EventSink;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AuthenticationOnBoardingFragment_MembersInjector implements MembersInjector<AuthenticationOnBoardingFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<EventSink> eventsTrackerProvider;

  public AuthenticationOnBoardingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventSink> eventsTrackerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.eventsTrackerProvider = eventsTrackerProvider;
  }

  public static MembersInjector<AuthenticationOnBoardingFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventSink> eventsTrackerProvider) {
    return new AuthenticationOnBoardingFragment_MembersInjector(androidInjectorProvider, eventsTrackerProvider);
  }

  @Override
  public void injectMembers(AuthenticationOnBoardingFragment instance) {
    // Each call asks every provider once, so whether the fragment gets a shared or a fresh object
    // depends on the provider's binding. The injector field is assigned directly, while the
    // tracker goes through the fragment's setter.
    instance.androidInjector = androidInjectorProvider.get();
    instance.setGoPlayEventsTracker(eventsTrackerProvider.get());
  }
}
