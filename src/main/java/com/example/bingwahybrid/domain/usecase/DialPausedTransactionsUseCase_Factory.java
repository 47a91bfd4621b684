/*
 * Produces DialPausedTransactionsUseCase objects from a transaction repository and a
 * DialUssdUseCase. create stores one provider for each, and get fetches the repository first, then
 * the USSD use case, and hands both to newInstance, which calls the constructor.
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
public final class DialPausedTransactionsUseCase_Factory implements Factory<DialPausedTransactionsUseCase> {
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  // The dependency is itself a use case, so its own construction runs inside this provider's get
  // when it is not cached.
  private final Provider<DialUssdUseCase> dialUssdUseCaseProvider;

  public DialPausedTransactionsUseCase_Factory(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<DialUssdUseCase> dialUssdUseCaseProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.dialUssdUseCaseProvider = dialUssdUseCaseProvider;
  }

  @Override
  public DialPausedTransactionsUseCase get() {
    // Each call constructs a new dialing use case; whether the repository and the USSD use case
    // are shared across calls depends on their providers.
    return newInstance(transactionRepositoryProvider.get(), dialUssdUseCaseProvider.get());
  }

  public static DialPausedTransactionsUseCase_Factory create(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<DialUssdUseCase> dialUssdUseCaseProvider) {
    return new DialPausedTransactionsUseCase_Factory(transactionRepositoryProvider, dialUssdUseCaseProvider);
  }

  public static DialPausedTransactionsUseCase newInstance(
      TransactionRepository transactionRepository, DialUssdUseCase dialUssdUseCase) {
    // Argument order follows the constructor: repository first, then the USSD use case.
    return new DialPausedTransactionsUseCase(transactionRepository, dialUssdUseCase);
  }
}
