/*
 * Builds LogoutUserUseCase objects for the dependency graph from five providers: settings, auth,
 * site-link, socket and app-control. The constructor or create() stores the providers, and each
 * get() pulls one value from every provider and passes them through newInstance to the
 * LogoutUserUseCase constructor. Providers are held instead of values, so nothing is resolved
 * until get() runs.
 */
package com.example.bingwahybrid.domain.usecase;

import com.example.bingwahybrid.domain.repository.AuthRepository;
import com.example.bingwahybrid.domain.repository.SettingsRepository;
import com.example.bingwahybrid.domain.services.SocketService;
import com.example.bingwahybrid.domain.services.interfaces.AppControl;
import com.example.bingwahybrid.domain.sitelink.repository.SiteLinkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUserUseCase_Factory implements Factory<LogoutUserUseCase> {
  /**
   * Providers are resolved on each get() call, so whether two use cases share a repository depends
   * on how the provider is scoped, not on this factory.
   */
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SiteLinkRepository> siteLinkRepositoryProvider;

  private final Provider<SocketService> socketServiceProvider;

  private final Provider<AppControl> appControlProvider;

  public LogoutUserUseCase_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SiteLinkRepository> siteLinkRepositoryProvider,
      Provider<SocketService> socketServiceProvider, Provider<AppControl> appControlProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.siteLinkRepositoryProvider = siteLinkRepositoryProvider;
    this.socketServiceProvider = socketServiceProvider;
    this.appControlProvider = appControlProvider;
  }

  @Override
  public LogoutUserUseCase get() {
    // Arguments are fetched left to right in constructor order, and a new LogoutUserUseCase is
    // built on every call, so the factory itself caches nothing.
    return newInstance(settingsRepositoryProvider.get(), authRepositoryProvider.get(), siteLinkRepositoryProvider.get(), socketServiceProvider.get(), appControlProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns an equivalent factory from the same five
   * providers.
   */
  public static LogoutUserUseCase_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SiteLinkRepository> siteLinkRepositoryProvider,
      Provider<SocketService> socketServiceProvider, Provider<AppControl> appControlProvider) {
    return new LogoutUserUseCase_Factory(settingsRepositoryProvider, authRepositoryProvider, siteLinkRepositoryProvider, socketServiceProvider, appControlProvider);
  }

  /**
   * Skips the providers entirely for callers that already hold the concrete dependencies; argument
   * order must match the use case constructor.
   */
  public static LogoutUserUseCase newInstance(SettingsRepository settingsRepository,
      AuthRepository authRepository, SiteLinkRepository siteLinkRepository,
      SocketService socketService, AppControl appControl) {
    return new LogoutUserUseCase(settingsRepository, authRepository, siteLinkRepository, socketService, appControl);
  }
}
