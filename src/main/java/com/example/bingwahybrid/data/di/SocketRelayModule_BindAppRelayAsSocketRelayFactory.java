/*
 * Exposes an AppRelay under the SocketRelay type through
 * SocketRelayModule.bindAppRelayAsSocketRelay. get() resolves the AppRelay provider and passes the
 * relay to the static method, which throws a NullPointerException if the module returns null.
 */
package com.example.bingwahybrid.data.di;

import com.example.bingwahybrid.domain.portal.AppRelay;
import com.example.bingwahybrid.domain.portal.SocketRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocketRelayModule_BindAppRelayAsSocketRelayFactory implements Factory<SocketRelay> {
  private final Provider<AppRelay> appRelayProvider;

  public SocketRelayModule_BindAppRelayAsSocketRelayFactory(
      Provider<AppRelay> appRelayProvider) {
    this.appRelayProvider = appRelayProvider;
  }

  @Override
  public SocketRelay get() {
    // Nothing is cached here; every call resolves the AppRelay provider again before binding.
    return bindAppRelayAsSocketRelay(appRelayProvider.get());
  }

  public static SocketRelayModule_BindAppRelayAsSocketRelayFactory create(
      Provider<AppRelay> appRelayProvider) {
    return new SocketRelayModule_BindAppRelayAsSocketRelayFactory(appRelayProvider);
  }

  public static SocketRelay bindAppRelayAsSocketRelay(AppRelay relay) {
    return Preconditions.checkNotNullFromProvides(SocketRelayModule.INSTANCE.bindAppRelayAsSocketRelay(relay));
  }
}
