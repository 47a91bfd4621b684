/*
 * Creates RetryTransactionUseCase objects from an update use case, the USSD dialer, the
 * transaction repository and an Android Context. The stored providers are each read once per
 * get(), and their values are passed in constructor order to newInstance, which builds the use
 * case.
 */
package com.example.bingwahybrid.domain.usecase;

import android.content.Context;

import com.example.bingwahybrid.domain.engine.DialUssdUseCase;
import com.example.bingwahybrid.domain.repository.TransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetryTransactionUseCase_Factory implements Factory<RetryTransactionUseCase> {
  private final Provider<UpdateTransactionUseCase> updateTransactionUseCaseProvider;

  private final Provider<DialUssdUseCase> dialUssdUseCaseProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  /**
   * The Context comes from whatever Context binding the graph supplies; this factory does not
   * choose between application and activity contexts.
   */
  private final Provider<Context> contextProvider;

  public RetryTransactionUseCase_Factory(
      Provider<UpdateTransactionUseCase> updateTransactionUseCaseProvider,
      Provider<DialUssdUseCase> dialUssdUseCaseProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<Context> contextProvider) {
    this.updateTransactionUseCaseProvider = updateTransactionUseCaseProvider;
    this.dialUssdUseCaseProvider = dialUssdUseCaseProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RetryTransactionUseCase get() {
    // One new RetryTransactionUseCase per call; each provider is queried once, starting with the
    // update use case and ending with the context.
    return newInstance(updateTransactionUseCaseProvider.get(), dialUssdUseCaseProvider.get(), transactionRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Static creator that takes the same four providers as the constructor.
   */
  public static RetryTransactionUseCase_Factory create(
      Provider<UpdateTransactionUseCase> updateTransactionUseCaseProvider,
      Provider<DialUssdUseCase> dialUssdUseCaseProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<Context> contextProvider) {
    return new RetryTransactionUseCase_Factory(updateTransactionUseCaseProvider, dialUssdUseCaseProvider, transactionRepositoryProvider, contextProvider);
  }

  /**
   * Builds the use case straight from ready dependencies, with no provider lookup.
   */
  public static RetryTransactionUseCase newInstance(
      UpdateTransactionUseCase updateTransactionUseCase, DialUssdUseCase dialUssdUseCase,
      TransactionRepository transactionRepository, Context context) {
    return new RetryTransactionUseCase(updateTransactionUseCase, dialUssdUseCase, transactionRepository, context);
  }
}
