/*
 * Supplies BlackListViewModel instances, each built around a CustomerRepository taken from the
 * stored provider when get() runs.
 */
package com.example.bingwahybrid.presentation.blacklist.viewmodel;

import com.example.bingwahybrid.domain.repository.CustomerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlackListViewModel_Factory implements Factory<BlackListViewModel> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public BlackListViewModel_Factory(Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public BlackListViewModel get() {
    // The repository is fetched on each call, so every view model built here gets whatever the
    // provider returns at that moment.
    return newInstance(customerRepositoryProvider.get());
  }

  public static BlackListViewModel_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new BlackListViewModel_Factory(customerRepositoryProvider);
  }

  /**
   * Direct constructor path for callers that already hold a repository.
   */
  public static BlackListViewModel newInstance(CustomerRepository customerRepository) {
    return new BlackListViewModel(customerRepository);
  }
}
