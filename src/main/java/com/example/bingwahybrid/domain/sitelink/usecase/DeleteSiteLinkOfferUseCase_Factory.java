/*
 * Builds DeleteSiteLinkOfferUseCase objects for Dagger: create wraps a SiteLinkRepository
 * provider, and each get call takes a repository from it and passes it to newInstance, which calls
 * the constructor.
 */
package com.example.bingwahybrid.domain.sitelink.usecase;

import com.example.bingwahybrid.domain.sitelink.repository.SiteLinkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DeleteSiteLinkOfferUseCase_Factory implements Factory<DeleteSiteLinkOfferUseCase> {
  // Read on every get call rather than once, so repository sharing between use cases follows the
  // provider's own scoping.
  private final Provider<SiteLinkRepository> siteLinkRepositoryProvider;

  public DeleteSiteLinkOfferUseCase_Factory(
      Provider<SiteLinkRepository> siteLinkRepositoryProvider) {
    this.siteLinkRepositoryProvider = siteLinkRepositoryProvider;
  }

  @Override
  public DeleteSiteLinkOfferUseCase get() {
    return newInstance(siteLinkRepositoryProvider.get());
  }

  public static DeleteSiteLinkOfferUseCase_Factory create(
      Provider<SiteLinkRepository> siteLinkRepositoryProvider) {
    return new DeleteSiteLinkOfferUseCase_Factory(siteLinkRepositoryProvider);
  }

  // Builds the use case directly when a repository is already in hand, without going through a
  // provider.
  public static DeleteSiteLinkOfferUseCase newInstance(SiteLinkRepository siteLinkRepository) {
    return new DeleteSiteLinkOfferUseCase(siteLinkRepository);
  }
}
