/*
 * Supplies a UssdDialingHandler to Dagger by forwarding six dependencies to
 * PipelineModule.provideUssdDialingHandler. The constructor or create stores one Provider per
 * dependency, and get() resolves all six and hands them to the static provideUssdDialingHandler.
 * That static method can also be called directly with ready-made objects. In both paths the
 * module's result goes through Preconditions.checkNotNullFromProvides, so a null handler fails at
 * once instead of reaching callers.
 */
package com.example.bingwahybrid.data.di;

import android.content.Context;

import com.example.bingwahybrid.domain.engine.FormatUssdUseCase;
import com.example.bingwahybrid.domain.engine.pipeline.handlers.UssdDialingHandler;
import com.example.bingwahybrid.domain.repository.SettingsRepository;
import com.example.bingwahybrid.domain.repository.UssdSessionManager;
import com.example.bingwahybrid.domain.repository.UssdStepsRepository;
import com.example.bingwahybrid.domain.usecase.SubscriptionIdFetcherUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PipelineModule_ProvideUssdDialingHandlerFactory implements Factory<UssdDialingHandler> {
  /**
   * Like the five fields below, this holds a Provider rather than a value, so building this
   * factory resolves none of the handler's dependencies; they are resolved only inside get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<SubscriptionIdFetcherUseCase> subscriptionIdFetcherProvider;

  private final Provider<FormatUssdUseCase> formatUssdUseCaseProvider;

  private final Provider<UssdSessionManager> ussdSessionManagerProvider;

  private final Provider<UssdStepsRepository> ussdStepsRepositoryProvider;

  /**
   * Stores the providers in the order the module method takes its arguments; all six have
   * different types, so passing one in the wrong slot fails to compile.
   */
  public PipelineModule_ProvideUssdDialingHandlerFactory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SubscriptionIdFetcherUseCase> subscriptionIdFetcherProvider,
      Provider<FormatUssdUseCase> formatUssdUseCaseProvider,
      Provider<UssdSessionManager> ussdSessionManagerProvider,
      Provider<UssdStepsRepository> ussdStepsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.subscriptionIdFetcherProvider = subscriptionIdFetcherProvider;
    this.formatUssdUseCaseProvider = formatUssdUseCaseProvider;
    this.ussdSessionManagerProvider = ussdSessionManagerProvider;
    this.ussdStepsRepositoryProvider = ussdStepsRepositoryProvider;
  }

  @Override
  public UssdDialingHandler get() {
    // Each call resolves every provider again, Context first because Java evaluates arguments left
    // to right, and asks the module for a handler; whether the same handler comes back depends on
    // the providers and the module.
    return provideUssdDialingHandler(contextProvider.get(), settingsRepositoryProvider.get(), subscriptionIdFetcherProvider.get(), formatUssdUseCaseProvider.get(), ussdSessionManagerProvider.get(), ussdStepsRepositoryProvider.get());
  }

  /**
   * Same as the constructor; it wraps the providers without resolving any of them.
   */
  public static PipelineModule_ProvideUssdDialingHandlerFactory create(
      Provider<Context> contextProvider, Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SubscriptionIdFetcherUseCase> subscriptionIdFetcherProvider,
      Provider<FormatUssdUseCase> formatUssdUseCaseProvider,
      Provider<UssdSessionManager> ussdSessionManagerProvider,
      Provider<UssdStepsRepository> ussdStepsRepositoryProvider) {
    return new PipelineModule_ProvideUssdDialingHandlerFactory(contextProvider, settingsRepositoryProvider, subscriptionIdFetcherProvider, formatUssdUseCaseProvider, ussdSessionManagerProvider, ussdStepsRepositoryProvider);
  }

  public static UssdDialingHandler provideUssdDialingHandler(Context context,
      SettingsRepository settingsRepository, SubscriptionIdFetcherUseCase subscriptionIdFetcher,
      FormatUssdUseCase formatUssdUseCase, UssdSessionManager ussdSessionManager,
      UssdStepsRepository ussdStepsRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // neither this method nor get() ever returns a null handler.
    return Preconditions.checkNotNullFromProvides(PipelineModule.INSTANCE.provideUssdDialingHandler(context, settingsRepository, subscriptionIdFetcher, formatUssdUseCase, ussdSessionManager, ussdStepsRepository));
  }
}
