/*
 * Creates LoginCoordinator objects from a LoginUserUseCase provider and a PaymentRepository
 * provider. Each get asks both providers for a value and passes them to newInstance, which calls
 * the constructor. Because a Dagger Factory is also a Provider, a LoginUserUseCase_Factory can be
 * passed as the first provider.
 */
package com.example.bingwahybrid.domain.usecase;

import com.example.bingwahybrid.domain.repository.PaymentRepository;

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
public final class LoginCoordinator_Factory implements Factory<LoginCoordinator> {
  // Asked on every get; a provider that builds a new LoginUserUseCase each time gives every
  // coordinator its own instance.
  private final Provider<LoginUserUseCase> loginUserUseCaseProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public LoginCoordinator_Factory(Provider<LoginUserUseCase> loginUserUseCaseProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.loginUserUseCaseProvider = loginUserUseCaseProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public LoginCoordinator get() {
    // The login use case is fetched before the payment repository, following Java's left-to-right
    // argument evaluation.
    return newInstance(loginUserUseCaseProvider.get(), paymentRepositoryProvider.get());
  }

  public static LoginCoordinator_Factory create(Provider<LoginUserUseCase> loginUserUseCaseProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new LoginCoordinator_Factory(loginUserUseCaseProvider, paymentRepositoryProvider);
  }

  public static LoginCoordinator newInstance(LoginUserUseCase loginUserUseCase,
      PaymentRepository paymentRepository) {
    // Always a new coordinator; this lets callers skip the providers entirely.
    return new LoginCoordinator(loginUserUseCase, paymentRepository);
  }
}
