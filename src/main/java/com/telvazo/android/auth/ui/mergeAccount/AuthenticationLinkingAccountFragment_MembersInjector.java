/*
 * Fills in the members of an AuthenticationLinkingAccountFragment from three Dagger providers.
 * Each injectMembers call asks each provider for one value and applies them in order. The
 * androidInjector field comes first, then the EventSink through its setter, then the AuthViewModel
 * through the static injectAuthViewModel helper.
 */
package com.telvazo.android.auth.ui.mergeAccount;

import app.support.EventSink;

import com.telvazo.android.presentation.auth.AuthViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AuthenticationLinkingAccountFragment_MembersInjector implements MembersInjector<AuthenticationLinkingAccountFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<EventSink> eventSinkProvider;

  private final Provider<AuthViewModel> authViewModelProvider;

  public AuthenticationLinkingAccountFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventSink> eventSinkProvider, Provider<AuthViewModel> authViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.eventSinkProvider = eventSinkProvider;
    this.authViewModelProvider = authViewModelProvider;
  }

  @Override
  public void injectMembers(AuthenticationLinkingAccountFragment instance) {
    // The direct writes here and in injectAuthViewModel need androidInjector and authViewModel to
    // be non-private; this class sits in the fragment's package.
    instance.androidInjector = androidInjectorProvider.get();
    instance.setGoPlayEventsTracker(eventSinkProvider.get());
    injectAuthViewModel(instance, authViewModelProvider.get());
  }

  /**
   * Static factory equal to the constructor; it stores the providers without calling them.
   */
  public static MembersInjector<AuthenticationLinkingAccountFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventSink> eventSinkProvider, Provider<AuthViewModel> authViewModelProvider) {
    return new AuthenticationLinkingAccountFragment_MembersInjector(androidInjectorProvider, eventSinkProvider, authViewModelProvider);
  }

  public static void injectAuthViewModel(AuthenticationLinkingAccountFragment instance,
      AuthViewModel authViewModel) {
    instance.authViewModel = authViewModel;
  }
}
