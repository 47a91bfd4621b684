/*
 * Builds the AppRelay from an AppControl and the settings repository by delegating to
 * SocketRelayModule.provideAppRelay. get() resolves both providers, AppControl first, and calls
 * the static provideAppRelay. That method wraps the module call in checkNotNullFromProvides, so a
 * null relay fails immediately.
 */
package com.example.bingwahybrid.data.di;

import com.example.bingwahybrid.domain.portal.AppRelay;
import com.example.bingwahybrid.domain.repository.SettingsRepository;
import com.example.bingwahybrid.domain.services.interfaces.AppControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocketRelayModule_ProvideAppRelayFactory implements Factory<AppRelay> {
  private final Provider<AppControl> appControlProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SocketRelayModule_ProvideAppRelayFactory(Provider<AppControl> appControlProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.appControlProvider = appControlProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public AppRelay get() {
    // Both dependencies are resolved on every call; this factory holds no AppRelay of its own, so
    // reuse depends on the providers and the module.
    return provideAppRelay(appControlProvider.get(), settingsRepositoryProvider.get());
  }

  public static SocketRelayModule_ProvideAppRelayFactory create(
      Provider<AppControl> appControlProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SocketRelayModule_ProvideAppRelayFactory(appControlProvider, settingsRepositoryProvider);
  }

  public static AppRelay provideAppRelay(AppControl appControl,
      SettingsRepository settingsRepository) {
    // A null return from the module becomes a NullPointerException here instead of a null AppRelay
    // downstream.
    return Preconditions.checkNotNullFromProvides(SocketRelayModule.INSTANCE.provideAppRelay(appControl, settingsRepository));
  }
}
