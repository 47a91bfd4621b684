/*
 * Supplies DeleteTransactionUseCase objects built from an Android Context, a transaction
 * repository and a transaction relay. create stores one provider for each, and get fetches all
 * three in turn and passes them to newInstance, which runs the constructor. Which kind of Context
 * arrives is decided by whatever is bound to the Context provider, not by this factory.
 */
package com.example.bingwahybrid.domain.usecase;

import android.content.Context;

import com.example.bingwahybrid.domain.portal.TransactionRelay;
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
public final class DeleteTransactionUseCase_Factory implements Factory<DeleteTransactionUseCase> {
  // Queried anew on every get; if the binding supplies a short-lived Context, each use case keeps
  // the one it was handed.
  private final Provider<Context> contextProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<TransactionRelay> transactionRelayProvider;

  public DeleteTransactionUseCase_Factory(Provider<Context> contextProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<TransactionRelay> transactionRelayProvider) {
    this.contextProvider = contextProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.transactionRelayProvider = transactionRelayProvider;
  }

  @Override
  public DeleteTransactionUseCase get() {
    // Arguments are fetched left to right: context, repository, then relay. Each call builds a new
    // use case.
    return newInstance(contextProvider.get(), transactionRepositoryProvider.get(), transactionRelayProvider.get());
  }

  public static DeleteTransactionUseCase_Factory create(Provider<Context> contextProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<TransactionRelay> transactionRelayProvider) {
    // Keeps the providers only; nothing is fetched until get runs.
    return new DeleteTransactionUseCase_Factory(contextProvider, transactionRepositoryProvider, transactionRelayProvider);
  }

  // The parameter order here must match the constructor. Callers that hold all three values can
  // build a use case without providers.
  public static DeleteTransactionUseCase newInstance(Context context,
      TransactionRepository transactionRepository, TransactionRelay transactionRelay) {
    return new DeleteTransactionUseCase(context, transactionRepository, transactionRelay);
  }
}
