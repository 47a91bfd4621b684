/*
 * Builds a RegisterViewModel from providers of an AuthRepository and a RegisterUserUseCase. It
 * holds the providers rather than their values, so each view model is built from fresh lookups.
 */
package com.example.bingwahybrid.presentation.viewmodel;

import com.example.bingwahybrid.domain.repository.AuthRepository;
import com.example.bingwahybrid.domain.usecase.RegisterUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<RegisterUserUseCase> registerUserUseCaseProvider;

  public RegisterViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<RegisterUserUseCase> registerUserUseCaseProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.registerUserUseCaseProvider = registerUserUseCaseProvider;
  }

  @Override
  public RegisterViewModel get() {
    // Queries both providers on every call, in the order the view model's constructor takes them,
    // and creates a new view model each time.
    return newInstance(authRepositoryProvider.get(), registerUserUseCaseProvider.get());
  }

  public static RegisterViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<RegisterUserUseCase> registerUserUseCaseProvider) {
    return new RegisterViewModel_Factory(authRepositoryProvider, registerUserUseCaseProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; it bypasses the providers
   * entirely.
   */
  public static RegisterViewModel newInstance(AuthRepository authRepository,
      RegisterUserUseCase registerUserUseCase) {
    return new RegisterViewModel(authRepository, registerUserUseCase);
  }
}
