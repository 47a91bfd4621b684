/*
 * Supplies LoginUserUseCase objects built from an auth repository, a settings repository and a
 * SocketService. create stores a provider for each, and each get fetches all three in that order
 * and passes them to newInstance, which calls the constructor. The SocketService type is the same
 * one injected into SocketForegroundService, so whether login and the foreground service work with
 * one socket object is decided by that binding's scope.
 */
package com.example.bingwahybrid.domain.usecase;

import com.example.bingwahybrid.domain.repository.AuthRepository;
import com.example.bingwahybrid.domain.repository.SettingsRepository;
import com.example.bingwahybrid.domain.services.SocketService;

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
public final class LoginUserUseCase_Factory implements Factory<LoginUserUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // Read on each get, not at construction, so the socket object used for a login is whatever this
  // provider returns at that moment.
  private final Provider<SocketService> socketServiceProvider;

  public LoginUserUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SocketService> socketServiceProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.socketServiceProvider = socketServiceProvider;
  }

  @Override
  public LoginUserUseCase get() {
    // Each call builds a new use case. The auth repository is fetched first, then settings, then
    // the socket service, and an exception from one stops the later fetches.
    return newInstance(authRepositoryProvider.get(), settingsRepositoryProvider.get(), socketServiceProvider.get());
  }

  public static LoginUserUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SocketService> socketServiceProvider) {
    return new LoginUserUseCase_Factory(authRepositoryProvider, settingsRepositoryProvider, socketServiceProvider);
  }

  public static LoginUserUseCase newInstance(AuthRepository authRepository,
      SettingsRepository settingsRepository, SocketService socketService) {
    // Parameter order must match the constructor: auth repository, settings repository, socket
    // service.
    return new LoginUserUseCase(authRepository, settingsRepository, socketService);
  }
}
