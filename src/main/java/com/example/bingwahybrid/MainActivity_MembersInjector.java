/*
 * Fills the three injected fields of a MainActivity. injectMembers takes one value from each
 * Provider in a fixed order (settings repository, accessibility repository, lifecycle manager) and
 * passes each to a static setter that writes the field directly. Because the setters assign the
 * fields themselves, those fields on MainActivity must not be private.
 */
package com.example.bingwahybrid;

import com.example.bingwahybrid.domain.app_lifecycle.AppLifecycleManager;
import com.example.bingwahybrid.domain.repository.AccessibilityRepository;
import com.example.bingwahybrid.domain.repository.SettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are stored rather than values, so every injectMembers call asks each one afresh;
   * whether the same object comes back each time depends on how that binding is scoped.
   */
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AccessibilityRepository> accessibilityRepositoryProvider;

  private final Provider<AppLifecycleManager> appLifecycleManagerProvider;

  public MainActivity_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AccessibilityRepository> accessibilityRepositoryProvider,
      Provider<AppLifecycleManager> appLifecycleManagerProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.accessibilityRepositoryProvider = accessibilityRepositoryProvider;
    this.appLifecycleManagerProvider = appLifecycleManagerProvider;
  }

  /**
   * Static factory that does exactly what the constructor does, but returns the result typed as
   * the MembersInjector interface.
   */
  public static MembersInjector<MainActivity> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AccessibilityRepository> accessibilityRepositoryProvider,
      Provider<AppLifecycleManager> appLifecycleManagerProvider) {
    return new MainActivity_MembersInjector(settingsRepositoryProvider, accessibilityRepositoryProvider, appLifecycleManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The call order decides which provider runs first, which only matters if obtaining one value
    // has side effects on another.
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectAccessibilityRepository(instance, accessibilityRepositoryProvider.get());
    injectAppLifecycleManager(instance, appLifecycleManagerProvider.get());
  }

  /**
   * Each static setter can also be called alone with an already built value, skipping the
   * providers; it overwrites the field without any null check.
   */
  public static void injectSettingsRepository(MainActivity instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectAccessibilityRepository(MainActivity instance,
      AccessibilityRepository accessibilityRepository) {
    instance.accessibilityRepository = accessibilityRepository;
  }

  public static void injectAppLifecycleManager(MainActivity instance,
      AppLifecycleManager appLifecycleManager) {
    instance.appLifecycleManager = appLifecycleManager;
  }
}
