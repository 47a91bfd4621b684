/*
 * Supplies DeleteSiteLinkUseCase objects: the factory keeps a SiteLinkRepository provider, and get
 * asks it for a repository and then constructs the use case through newInstance.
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
public final class DeleteSiteLinkUseCase_Factory implements Factory<DeleteSiteLinkUseCase> {
  private final Provider<SiteLinkRepository> siteLinkRepositoryProvider;

  public DeleteSiteLinkUseCase_Factory(Provider<SiteLinkRepository> siteLinkRepositoryProvider) {
    this.siteLinkRepositoryProvider = siteLinkRepositoryProvider;
  }

  @Override
  public DeleteSiteLinkUseCase get() {
    // Each call builds a new use case, because newInstance always runs the constructor; only the
    // repository can be shared.
    return newInstance(siteLinkRepositoryProvider.get());
  }

  public static DeleteSiteLinkUseCase_Factory create(
      Provider<SiteLinkRepository> siteLinkRepositoryProvider) {
    return new DeleteSiteLinkUseCase_Factory(siteLinkRepositoryProvider);
  }

  // Static entry that skips the provider and passes a ready repository straight to the
  // constructor.
  public static DeleteSiteLinkUseCase newInstance(SiteLinkRepository siteLinkRepository) {
    return new DeleteSiteLinkUseCase(siteLinkRepository);
  }
}
