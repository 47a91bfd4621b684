/*
 * Builds an UpdateTransactionUseCase by taking a transaction repository, a statistics repository
 * and a transaction relay from their providers and handing them to DomainModule.INSTANCE. The
 * providers are only stored at construction and are resolved on each get(). Whether callers share
 * one use case therefore depends on how the bindings are scoped, not on this class.
 */
package com.example.bingwahybrid.domain.di;

import com.example.bingwahybrid.domain.portal.TransactionRelay;
import com.example.bingwahybrid.domain.repository.StatisticsRepository;
import com.example.bingwahybrid.domain.repository.TransactionRepository;
import com.example.bingwahybrid.domain.usecase.UpdateTransactionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Factory for providing UpdateTransactionUseCase
public final class DomainModule_ProvideUpdateTransactionUseCaseFactory implements Factory<UpdateTransactionUseCase> {
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<StatisticsRepository> statisticsRepositoryProvider;

  private final Provider<TransactionRelay> transactionRelayProvider;

  public DomainModule_ProvideUpdateTransactionUseCaseFactory(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<StatisticsRepository> statisticsRepositoryProvider,
      Provider<TransactionRelay> transactionRelayProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.statisticsRepositoryProvider = statisticsRepositoryProvider;
    this.transactionRelayProvider = transactionRelayProvider;
  }

  @Override
  public UpdateTransactionUseCase get() {
    // Each call resolves the three providers left to right and asks the module again. Nothing is
    // cached here.
    return provideUpdateTransactionUseCase(transactionRepositoryProvider.get(), statisticsRepositoryProvider.get(), transactionRelayProvider.get());
  }

  public static DomainModule_ProvideUpdateTransactionUseCaseFactory create(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<StatisticsRepository> statisticsRepositoryProvider,
      Provider<TransactionRelay> transactionRelayProvider) {
    // Only wraps the providers. No dependency is resolved until get() runs.
    return new DomainModule_ProvideUpdateTransactionUseCaseFactory(transactionRepositoryProvider, statisticsRepositoryProvider, transactionRelayProvider);
  }

  public static UpdateTransactionUseCase provideUpdateTransactionUseCase(
      TransactionRepository transactionRepository, StatisticsRepository statisticsRepository,
      TransactionRelay transactionRelay) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null binding fails here instead of later in a consumer.
    return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.provideUpdateTransactionUseCase(transactionRepository, statisticsRepository, transactionRelay));
  }
}
