/*
 * Exposes an AirtimeRelay under the SocketRelay type by passing it through
 * SocketRelayModule.bindAirtimeRelayAsSocketRelay. get() resolves the AirtimeRelay provider and
 * forwards the relay to the static method, which rejects a null result through
 * checkNotNullFromProvides.
 */
package com.example.bingwahybrid.data.di;

import com.example.bingwahybrid.domain.portal.AirtimeRelay;
import com.example.bingwahybrid.domain.portal.SocketRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocketRelayModule_BindAirtimeRelayAsSocketRelayFactory implements Factory<SocketRelay> {
  private final Provider<AirtimeRelay> airtimeRelayProvider;

  public SocketRelayModule_BindAirtimeRelayAsSocketRelayFactory(
      Provider<AirtimeRelay> airtimeRelayProvider) {
    this.airtimeRelayProvider = airtimeRelayProvider;
  }

  @Override
  public SocketRelay get() {
    // The AirtimeRelay is resolved anew on each call and passed straight to the module method;
    // this factory keeps no relay of its own.
    return bindAirtimeRelayAsSocketRelay(airtimeRelayProvider.get());
  }

  public static SocketRelayModule_BindAirtimeRelayAsSocketRelayFactory create(
      Provider<AirtimeRelay> airtimeRelayProvider) {
    return new SocketRelayModule_BindAirtimeRelayAsSocketRelayFactory(airtimeRelayProvider);
  }

  public static SocketRelay bindAirtimeRelayAsSocketRelay(AirtimeRelay relay) {
    return Preconditions.checkNotNullFromProvides(SocketRelayModule.INSTANCE.bindAirtimeRelayAsSocketRelay(relay));
  }
}
