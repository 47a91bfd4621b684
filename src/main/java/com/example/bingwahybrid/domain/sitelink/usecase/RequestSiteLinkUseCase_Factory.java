/*
 * Creates RequestSiteLinkUseCase objects from a stored SiteLinkRepository provider: get pulls a
 * repository and passes it to newInstance, the one place the constructor is called.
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
public final class RequestSiteLinkUseCase_Factory implements Factory<RequestSiteLinkUseCase> {
  // Not read at construction time; each get call asks it again, so any caching comes from the
  // provider itself.
  private final Provider<SiteLinkRepository> siteLinkRepositoryProvider;

  public RequestSiteLinkUseCase_Factory(Provider<SiteLinkRepository> siteLinkRepositoryProvider) {
    this.siteLinkRepositoryProvider = siteLinkRepositoryProvider;
  }

  @Override
  public RequestSiteLinkUseCase get() {
    return newInstance(siteLinkRepositoryProvider.get());
  }

  public static RequestSiteLinkUseCase_Factory create(
      Provider<SiteLinkRepository> siteLinkRepositoryProvider) {
    return new RequestSiteLinkUseCase_Factory(siteLinkRepositoryProvider);
  }

  // Builds a new use case on every call; a repository type change must be mirrored here and in
  // get.
  public static RequestSiteLinkUseCase newInstance(SiteLinkRepository siteLinkRepository) {
    return new RequestSiteLinkUseCase(siteLinkRepository);
  }
}
