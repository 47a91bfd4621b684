/*
 * Produces IncrementCustomerBalanceUseCase objects: create keeps a CustomerRepository provider,
 * and each get fetches a repository from it and passes it to newInstance, which calls the
 * constructor.
 */
package com.example.bingwahybrid.domain.statistics.usecase;

import com.example.bingwahybrid.domain.repository.CustomerRepository;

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
public final class IncrementCustomerBalanceUseCase_Factory implements Factory<IncrementCustomerBalanceUseCase> {
  // Read lazily on each get, so a provider that cannot yet supply a repository only fails when a
  // use case is requested.
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public IncrementCustomerBalanceUseCase_Factory(
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public IncrementCustomerBalanceUseCase get() {
    // Every call returns a new use case; only the repository may be shared.
    return newInstance(customerRepositoryProvider.get());
  }

  public static IncrementCustomerBalanceUseCase_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new IncrementCustomerBalanceUseCase_Factory(customerRepositoryProvider);
  }

  // Builds the use case from an existing repository without a provider.
  public static IncrementCustomerBalanceUseCase newInstance(
      CustomerRepository customerRepository) {
    return new IncrementCustomerBalanceUseCase(customerRepository);
  }
}
