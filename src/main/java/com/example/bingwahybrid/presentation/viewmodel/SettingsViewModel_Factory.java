/*
 * Produces a SettingsViewModel from five providers: an Android Context, the settings, auth and
 * accessibility repositories, and a DatabaseInitializer. create wraps the providers in a factory,
 * and get resolves each provider once per call. get passes the results to newInstance, which runs
 * the constructor. The providers are stored in constructor argument order.
 */
package com.example.bingwahybrid.presentation.viewmodel;

import android.content.Context;

import com.example.bingwahybrid.data.local.database.DatabaseInitializer;
import com.example.bingwahybrid.domain.repository.AccessibilityRepository;
import com.example.bingwahybrid.domain.repository.AuthRepository;
import com.example.bingwahybrid.domain.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * The Context comes from a provider like every other dependency, so which Context arrives
   * depends on the binding and not on this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<DatabaseInitializer> databaseInitializerProvider;

  private final Provider<AccessibilityRepository> accessibilityRepositoryProvider;

  public SettingsViewModel_Factory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<DatabaseInitializer> databaseInitializerProvider,
      Provider<AccessibilityRepository> accessibilityRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.databaseInitializerProvider = databaseInitializerProvider;
    this.accessibilityRepositoryProvider = accessibilityRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Resolves all five providers on each call, in the order the constructor lists them. If one
    // provider fails, the build stops before the later providers are asked.
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get(), authRepositoryProvider.get(), databaseInitializerProvider.get(), accessibilityRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<DatabaseInitializer> databaseInitializerProvider,
      Provider<AccessibilityRepository> accessibilityRepositoryProvider) {
    return new SettingsViewModel_Factory(contextProvider, settingsRepositoryProvider, authRepositoryProvider, databaseInitializerProvider, accessibilityRepositoryProvider);
  }

  /**
   * Direct construction path for values that are already resolved; the argument order matches the
   * constructor.
   */
  public static SettingsViewModel newInstance(Context context, SettingsRepository settingsRepository,
      AuthRepository authRepository, DatabaseInitializer databaseInitializer,
      AccessibilityRepository accessibilityRepository) {
    return new SettingsViewModel(context, settingsRepository, authRepository, databaseInitializer, accessibilityRepository);
  }
}
