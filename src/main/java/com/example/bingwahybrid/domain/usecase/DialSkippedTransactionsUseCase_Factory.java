/*
 * Builds DialSkippedTransactionsUseCase objects in the same way as the paused-transaction factory:
 * create keeps a transaction repository provider and a DialUssdUseCase provider, and each get
 * pulls one value from each and passes them to newInstance for construction.
 */
package com.example.bingwahybrid.domain.usecase;

import com.example.bingwahybrid.domain.engine.DialUssdUseCase;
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
public final class DialSkippedTransactionsUseCase_Factory implements Factory<DialSkippedTransactionsUseCase> {
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  // Asked for a value on every get, so any single shared USSD dialer comes from this provider's
  // scope, not from this class.
  private final Provider<DialUssdUseCase> dialUssdUseCaseProvider;

  public DialSkippedTransactionsUseCase_Factory(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<DialUssdUseCase> dialUssdUseCaseProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.dialUssdUseCaseProvider = dialUssdUseCaseProvider;
  }

  @Override
  public DialSkippedTransactionsUseCase get() {
    // The repository is fetched before the USSD use case; if the first provider throws, the second
    // is never asked.
    return newInstance(transactionRepositoryProvider.get(), dialUssdUseCaseProvider.get());
  }

  public static DialSkippedTransactionsUseCase_Factory create(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<DialUssdUseCase> dialUssdUseCaseProvider) {
    return new DialSkippedTransactionsUseCase_Factory(transactionRepositoryProvider, dialUssdUseCaseProvider);
  }

  public static DialSkippedTransactionsUseCase newInstance(
      TransactionRepository transactionRepository, DialUssdUseCase dialUssdUseCase) {
    // Creates a new use case each call; this order must match the constructor's parameters.
    return new DialSkippedTransactionsUseCase(transactionRepository, dialUssdUseCase);
  }
}
