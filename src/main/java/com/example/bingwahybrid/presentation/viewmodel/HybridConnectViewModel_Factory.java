/*
 * Builds HybridConnectViewModel instances for Dagger from a Context, the socket service, settings
 * and the hybrid connect repository. Providers are stored at construction. get() resolves each one
 * and passes the results to newInstance, which calls the view model constructor. create mirrors
 * the constructor.
 */
package com.example.bingwahybrid.presentation.viewmodel;

import android.content.Context;

import com.example.bingwahybrid.domain.repository.HybridConnectRepository;
import com.example.bingwahybrid.domain.repository.SettingsRepository;
import com.example.bingwahybrid.domain.services.SocketService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HybridConnectViewModel_Factory implements Factory<HybridConnectViewModel> {
  /**
   * The Context arrives through a provider like the other dependencies. Which Context the view
   * model receives is decided by whatever binding stands behind this provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SocketService> socketServiceProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<HybridConnectRepository> hybridConnectRepositoryProvider;

  public HybridConnectViewModel_Factory(Provider<Context> contextProvider,
      Provider<SocketService> socketServiceProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<HybridConnectRepository> hybridConnectRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.socketServiceProvider = socketServiceProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.hybridConnectRepositoryProvider = hybridConnectRepositoryProvider;
  }

  @Override
  public HybridConnectViewModel get() {
    // Resolves the four providers left to right and builds a new view model on every call.
    // Parameter order must match both newInstance and the view model constructor.
    return newInstance(contextProvider.get(), socketServiceProvider.get(), settingsRepositoryProvider.get(), hybridConnectRepositoryProvider.get());
  }

  public static HybridConnectViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SocketService> socketServiceProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<HybridConnectRepository> hybridConnectRepositoryProvider) {
    return new HybridConnectViewModel_Factory(contextProvider, socketServiceProvider, settingsRepositoryProvider, hybridConnectRepositoryProvider);
  }

  public static HybridConnectViewModel newInstance(Context context, SocketService socketService,
      SettingsRepository settingsRepository, HybridConnectRepository hybridConnectRepository) {
    return new HybridConnectViewModel(context, socketService, settingsRepository, hybridConnectRepository);
  }
}
