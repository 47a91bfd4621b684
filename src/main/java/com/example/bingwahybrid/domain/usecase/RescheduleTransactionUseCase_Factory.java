/*
 * Supplies RescheduleTransactionUseCase instances, wiring in the create, delete and USSD-dial use
 * cases plus the transaction repository and relay. Providers are kept from construction, and each
 * get() reads all five and hands them to newInstance, which calls the use case constructor
 * directly. The other use cases arrive as providers, so their own construction runs only when
 * get() is invoked here.
 */
package com.example.bingwahybrid.domain.usecase;

import com.example.bingwahybrid.domain.engine.DialUssdUseCase;
import com.example.bingwahybrid.domain.portal.TransactionRelay;
import com.example.bingwahybrid.domain.repository.TransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RescheduleTransactionUseCase_Factory implements Factory<RescheduleTransactionUseCase> {
  /**
   * Held as a provider so the nested use case is resolved at the moment a reschedule use case is
   * built, not when this factory is created.
   */
  private final Provider<CreateTransactionUseCase> createTransactionUseCaseProvider;

  private final Provider<DeleteTransactionUseCase> deleteTransactionUseCaseProvider;

  private final Provider<DialUssdUseCase> dialUssdUseCaseProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<TransactionRelay> transactionRelayProvider;

  public RescheduleTransactionUseCase_Factory(
      Provider<CreateTransactionUseCase> createTransactionUseCaseProvider,
      Provider<DeleteTransactionUseCase> deleteTransactionUseCaseProvider,
      Provider<DialUssdUseCase> dialUssdUseCaseProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<TransactionRelay> transactionRelayProvider) {
    this.createTransactionUseCaseProvider = createTransactionUseCaseProvider;
    this.deleteTransactionUseCaseProvider = deleteTransactionUseCaseProvider;
    this.dialUssdUseCaseProvider = dialUssdUseCaseProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.transactionRelayProvider = transactionRelayProvider;
  }

  @Override
  public RescheduleTransactionUseCase get() {
    // Each call builds a fresh use case and triggers one get() on every provider, in the order
    // create, delete, dial, repository, relay.
    return newInstance(createTransactionUseCaseProvider.get(), deleteTransactionUseCaseProvider.get(), dialUssdUseCaseProvider.get(), transactionRepositoryProvider.get(), transactionRelayProvider.get());
  }

  /**
   * Equivalent to the constructor; this static form is another way to obtain the factory from the
   * same providers.
   */
  public static RescheduleTransactionUseCase_Factory create(
      Provider<CreateTransactionUseCase> createTransactionUseCaseProvider,
      Provider<DeleteTransactionUseCase> deleteTransactionUseCaseProvider,
      Provider<DialUssdUseCase> dialUssdUseCaseProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<TransactionRelay> transactionRelayProvider) {
    return new RescheduleTransactionUseCase_Factory(createTransactionUseCaseProvider, deleteTransactionUseCaseProvider, dialUssdUseCaseProvider, transactionRepositoryProvider, transactionRelayProvider);
  }

  /**
   * Direct construction path when the five dependencies are already in hand, bypassing all
   * providers.
   */
  public static RescheduleTransactionUseCase newInstance(
      CreateTransactionUseCase createTransactionUseCase,
      DeleteTransactionUseCase deleteTransactionUseCase, DialUssdUseCase dialUssdUseCase,
      TransactionRepository transactionRepository, TransactionRelay transactionRelay) {
    return new RescheduleTransactionUseCase(createTransactionUseCase, deleteTransactionUseCase, dialUssdUseCase, transactionRepository, transactionRelay);
  }
}
