/*
 * Produces UpdateTransactionUseCase instances from the transaction repository, statistics
 * repository and transaction relay. The constructor stores three providers, and get() resolves
 * them and forwards the values to newInstance. RetryTransactionUseCase_Factory receives this use
 * case type through a provider, so building a retry use case also resolves an
 * UpdateTransactionUseCase.
 */
package com.example.bingwahybrid.domain.usecase;

import com.example.bingwahybrid.domain.portal.TransactionRelay;
import com.example.bingwahybrid.domain.repository.StatisticsRepository;
import com.example.bingwahybrid.domain.repository.TransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateTransactionUseCase_Factory implements Factory<UpdateTransactionUseCase> {
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<StatisticsRepository> statisticsRepositoryProvider;

  private final Provider<TransactionRelay> transactionRelayProvider;

  public UpdateTransactionUseCase_Factory(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<StatisticsRepository> statisticsRepositoryProvider,
      Provider<TransactionRelay> transactionRelayProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.statisticsRepositoryProvider = statisticsRepositoryProvider;
    this.transactionRelayProvider = transactionRelayProvider;
  }

  @Override
  public UpdateTransactionUseCase get() {
    // Resolves the three providers in constructor order and returns a new use case on every call.
    return newInstance(transactionRepositoryProvider.get(), statisticsRepositoryProvider.get(), transactionRelayProvider.get());
  }

  /**
   * Static form of the constructor for obtaining the factory.
   */
  public static UpdateTransactionUseCase_Factory create(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<StatisticsRepository> statisticsRepositoryProvider,
      Provider<TransactionRelay> transactionRelayProvider) {
    return new UpdateTransactionUseCase_Factory(transactionRepositoryProvider, statisticsRepositoryProvider, transactionRelayProvider);
  }

  /**
   * Constructs the use case directly from dependencies that are already resolved.
   */
  public static UpdateTransactionUseCase newInstance(
      TransactionRepository transactionRepository, StatisticsRepository statisticsRepository,
      TransactionRelay transactionRelay) {
    return new UpdateTransactionUseCase(transactionRepository, statisticsRepository, transactionRelay);
  }
}
