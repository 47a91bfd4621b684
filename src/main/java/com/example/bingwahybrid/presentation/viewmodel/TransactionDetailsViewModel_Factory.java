/*
 * Builds a TransactionDetailsViewModel from four providers: the delete, retry and
 * observe-transaction-status use cases plus a transaction repository. create stores the providers
 * in a factory, and get resolves each one and passes the values to newInstance. newInstance calls
 * the view model constructor, so each get returns a new view model.
 */
package com.example.bingwahybrid.presentation.viewmodel;

import com.example.bingwahybrid.domain.repository.TransactionRepository;
import com.example.bingwahybrid.domain.usecase.DeleteTransactionUseCase;
import com.example.bingwahybrid.domain.usecase.ObserveTransactionStatusUseCase;
import com.example.bingwahybrid.domain.usecase.RetryTransactionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionDetailsViewModel_Factory implements Factory<TransactionDetailsViewModel> {
  /**
   * Keeps the providers unresolved here, so the dependencies are fetched at get time and not when
   * the factory is created.
   */
  private final Provider<DeleteTransactionUseCase> deleteTransactionUseCaseProvider;

  private final Provider<RetryTransactionUseCase> retryTransactionUseCaseProvider;

  private final Provider<ObserveTransactionStatusUseCase> observeTransactionStatusUseCaseProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  /**
   * Parameter order matches the view model constructor and must stay aligned across this
   * constructor, create, get and newInstance.
   */
  public TransactionDetailsViewModel_Factory(
      Provider<DeleteTransactionUseCase> deleteTransactionUseCaseProvider,
      Provider<RetryTransactionUseCase> retryTransactionUseCaseProvider,
      Provider<ObserveTransactionStatusUseCase> observeTransactionStatusUseCaseProvider,
      Provider<TransactionRepository> transactionRepositoryProvider) {
    this.deleteTransactionUseCaseProvider = deleteTransactionUseCaseProvider;
    this.retryTransactionUseCaseProvider = retryTransactionUseCaseProvider;
    this.observeTransactionStatusUseCaseProvider = observeTransactionStatusUseCaseProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  @Override
  public TransactionDetailsViewModel get() {
    // Makes one provider lookup per dependency per call, left to right. An exception from any
    // provider ends the call before the constructor runs.
    return newInstance(deleteTransactionUseCaseProvider.get(), retryTransactionUseCaseProvider.get(), observeTransactionStatusUseCaseProvider.get(), transactionRepositoryProvider.get());
  }

  public static TransactionDetailsViewModel_Factory create(
      Provider<DeleteTransactionUseCase> deleteTransactionUseCaseProvider,
      Provider<RetryTransactionUseCase> retryTransactionUseCaseProvider,
      Provider<ObserveTransactionStatusUseCase> observeTransactionStatusUseCaseProvider,
      Provider<TransactionRepository> transactionRepositoryProvider) {
    return new TransactionDetailsViewModel_Factory(deleteTransactionUseCaseProvider, retryTransactionUseCaseProvider, observeTransactionStatusUseCaseProvider, transactionRepositoryProvider);
  }

  /**
   * Direct construction when the four values are already resolved; nothing is validated here.
   */
  public static TransactionDetailsViewModel newInstance(
      DeleteTransactionUseCase deleteTransactionUseCase,
      RetryTransactionUseCase retryTransactionUseCase,
      ObserveTransactionStatusUseCase observeTransactionStatusUseCase,
      TransactionRepository transactionRepository) {
    return new TransactionDetailsViewModel(deleteTransactionUseCase, retryTransactionUseCase, observeTransactionStatusUseCase, transactionRepository);
  }
}
