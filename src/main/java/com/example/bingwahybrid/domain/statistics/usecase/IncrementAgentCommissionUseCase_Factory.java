/*
 * Supplies IncrementAgentCommissionUseCase objects: the factory holds an AgentCommissionRepository
 * provider and, on each get, takes a repository from it and constructs the use case through
 * newInstance.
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
public final class IncrementAgentCommissionUseCase_Factory implements Factory<IncrementAgentCommissionUseCase> {
  // Same repository type the commission-reading use case uses; whether both see one object is
  // decided by the provider's binding, not here.
  private final Provider<AgentCommissionRepository> agentCommissionRepositoryProvider;

  public IncrementAgentCommissionUseCase_Factory(
      Provider<AgentCommissionRepository> agentCommissionRepositoryProvider) {
    this.agentCommissionRepositoryProvider = agentCommissionRepositoryProvider;
  }

  @Override
  public IncrementAgentCommissionUseCase get() {
    // The provider is called here each time, so every get builds a new use case around whatever
    // repository it returns.
    return newInstance(agentCommissionRepositoryProvider.get());
  }

  public static IncrementAgentCommissionUseCase_Factory create(
      Provider<AgentCommissionRepository> agentCommissionRepositoryProvider) {
    return new IncrementAgentCommissionUseCase_Factory(agentCommissionRepositoryProvider);
  }

  // Constructs the use case directly from a repository already in hand.
  public static IncrementAgentCommissionUseCase newInstance(
      AgentCommissionRepository agentCommissionRepository) {
    return new IncrementAgentCommissionUseCase(agentCommissionRepository);
  }
}
