/*
 * Builds the OfferRelay from the offer and settings repositories by delegating to
 * SocketRelayModule.provideOfferRelay. get() resolves both providers, offer repository first, and
 * forwards them to the static provideOfferRelay. That method can also be called directly, and it
 * rejects a null module result with a NullPointerException.
 */
package com.example.bingwahybrid.data.di;

import com.example.bingwahybrid.domain.offers.repository.OfferRepository;
import com.example.bingwahybrid.domain.portal.OfferRelay;
import com.example.bingwahybrid.domain.repository.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocketRelayModule_ProvideOfferRelayFactory implements Factory<OfferRelay> {
  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SocketRelayModule_ProvideOfferRelayFactory(
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public OfferRelay get() {
    // Both repositories are resolved on each call, so building this factory does not touch either
    // of them.
    return provideOfferRelay(offerRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static SocketRelayModule_ProvideOfferRelayFactory create(
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SocketRelayModule_ProvideOfferRelayFactory(offerRepositoryProvider, settingsRepositoryProvider);
  }

  public static OfferRelay provideOfferRelay(OfferRepository offerRepository,
      SettingsRepository settingsRepository) {
    // checkNotNullFromProvides ensures a null OfferRelay from the module fails here rather than
    // later at its first use.
    return Preconditions.checkNotNullFromProvides(SocketRelayModule.INSTANCE.provideOfferRelay(offerRepository, settingsRepository));
  }
}
