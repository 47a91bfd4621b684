/*
 * Builds TransactionsViewModel instances for Dagger. It keeps one Provider per constructor
 * dependency and, on each get(), pulls a value from every provider and passes them to newInstance
 * in the order retry use case, repository, delete use case. create only wraps three providers in a
 * factory, while newInstance builds a view model straight from dependencies that are already
 * resolved.
 */
package com.example.bingwahybrid.presentation.viewmodel;

import com.example.bingwahybrid.domain.repository.TransactionRepository;
import com.example.bingwahybrid.domain.usecase.DeleteTransactionUseCase;
import com.example.bingwahybrid.domain.usecase.RetryTransactionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionsViewModel_Factory implements Factory<TransactionsViewModel> {
  /**
   * Providers are stored instead of resolved values, so nothing is fetched when the factory is
   * built and each get() asks them again.
   */
  private final Provider<RetryTransactionUseCase> retryTransactionUseCaseProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<DeleteTransactionUseCase> deleteTransactionUseCaseProvider;

  public TransactionsViewModel_Factory(Provider<RetryTransactionUseCase> retryTransactionUseCaseProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<DeleteTransactionUseCase> deleteTransactionUseCaseProvider) {
    this.retryTransactionUseCaseProvider = retryTransactionUseCaseProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.deleteTransactionUseCaseProvider = deleteTransactionUseCaseProvider;
  }

  @Override
  public TransactionsViewModel get() {
    // Each call resolves all three dependencies afresh, so whether the view models share objects
    // depends on how each provider is scoped.
    return newInstance(retryTransactionUseCaseProvider.get(), transactionRepositoryProvider.get(), deleteTransactionUseCaseProvider.get());
  }

  public static TransactionsViewModel_Factory create(
      Provider<RetryTransactionUseCase> retryTransactionUseCaseProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<DeleteTransactionUseCase> deleteTransactionUseCaseProvider) {
    return new TransactionsViewModel_Factory(retryTransactionUseCaseProvider, transactionRepositoryProvider, deleteTransactionUseCaseProvider);
  }

  public static TransactionsViewModel newInstance(RetryTransactionUseCase retryTransactionUseCase,
      TransactionRepository transactionRepository,
      DeleteTransactionUseCase deleteTransactionUseCase) {
    // Arguments follow the TransactionsViewModel constructor order; create and get both funnel
    // through this one construction point.
    return new TransactionsViewModel(retryTransactionUseCase, transactionRepository, deleteTransactionUseCase);
  }
}
