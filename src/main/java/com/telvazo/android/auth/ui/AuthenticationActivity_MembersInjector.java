package com.telvazo.android.auth.ui;

import app.support.EventSink;
import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's injected members. Each injectMembers call asks every provider for a value
 * again.
 */
public final class AuthenticationActivity_MembersInjector
    implements MembersInjector<AuthenticationActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<EventSink> goPlayEventsTrackerProvider;

  public AuthenticationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventSink> goPlayEventsTrackerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.goPlayEventsTrackerProvider = goPlayEventsTrackerProvider;
  }

  public static MembersInjector<AuthenticationActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventSink> goPlayEventsTrackerProvider) {
    return new AuthenticationActivity_MembersInjector(androidInjectorProvider, goPlayEventsTrackerProvider);
  }

  @Override
  public void injectMembers(AuthenticationActivity instance) {
    // The events tracker goes through its setter rather than a field, unlike the Android injector.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    instance.setGoPlayEventsTracker(goPlayEventsTrackerProvider.get());
  }
}
