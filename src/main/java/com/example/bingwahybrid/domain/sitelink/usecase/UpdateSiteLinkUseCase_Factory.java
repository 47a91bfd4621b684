/*
 * Supplies UpdateSiteLinkUseCase objects: a SiteLinkRepository provider passed to create is asked
 * for a repository on each get, and newInstance builds the use case around it.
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
public final class UpdateSiteLinkUseCase_Factory implements Factory<UpdateSiteLinkUseCase> {
  private final Provider<SiteLinkRepository> siteLinkRepositoryProvider;

  public UpdateSiteLinkUseCase_Factory(Provider<SiteLinkRepository> siteLinkRepositoryProvider) {
    this.siteLinkRepositoryProvider = siteLinkRepositoryProvider;
  }

  @Override
  public UpdateSiteLinkUseCase get() {
    // A new use case per call, since newInstance constructs afresh; whether the repository is new
    // depends on the provider.
    return newInstance(siteLinkRepositoryProvider.get());
  }

  public static UpdateSiteLinkUseCase_Factory create(
      Provider<SiteLinkRepository> siteLinkRepositoryProvider) {
    return new UpdateSiteLinkUseCase_Factory(siteLinkRepositoryProvider);
  }

  // Lets code construct the use case from an existing repository, skipping the provider lookup.
  public static UpdateSiteLinkUseCase newInstance(SiteLinkRepository siteLinkRepository) {
    return new UpdateSiteLinkUseCase(siteLinkRepository);
  }
}
