/*
 * Produces GetSiteLinkUseCase objects on demand: create stores a SiteLinkRepository provider, and
 * get fetches a repository from it and hands it to newInstance for construction.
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
public final class GetSiteLinkUseCase_Factory implements Factory<GetSiteLinkUseCase> {
  private final Provider<SiteLinkRepository> siteLinkRepositoryProvider;

  public GetSiteLinkUseCase_Factory(Provider<SiteLinkRepository> siteLinkRepositoryProvider) {
    this.siteLinkRepositoryProvider = siteLinkRepositoryProvider;
  }

  @Override
  public GetSiteLinkUseCase get() {
    // The provider is queried at this point, so a get call made before its binding can supply a
    // value fails here, not at create.
    return newInstance(siteLinkRepositoryProvider.get());
  }

  public static GetSiteLinkUseCase_Factory create(
      Provider<SiteLinkRepository> siteLinkRepositoryProvider) {
    return new GetSiteLinkUseCase_Factory(siteLinkRepositoryProvider);
  }

  // Always returns a new object; callers holding a repository can use this without building a
  // factory.
  public static GetSiteLinkUseCase newInstance(SiteLinkRepository siteLinkRepository) {
    return new GetSiteLinkUseCase(siteLinkRepository);
  }
}
