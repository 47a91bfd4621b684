/*
 * Builds the KpiRelay from the transaction, subscription plan, agent commission and settings
 * repositories by delegating to SocketRelayModule.provideKpiRelay. The four providers are kept
 * unresolved until get(), which resolves them in that order and passes them to the static
 * provideKpiRelay. The static method can also be called with ready repositories, and in both paths
 * checkNotNullFromProvides turns a null module result into a NullPointerException.
 */
package com.example.bingwahybrid.data.di;

import com.example.bingwahybrid.domain.portal.KpiRelay;
import com.example.bingwahybrid.domain.repository.AgentCommissionRepository;
import com.example.bingwahybrid.domain.repository.SettingsRepository;
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository;
import com.example.bingwahybrid.domain.repository.TransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocketRelayModule_ProvideKpiRelayFactory implements Factory<KpiRelay> {
  /**
   * Like the three fields below, this is a Provider, so building the factory creates none of the
   * four repositories.
   */
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<SubscriptionPlanRepository> subscriptionPlanRepositoryProvider;

  private final Provider<AgentCommissionRepository> agentCommissionRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * The four parameters have distinct types, so putting a provider in the wrong position is a
   * compile error rather than a silent mix-up.
   */
  public SocketRelayModule_ProvideKpiRelayFactory(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<SubscriptionPlanRepository> subscriptionPlanRepositoryProvider,
      Provider<AgentCommissionRepository> agentCommissionRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.subscriptionPlanRepositoryProvider = subscriptionPlanRepositoryProvider;
    this.agentCommissionRepositoryProvider = agentCommissionRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public KpiRelay get() {
    // Every call resolves all four providers again, left to right (transactions, plans,
    // commissions, settings), and asks the module for a relay; this factory caches nothing.
    return provideKpiRelay(transactionRepositoryProvider.get(), subscriptionPlanRepositoryProvider.get(), agentCommissionRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static SocketRelayModule_ProvideKpiRelayFactory create(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<SubscriptionPlanRepository> subscriptionPlanRepositoryProvider,
      Provider<AgentCommissionRepository> agentCommissionRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SocketRelayModule_ProvideKpiRelayFactory(transactionRepositoryProvider, subscriptionPlanRepositoryProvider, agentCommissionRepositoryProvider, settingsRepositoryProvider);
  }

  public static KpiRelay provideKpiRelay(TransactionRepository txRepo,
      SubscriptionPlanRepository plansRepo, AgentCommissionRepository commRepo,
      SettingsRepository settingsRepo) {
    // The parameter order here must match SocketRelayModule.provideKpiRelay; the result is checked
    // so a null KpiRelay is never returned.
    return Preconditions.checkNotNullFromProvides(SocketRelayModule.INSTANCE.provideKpiRelay(txRepo, plansRepo, commRepo, settingsRepo));
  }
}
