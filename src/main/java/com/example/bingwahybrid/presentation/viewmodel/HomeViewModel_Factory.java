/*
 * Builds HomeViewModel instances for Dagger from fourteen providers: auth, plans, commission
 * lookup, logout, retry, app control, updates, transactions, balance, statistics, settings,
 * socket, accessibility and account health. The factory is created once with those providers via
 * create or the constructor. It then turns each get() call into a fresh view model by resolving
 * every provider and passing the results to newInstance. The factory itself holds no state beyond
 * the fourteen final provider references, so one instance can serve any number of get() calls.
 */
package com.example.bingwahybrid.presentation.viewmodel;

import com.example.bingwahybrid.domain.repository.AccessibilityRepository;
import com.example.bingwahybrid.domain.repository.AccountHealthRepository;
import com.example.bingwahybrid.domain.repository.AppUpdateRepository;
import com.example.bingwahybrid.domain.repository.AuthRepository;
import com.example.bingwahybrid.domain.repository.BalanceRepository;
import com.example.bingwahybrid.domain.repository.SettingsRepository;
import com.example.bingwahybrid.domain.repository.StatisticsRepository;
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository;
import com.example.bingwahybrid.domain.repository.TransactionRepository;
import com.example.bingwahybrid.domain.services.SocketService;
import com.example.bingwahybrid.domain.services.interfaces.AppControl;
import com.example.bingwahybrid.domain.statistics.usecase.GetCommissionForDatesUseCase;
import com.example.bingwahybrid.domain.usecase.LogoutUserUseCase;
import com.example.bingwahybrid.domain.usecase.RetryTransactionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Each field is a Provider rather than a resolved object, so the value handed to a new view
   * model is whatever that provider returns at the moment get() runs, not a copy held from
   * construction time.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SubscriptionPlanRepository> subscriptionPlanRepositoryProvider;

  private final Provider<GetCommissionForDatesUseCase> getCommissionForDatesUseCaseProvider;

  private final Provider<LogoutUserUseCase> logoutUserUseCaseProvider;

  private final Provider<RetryTransactionUseCase> retryTransactionUseCaseProvider;

  private final Provider<AppControl> appControlProvider;

  private final Provider<AppUpdateRepository> appUpdateRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<BalanceRepository> balanceRepositoryProvider;

  private final Provider<StatisticsRepository> statisticsRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<SocketService> socketServiceProvider;

  private final Provider<AccessibilityRepository> accessibilityRepositoryProvider;

  private final Provider<AccountHealthRepository> accountHealthRepositoryProvider;

  /**
   * The fourteen providers are taken by position. The order here, in create, in the argument list
   * of get, and in newInstance must stay identical, or values would land in the wrong slot
   * wherever the types allow it.
   */
  public HomeViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<SubscriptionPlanRepository> subscriptionPlanRepositoryProvider,
      Provider<GetCommissionForDatesUseCase> getCommissionForDatesUseCaseProvider,
      Provider<LogoutUserUseCase> logoutUserUseCaseProvider,
      Provider<RetryTransactionUseCase> retryTransactionUseCaseProvider,
      Provider<AppControl> appControlProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<BalanceRepository> balanceRepositoryProvider,
      Provider<StatisticsRepository> statisticsRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SocketService> socketServiceProvider,
      Provider<AccessibilityRepository> accessibilityRepositoryProvider,
      Provider<AccountHealthRepository> accountHealthRepositoryProvider) {
    // Plain assignments only. No provider is invoked while the factory is built, so constructing
    // it never triggers creation of any of the fourteen dependencies.
    this.authRepositoryProvider = authRepositoryProvider;
    this.subscriptionPlanRepositoryProvider = subscriptionPlanRepositoryProvider;
    this.getCommissionForDatesUseCaseProvider = getCommissionForDatesUseCaseProvider;
    this.logoutUserUseCaseProvider = logoutUserUseCaseProvider;
    this.retryTransactionUseCaseProvider = retryTransactionUseCaseProvider;
    this.appControlProvider = appControlProvider;
    this.appUpdateRepositoryProvider = appUpdateRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.balanceRepositoryProvider = balanceRepositoryProvider;
    this.statisticsRepositoryProvider = statisticsRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.socketServiceProvider = socketServiceProvider;
    this.accessibilityRepositoryProvider = accessibilityRepositoryProvider;
    this.accountHealthRepositoryProvider = accountHealthRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Java evaluates these arguments left to right, so providers are resolved in exactly the
    // listed order, starting with the auth repository and ending with the account health
    // repository. If any provider throws, the ones after it are never called and no HomeViewModel
    // is built. Each successful call yields a distinct view model object.
    return newInstance(authRepositoryProvider.get(), subscriptionPlanRepositoryProvider.get(), getCommissionForDatesUseCaseProvider.get(), logoutUserUseCaseProvider.get(), retryTransactionUseCaseProvider.get(), appControlProvider.get(), appUpdateRepositoryProvider.get(), transactionRepositoryProvider.get(), balanceRepositoryProvider.get(), statisticsRepositoryProvider.get(), settingsRepositoryProvider.get(), socketServiceProvider.get(), accessibilityRepositoryProvider.get(), accountHealthRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same fourteen parameters in the same order. It
   * always returns a new factory and never reuses an earlier one.
   */
  public static HomeViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<SubscriptionPlanRepository> subscriptionPlanRepositoryProvider,
      Provider<GetCommissionForDatesUseCase> getCommissionForDatesUseCaseProvider,
      Provider<LogoutUserUseCase> logoutUserUseCaseProvider,
      Provider<RetryTransactionUseCase> retryTransactionUseCaseProvider,
      Provider<AppControl> appControlProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<BalanceRepository> balanceRepositoryProvider,
      Provider<StatisticsRepository> statisticsRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SocketService> socketServiceProvider,
      Provider<AccessibilityRepository> accessibilityRepositoryProvider,
      Provider<AccountHealthRepository> accountHealthRepositoryProvider) {
    return new HomeViewModel_Factory(authRepositoryProvider, subscriptionPlanRepositoryProvider, getCommissionForDatesUseCaseProvider, logoutUserUseCaseProvider, retryTransactionUseCaseProvider, appControlProvider, appUpdateRepositoryProvider, transactionRepositoryProvider, balanceRepositoryProvider, statisticsRepositoryProvider, settingsRepositoryProvider, socketServiceProvider, accessibilityRepositoryProvider, accountHealthRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the fourteen resolved dependencies build a view model
   * directly, bypassing the providers. get() also routes through here, so construction logic lives
   * in one place.
   */
  public static HomeViewModel newInstance(AuthRepository authRepository,
      SubscriptionPlanRepository subscriptionPlanRepository,
      GetCommissionForDatesUseCase getCommissionForDatesUseCase,
      LogoutUserUseCase logoutUserUseCase, RetryTransactionUseCase retryTransactionUseCase,
      AppControl appControl, AppUpdateRepository appUpdateRepository,
      TransactionRepository transactionRepository, BalanceRepository balanceRepository,
      StatisticsRepository statisticsRepository, SettingsRepository settingsRepository,
      SocketService socketService, AccessibilityRepository accessibilityRepository,
      AccountHealthRepository accountHealthRepository) {
    // Arguments are forwarded unchanged and in the same order to the HomeViewModel constructor.
    // Nothing here validates them or checks them for null.
    return new HomeViewModel(authRepository, subscriptionPlanRepository, getCommissionForDatesUseCase, logoutUserUseCase, retryTransactionUseCase, appControl, appUpdateRepository, transactionRepository, balanceRepository, statisticsRepository, settingsRepository, socketService, accessibilityRepository, accountHealthRepository);
  }
}
