/*
 * Builds OfferSettingsViewModel instances for dependency injection: the constructor or create
 * stores an OfferRepository provider, and each get call asks that provider for a repository and
 * passes it to newInstance, which calls the view-model constructor directly.
 */
package com.example.bingwahybrid.presentation.offers.viewmodel;

import com.example.bingwahybrid.domain.offers.repository.OfferRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferSettingsViewModel_Factory implements Factory<OfferSettingsViewModel> {
  private final Provider<OfferRepository> offerRepositoryProvider;

  public OfferSettingsViewModel_Factory(Provider<OfferRepository> offerRepositoryProvider) {
    this.offerRepositoryProvider = offerRepositoryProvider;
  }

  @Override
  public OfferSettingsViewModel get() {
    // A new view model is built on every call; whether the repository instance is shared between
    // view models depends on how its provider is scoped.
    return newInstance(offerRepositoryProvider.get());
  }

  public static OfferSettingsViewModel_Factory create(
      Provider<OfferRepository> offerRepositoryProvider) {
    return new OfferSettingsViewModel_Factory(offerRepositoryProvider);
  }

  public static OfferSettingsViewModel newInstance(OfferRepository offerRepository) {
    return new OfferSettingsViewModel(offerRepository);
  }
}
