package com.telvazo.android.auth.ui;

import adb.BaseFragmentInjector;
import adb.EventsTracker;
import adb.i81;
import adb.u81;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an onboarding fragment. Only providers are held, so values are
 * fetched on every injectMembers call.
 */
public final class AuthenticationOnBoardingFragment_MembersInjector implements i81<AuthenticationOnBoardingFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<EventsTracker> eventsTrackerProvider;

  public AuthenticationOnBoardingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventsTracker> eventsTrackerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.eventsTrackerProvider = eventsTrackerProvider;
  }

  public static i81<AuthenticationOnBoardingFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventsTracker> eventsTrackerProvider) {
    return new AuthenticationOnBoardingFragment_MembersInjector(androidInjectorProvider, eventsTrackerProvider);
  }

  @Override
  public void injectMembers(AuthenticationOnBoardingFragment instance) {
    // Fields are set in a fixed order, starting with the androidInjector step and then the events
    // tracker. Each provider is queried once per call.
    u81.a(instance, androidInjectorProvider.get());
    BaseFragmentInjector.injectEventsTracker(instance, eventsTrackerProvider.get());
  }
}
