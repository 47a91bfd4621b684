/*
 * Builds DialUssdUseCase objects by calling its constructor directly with nine dependencies, one
 * of them an Android Context. The providers are stored when the factory is constructed and are
 * resolved only inside get(). create() and newInstance() give two routes: wiring code can keep a
 * provider-backed factory, or build a single use case from values it has already resolved.
 */
package com.example.bingwahybrid.domain.engine;

import android.content.Context;

import com.example.bingwahybrid.domain.repository.AccessibilityRepository;
import com.example.bingwahybrid.domain.repository.DeviceSettingsRepository;
import com.example.bingwahybrid.domain.repository.SettingsRepository;
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository;
import com.example.bingwahybrid.domain.repository.TransactionRepository;
import com.example.bingwahybrid.domain.usecase.PermissionHandlerUseCase;
import com.example.bingwahybrid.domain.usecase.SendAutoReplyMessageUseCase;
import com.example.bingwahybrid.domain.usecase.UpdateTransactionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no instance of its own. Every use case it returns is built on demand.
 */
public final class DialUssdUseCase_Factory implements Factory<DialUssdUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionHandlerUseCase> permissionHandlerProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<SubscriptionPlanRepository> subscriptionPlanRepositoryProvider;

  private final Provider<UpdateTransactionUseCase> updateTransactionUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AccessibilityRepository> accessibilityRepositoryProvider;

  private final Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider;

  private final Provider<SendAutoReplyMessageUseCase> sendAutoReplyMessageUseCaseProvider;

  /**
   * Stores the nine providers without calling any of them, so creating the factory cannot fail
   * because of a dependency. Arguments are positional, and their order must match the parameters
   * because several share the Provider type shape.
   */
  public DialUssdUseCase_Factory(Provider<Context> contextProvider,
      Provider<PermissionHandlerUseCase> permissionHandlerProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<SubscriptionPlanRepository> subscriptionPlanRepositoryProvider,
      Provider<UpdateTransactionUseCase> updateTransactionUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AccessibilityRepository> accessibilityRepositoryProvider,
      Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider,
      Provider<SendAutoReplyMessageUseCase> sendAutoReplyMessageUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.subscriptionPlanRepositoryProvider = subscriptionPlanRepositoryProvider;
    this.updateTransactionUseCaseProvider = updateTransactionUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.accessibilityRepositoryProvider = accessibilityRepositoryProvider;
    this.deviceSettingsRepositoryProvider = deviceSettingsRepositoryProvider;
    this.sendAutoReplyMessageUseCaseProvider = sendAutoReplyMessageUseCaseProvider;
  }

  @Override
  public DialUssdUseCase get() {
    // Resolves all nine providers in constructor order on every call and constructs a new
    // DialUssdUseCase each time. If any provider throws, the remaining providers are not reached,
    // no use case is built and the exception propagates to the caller. A single shared instance
    // would have to come from scoping outside this factory.
    return newInstance(contextProvider.get(), permissionHandlerProvider.get(), transactionRepositoryProvider.get(), subscriptionPlanRepositoryProvider.get(), updateTransactionUseCaseProvider.get(), settingsRepositoryProvider.get(), accessibilityRepositoryProvider.get(), deviceSettingsRepositoryProvider.get(), sendAutoReplyMessageUseCaseProvider.get());
  }

  /**
   * Same effect as the constructor. It is static so wiring code can obtain the factory without
   * resolving anything.
   */
  public static DialUssdUseCase_Factory create(Provider<Context> contextProvider,
      Provider<PermissionHandlerUseCase> permissionHandlerProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<SubscriptionPlanRepository> subscriptionPlanRepositoryProvider,
      Provider<UpdateTransactionUseCase> updateTransactionUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AccessibilityRepository> accessibilityRepositoryProvider,
      Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider,
      Provider<SendAutoReplyMessageUseCase> sendAutoReplyMessageUseCaseProvider) {
    return new DialUssdUseCase_Factory(contextProvider, permissionHandlerProvider, transactionRepositoryProvider, subscriptionPlanRepositoryProvider, updateTransactionUseCaseProvider, settingsRepositoryProvider, accessibilityRepositoryProvider, deviceSettingsRepositoryProvider, sendAutoReplyMessageUseCaseProvider);
  }

  public static DialUssdUseCase newInstance(Context context,
      PermissionHandlerUseCase permissionHandler, TransactionRepository transactionRepository,
      SubscriptionPlanRepository subscriptionPlanRepository,
      UpdateTransactionUseCase updateTransactionUseCase, SettingsRepository settingsRepository,
      AccessibilityRepository accessibilityRepository,
      DeviceSettingsRepository deviceSettingsRepository,
      SendAutoReplyMessageUseCase sendAutoReplyMessageUseCase) {
    // Passes the arguments straight to the DialUssdUseCase constructor in the order it declares
    // them. This method does not check them for null. Adding or reordering a constructor parameter
    // means updating this call, get(), create() and the constructor together.
    return new DialUssdUseCase(context, permissionHandler, transactionRepository, subscriptionPlanRepository, updateTransactionUseCase, settingsRepository, accessibilityRepository, deviceSettingsRepository, sendAutoReplyMessageUseCase);
  }
}
