/*
 * Fills the injectable fields of an already constructed UssdDialerService: a transaction
 * repository, app control, a transaction pipeline, and failure and timeout chains. injectMembers
 * resolves each provider once per call and assigns the result directly to the matching field. The
 * service should be injected before it touches any of these fields. The static inject methods let
 * one field be set at a time without going through a provider.
 */
package com.example.bingwahybrid.domain.engine;

import com.example.bingwahybrid.domain.engine.pipeline.TransactionPipeline;
import com.example.bingwahybrid.domain.engine.pipeline.chains.FailureChain;
import com.example.bingwahybrid.domain.engine.pipeline.chains.TimeoutChain;
import com.example.bingwahybrid.domain.repository.TransactionRepository;
import com.example.bingwahybrid.domain.services.interfaces.AppControl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link UssdDialerService}.
 *
 * This injector ensures all dependencies are properly injected into the service
 */
public final class UssdDialerService_MembersInjector implements MembersInjector<UssdDialerService> {
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<AppControl> appControlProvider;

  private final Provider<TransactionPipeline> transactionPipelineProvider;

  private final Provider<FailureChain> failureChainProvider;

  private final Provider<TimeoutChain> timeoutChainProvider;

  /**
   * Keeps the providers only. Nothing is resolved until injectMembers runs.
   */
  public UssdDialerService_MembersInjector(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<AppControl> appControlProvider,
      Provider<TransactionPipeline> transactionPipelineProvider,
      Provider<FailureChain> failureChainProvider,
      Provider<TimeoutChain> timeoutChainProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.appControlProvider = appControlProvider;
    this.transactionPipelineProvider = transactionPipelineProvider;
    this.failureChainProvider = failureChainProvider;
    this.timeoutChainProvider = timeoutChainProvider;
  }

  /**
   * Returns the MembersInjector interface rather than this class, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<UssdDialerService> create(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<AppControl> appControlProvider,
      Provider<TransactionPipeline> transactionPipelineProvider,
      Provider<FailureChain> failureChainProvider,
      Provider<TimeoutChain> timeoutChainProvider) {
    return new UssdDialerService_MembersInjector(transactionRepositoryProvider, appControlProvider, transactionPipelineProvider, failureChainProvider, timeoutChainProvider);
  }

  @Override
  public void injectMembers(UssdDialerService instance) {
    // Fields are set in a fixed order: repository, app control, pipeline, failure chain, then
    // timeout chain. If a provider throws partway, the fields already set stay assigned and the
    // later ones keep their previous values. Calling injectMembers again replaces every field with
    // newly resolved values.
    injectTransactionRepository(instance, transactionRepositoryProvider.get());
    injectAppControl(instance, appControlProvider.get());
    injectTransactionPipeline(instance, transactionPipelineProvider.get());
    injectFailureChain(instance, failureChainProvider.get());
    injectTimeoutChain(instance, timeoutChainProvider.get());
  }

  public static void injectTransactionRepository(UssdDialerService instance,
      TransactionRepository transactionRepository) {
    // Assigns the field directly, so the field must not be private on UssdDialerService; this
    // class relies on being in the same package.
    instance.transactionRepository = transactionRepository;
  }

  public static void injectAppControl(UssdDialerService instance, AppControl appControl) {
    instance.appControl = appControl;
  }

  public static void injectTransactionPipeline(UssdDialerService instance,
      TransactionPipeline transactionPipeline) {
    instance.transactionPipeline = transactionPipeline;
  }

  public static void injectFailureChain(UssdDialerService instance, FailureChain failureChain) {
    // Same direct-assignment pattern. Renaming a field on the service requires changing the
    // matching method here.
    instance.failureChain = failureChain;
  }

  public static void injectTimeoutChain(UssdDialerService instance, TimeoutChain timeoutChain) {
    instance.timeoutChain = timeoutChain;
  }
}
