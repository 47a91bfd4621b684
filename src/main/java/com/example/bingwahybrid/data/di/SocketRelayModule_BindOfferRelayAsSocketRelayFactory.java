/*
 * Exposes an OfferRelay under the SocketRelay type through
 * SocketRelayModule.bindOfferRelayAsSocketRelay. get() resolves the OfferRelay provider and passes
 * the relay to the static method, which fails with a NullPointerException rather than return null.
 */
package com.example.bingwahybrid.data.di;

import com.example.bingwahybrid.domain.portal.OfferRelay;
import com.example.bingwahybrid.domain.portal.SocketRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocketRelayModule_BindOfferRelayAsSocketRelayFactory implements Factory<SocketRelay> {
  private final Provider<OfferRelay> offerRelayProvider;

  public SocketRelayModule_BindOfferRelayAsSocketRelayFactory(
      Provider<OfferRelay> offerRelayProvider) {
    this.offerRelayProvider = offerRelayProvider;
  }

  @Override
  public SocketRelay get() {
    // The OfferRelay provider is resolved on every call, so instance reuse is decided by that
    // provider and the module, not here.
    return bindOfferRelayAsSocketRelay(offerRelayProvider.get());
  }

  public static SocketRelayModule_BindOfferRelayAsSocketRelayFactory create(
      Provider<OfferRelay> offerRelayProvider) {
    return new SocketRelayModule_BindOfferRelayAsSocketRelayFactory(offerRelayProvider);
  }

  public static SocketRelay bindOfferRelayAsSocketRelay(OfferRelay relay) {
    return Preconditions.checkNotNullFromProvides(SocketRelayModule.INSTANCE.bindOfferRelayAsSocketRelay(relay));
  }
}
