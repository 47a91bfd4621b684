/*
 * Populates four fields of an existing UssdAccessibilityService: a USSD steps repository, a
 * session manager, an accessibility repository and a settings repository. injectMembers takes each
 * value from its provider on every call and writes it straight into the field. The service must
 * therefore be injected before it reads any of them. The static methods allow a single field to be
 * assigned without a provider.
 */
package com.example.bingwahybrid.domain.engine.advanced;

import com.example.bingwahybrid.domain.repository.AccessibilityRepository;
import com.example.bingwahybrid.domain.repository.SettingsRepository;
import com.example.bingwahybrid.domain.repository.UssdSessionManager;
import com.example.bingwahybrid.domain.repository.UssdStepsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UssdAccessibilityService_MembersInjector implements MembersInjector<UssdAccessibilityService> {
  private final Provider<UssdStepsRepository> ussdStepsRepositoryProvider;

  private final Provider<UssdSessionManager> sessionManagerProvider;

  private final Provider<AccessibilityRepository> accessibilityRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Stores the providers without resolving them, so building the injector has no side effects.
   */
  public UssdAccessibilityService_MembersInjector(
      Provider<UssdStepsRepository> ussdStepsRepositoryProvider,
      Provider<UssdSessionManager> sessionManagerProvider,
      Provider<AccessibilityRepository> accessibilityRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.ussdStepsRepositoryProvider = ussdStepsRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accessibilityRepositoryProvider = accessibilityRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<UssdAccessibilityService> create(
      Provider<UssdStepsRepository> ussdStepsRepositoryProvider,
      Provider<UssdSessionManager> sessionManagerProvider,
      Provider<AccessibilityRepository> accessibilityRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    // Exposes only the MembersInjector interface to wiring code.
    return new UssdAccessibilityService_MembersInjector(ussdStepsRepositoryProvider, sessionManagerProvider, accessibilityRepositoryProvider, settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(UssdAccessibilityService instance) {
    // Assigns the fields in a fixed order. If a provider throws, the fields before it remain set
    // and the rest keep their previous values. A repeated call overwrites all four fields.
    injectUssdStepsRepository(instance, ussdStepsRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectAccessibilityRepository(instance, accessibilityRepositoryProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
  }

  public static void injectUssdStepsRepository(UssdAccessibilityService instance,
      UssdStepsRepository ussdStepsRepository) {
    instance.ussdStepsRepository = ussdStepsRepository;
  }

  public static void injectSessionManager(UssdAccessibilityService instance,
      UssdSessionManager sessionManager) {
    // The field is named sessionManager, not after its UssdSessionManager type, so a rename on
    // either side must be mirrored here.
    instance.sessionManager = sessionManager;
  }

  public static void injectAccessibilityRepository(UssdAccessibilityService instance,
      AccessibilityRepository accessibilityRepository) {
    instance.accessibilityRepository = accessibilityRepository;
  }

  public static void injectSettingsRepository(UssdAccessibilityService instance,
      SettingsRepository settingsRepository) {
    // Direct field writes need these fields to be visible from this package, which means they
    // cannot be private on the service.
    instance.settingsRepository = settingsRepository;
  }
}
