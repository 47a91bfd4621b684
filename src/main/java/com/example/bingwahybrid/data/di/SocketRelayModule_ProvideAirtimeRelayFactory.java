/*
 * Builds the AirtimeRelay from the balance, statistics and settings repositories by delegating to
 * SocketRelayModule.provideAirtimeRelay. The three providers are stored unresolved, and get()
 * resolves them in that order and passes them to the static provideAirtimeRelay. That static
 * method can also be called with ready repositories, and in both paths a null result from the
 * module raises a NullPointerException.
 */
package com.example.bingwahybrid.data.di;

import com.example.bingwahybrid.domain.portal.AirtimeRelay;
import com.example.bingwahybrid.domain.repository.BalanceRepository;
import com.example.bingwahybrid.domain.repository.SettingsRepository;
import com.example.bingwahybrid.domain.repository.StatisticsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocketRelayModule_ProvideAirtimeRelayFactory implements Factory<AirtimeRelay> {
  /**
   * Like the other two fields, this is held as a provider, so no repository is resolved until
   * get() runs.
   */
  private final Provider<BalanceRepository> balanceRepositoryProvider;

  private final Provider<StatisticsRepository> statisticsRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SocketRelayModule_ProvideAirtimeRelayFactory(
      Provider<BalanceRepository> balanceRepositoryProvider,
      Provider<StatisticsRepository> statisticsRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.balanceRepositoryProvider = balanceRepositoryProvider;
    this.statisticsRepositoryProvider = statisticsRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public AirtimeRelay get() {
    // The repositories go to the module in balance, statistics, settings order, matching
    // provideAirtimeRelay's parameters; the three types differ, so a swap would not compile.
    return provideAirtimeRelay(balanceRepositoryProvider.get(), statisticsRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static SocketRelayModule_ProvideAirtimeRelayFactory create(
      Provider<BalanceRepository> balanceRepositoryProvider,
      Provider<StatisticsRepository> statisticsRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SocketRelayModule_ProvideAirtimeRelayFactory(balanceRepositoryProvider, statisticsRepositoryProvider, settingsRepositoryProvider);
  }

  public static AirtimeRelay provideAirtimeRelay(BalanceRepository balanceRepo,
      StatisticsRepository statsRepo, SettingsRepository settingsRepo) {
    // checkNotNullFromProvides guarantees callers never receive a null AirtimeRelay.
    return Preconditions.checkNotNullFromProvides(SocketRelayModule.INSTANCE.provideAirtimeRelay(balanceRepo, statsRepo, settingsRepo));
  }
}
