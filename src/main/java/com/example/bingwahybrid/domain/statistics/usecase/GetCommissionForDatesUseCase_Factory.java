/*
 * Builds GetCommissionForDatesUseCase objects for dependency injection: create stores an
 * AgentCommissionRepository provider, and each get call obtains a repository from it and passes it
 * to newInstance, which runs the use case constructor.
 */
package com.example.bingwahybrid.domain.statistics.usecase;

import com.example.bingwahybrid.domain.repository.AgentCommissionRepository;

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
public final class GetCommissionForDatesUseCase_Factory implements Factory<GetCommissionForDatesUseCase> {
  // Queried on every get rather than at construction, so how many repositories exist depends on
  // the provider's scope.
  private final Provider<AgentCommissionRepository> agentCommissionRepositoryProvider;

  public GetCommissionForDatesUseCase_Factory(
      Provider<AgentCommissionRepository> agentCommissionRepositoryProvider) {
    this.agentCommissionRepositoryProvider = agentCommissionRepositoryProvider;
  }

  @Override
  public GetCommissionForDatesUseCase get() {
    // Each call yields a distinct use case because newInstance always constructs one.
    return newInstance(agentCommissionRepositoryProvider.get());
  }

  public static GetCommissionForDatesUseCase_Factory create(
      Provider<AgentCommissionRepository> agentCommissionRepositoryProvider) {
    return new GetCommissionForDatesUseCase_Factory(agentCommissionRepositoryProvider);
  }

  // Direct construction path for callers that already hold a repository.
  public static GetCommissionForDatesUseCase newInstance(
      AgentCommissionRepository agentCommissionRepository) {
    return new GetCommissionForDatesUseCase(agentCommissionRepository);
  }
}
