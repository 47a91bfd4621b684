/*
 * Builds the TransactionRelay from the settings and transaction repositories plus the retry and
 * delete use cases, through SocketRelayModule.provideTransactionRelay. Unlike the other relay
 * factories here, get() resolves only the two repositories and hands the two use-case providers
 * over unresolved. The static provideTransactionRelay therefore takes two Provider arguments, and,
 * as in the rest, a null module result raises a NullPointerException.
 */
package com.example.bingwahybrid.data.di;

import com.example.bingwahybrid.domain.portal.TransactionRelay;
import com.example.bingwahybrid.domain.repository.SettingsRepository;
import com.example.bingwahybrid.domain.repository.TransactionRepository;
import com.example.bingwahybrid.domain.usecase.DeleteTransactionUseCase;
import com.example.bingwahybrid.domain.usecase.RetryTransactionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocketRelayModule_ProvideTransactionRelayFactory implements Factory<TransactionRelay> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  /**
   * This provider and the delete provider below are never resolved inside this factory; get()
   * passes the provider objects themselves to the module.
   */
  private final Provider<RetryTransactionUseCase> retryTransactionUseCaseProvider;

  private final Provider<DeleteTransactionUseCase> deleteTransactionUseCaseProvider;

  public SocketRelayModule_ProvideTransactionRelayFactory(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<RetryTransactionUseCase> retryTransactionUseCaseProvider,
      Provider<DeleteTransactionUseCase> deleteTransactionUseCaseProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.retryTransactionUseCaseProvider = retryTransactionUseCaseProvider;
    this.deleteTransactionUseCaseProvider = deleteTransactionUseCaseProvider;
  }

  @Override
  public TransactionRelay get() {
    // The settings and transaction repositories are resolved now, in that order, while the retry
    // and delete use cases are not built here; an error creating either one shows up only when the
    // relay calls get() on its provider.
    return provideTransactionRelay(settingsRepositoryProvider.get(), transactionRepositoryProvider.get(), retryTransactionUseCaseProvider, deleteTransactionUseCaseProvider);
  }

  public static SocketRelayModule_ProvideTransactionRelayFactory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<RetryTransactionUseCase> retryTransactionUseCaseProvider,
      Provider<DeleteTransactionUseCase> deleteTransactionUseCaseProvider) {
    return new SocketRelayModule_ProvideTransactionRelayFactory(settingsRepositoryProvider, transactionRepositoryProvider, retryTransactionUseCaseProvider, deleteTransactionUseCaseProvider);
  }

  // The use cases are passed on as providers so the relay can obtain them lazily.
  public static TransactionRelay provideTransactionRelay(SettingsRepository settingsRepo,
      TransactionRepository txRepo,
      Provider<RetryTransactionUseCase> retryTransactionUseCaseProvider,
      Provider<DeleteTransactionUseCase> deleteTransactionUseCaseProvider) {
    // The module receives the same provider objects this factory holds, so each later get() on
    // them follows that provider's own rules for reuse or fresh instances.
    return Preconditions.checkNotNullFromProvides(SocketRelayModule.INSTANCE.provideTransactionRelay(settingsRepo, txRepo, retryTransactionUseCaseProvider, deleteTransactionUseCaseProvider));
  }
}
