/*
 * Builds ActivateSiteLinkUseCase objects for injection: a SiteLinkRepository provider given to
 * create is asked for a repository on each get, and newInstance wraps it in a new use case.
 */
package com.example.bingwahybrid.domain.usecase;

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
public final class ActivateSiteLinkUseCase_Factory implements Factory<ActivateSiteLinkUseCase> {
  // Same provider type the site link use case factories take; sharing one repository depends on
  // the provider's scope.
  private final Provider<SiteLinkRepository> siteLinkRepositoryProvider;

  public ActivateSiteLinkUseCase_Factory(Provider<SiteLinkRepository> siteLinkRepositoryProvider) {
    this.siteLinkRepositoryProvider = siteLinkRepositoryProvider;
  }

  @Override
  public ActivateSiteLinkUseCase get() {
    // Each call constructs a new use case.
    return newInstance(siteLinkRepositoryProvider.get());
  }

  public static ActivateSiteLinkUseCase_Factory create(
      Provider<SiteLinkRepository> siteLinkRepositoryProvider) {
    return new ActivateSiteLinkUseCase_Factory(siteLinkRepositoryProvider);
  }

  // Direct constructor path for callers holding a repository.
  public static ActivateSiteLinkUseCase newInstance(SiteLinkRepository siteLinkRepository) {
    return new ActivateSiteLinkUseCase(siteLinkRepository);
  }
}
