/*
 * Injects the two dependencies DeepLinkActivity needs from a pair of providers. The Android
 * injector goes through the standard DaggerAppCompatActivity step, and the event tracker is set
 * through setGoPlayEventsTracker. Each provider is queried on every injectMembers call rather than
 * once at construction.
 */
package com.telvazo.android.common.deeplink;

import app.support.EventSink;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
   private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
   private final Provider<EventSink> configProvider;

   public DeepLinkActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<EventSink> configProvider) {
      this.androidInjectorProvider = androidInjectorProvider;
      this.configProvider = configProvider;
   }

   @Override
   public void injectMembers(DeepLinkActivity instance) {
      // The base class injection runs first so the superclass fields are set before the subclass
      // tracker.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, this.androidInjectorProvider.get());
      instance.setGoPlayEventsTracker(this.configProvider.get());
   }

   /**
    * Static factory equivalent to the constructor.
    */
   public static MembersInjector<DeepLinkActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
         Provider<EventSink> configProvider) {
      return new DeepLinkActivity_MembersInjector(androidInjectorProvider, configProvider);
   }
}
