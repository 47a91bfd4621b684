/*
 * Builds CreateTransactionUseCase objects from three providers, for a transaction repository, a
 * customer repository and a transaction relay. create stores them, and each get call asks every
 * provider for a value and passes the three to newInstance, which calls the constructor. The
 * argument order in get, create and newInstance must match the constructor's parameter order,
 * because a swap between same-shaped calls would only be caught if the types differ.
 */
package com.example.bingwahybrid.domain.usecase;

import com.example.bingwahybrid.domain.portal.TransactionRelay;
import com.example.bingwahybrid.domain.repository.CustomerRepository;
import com.example.bingwahybrid.domain.repository.TransactionRepository;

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
public final class CreateTransactionUseCase_Factory implements Factory<CreateTransactionUseCase> {
  // None of the three providers is read at construction; all are queried on each get call, so
  // scoping is up to each provider.
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<TransactionRelay> transactionRelayProvider;

  public CreateTransactionUseCase_Factory(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<TransactionRelay> transactionRelayProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.transactionRelayProvider = transactionRelayProvider;
  }

  @Override
  public CreateTransactionUseCase get() {
    // Java evaluates the arguments left to right, so the transaction repository is fetched first,
    // then the customer repository, then the relay; a failing provider stops the later ones from
    // being asked.
    return newInstance(transactionRepositoryProvider.get(), customerRepositoryProvider.get(), transactionRelayProvider.get());
  }

  public static CreateTransactionUseCase_Factory create(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<TransactionRelay> transactionRelayProvider) {
    // Only stores the providers; no dependency is fetched until get is called.
    return new CreateTransactionUseCase_Factory(transactionRepositoryProvider, customerRepositoryProvider, transactionRelayProvider);
  }

  // Builds the use case directly when all three dependencies are already in hand; each call
  // creates a new object.
  public static CreateTransactionUseCase newInstance(TransactionRepository transactionRepository,
      CustomerRepository customerRepository, TransactionRelay transactionRelay) {
    return new CreateTransactionUseCase(transactionRepository, customerRepository, transactionRelay);
  }
}
