/*
 * Creates a SubscriptionsViewModel from four providers: a use case that fetches subscription
 * packages, and the payment, subscription plan and account health repositories. The factory holds
 * the providers it receives from create. Each get resolves all four and hands them to newInstance,
 * which calls the constructor, so every call returns a new view model.
 */
package com.example.bingwahybrid.presentation.viewmodel;

import com.example.bingwahybrid.domain.repository.AccountHealthRepository;
import com.example.bingwahybrid.domain.repository.PaymentRepository;
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository;
import com.example.bingwahybrid.domain.usecase.subscriptions.GetSubscriptionPackagesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionsViewModel_Factory implements Factory<SubscriptionsViewModel> {
  /**
   * Four provider fields, one per constructor argument, all final and set only in the constructor.
   */
  private final Provider<GetSubscriptionPackagesUseCase> getSubscriptionPackagesUseCaseProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<SubscriptionPlanRepository> subscriptionPlanRepositoryProvider;

  private final Provider<AccountHealthRepository> accountHealthRepositoryProvider;

  public SubscriptionsViewModel_Factory(
      Provider<GetSubscriptionPackagesUseCase> getSubscriptionPackagesUseCaseProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<SubscriptionPlanRepository> subscriptionPlanRepositoryProvider,
      Provider<AccountHealthRepository> accountHealthRepositoryProvider) {
    this.getSubscriptionPackagesUseCaseProvider = getSubscriptionPackagesUseCaseProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.subscriptionPlanRepositoryProvider = subscriptionPlanRepositoryProvider;
    this.accountHealthRepositoryProvider = accountHealthRepositoryProvider;
  }

  @Override
  public SubscriptionsViewModel get() {
    // Evaluates the arguments left to right in constructor order. If any provider throws, the
    // remaining ones are not queried and no view model is built.
    return newInstance(getSubscriptionPackagesUseCaseProvider.get(), paymentRepositoryProvider.get(), subscriptionPlanRepositoryProvider.get(), accountHealthRepositoryProvider.get());
  }

  public static SubscriptionsViewModel_Factory create(
      Provider<GetSubscriptionPackagesUseCase> getSubscriptionPackagesUseCaseProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<SubscriptionPlanRepository> subscriptionPlanRepositoryProvider,
      Provider<AccountHealthRepository> accountHealthRepositoryProvider) {
    return new SubscriptionsViewModel_Factory(getSubscriptionPackagesUseCaseProvider, paymentRepositoryProvider, subscriptionPlanRepositoryProvider, accountHealthRepositoryProvider);
  }

  /**
   * Usable without providers when the four values are already resolved. It adds no checks of its
   * own, so nulls pass straight to the constructor.
   */
  public static SubscriptionsViewModel newInstance(
      GetSubscriptionPackagesUseCase getSubscriptionPackagesUseCase,
      PaymentRepository paymentRepository,
      SubscriptionPlanRepository subscriptionPlanRepository,
      AccountHealthRepository accountHealthRepository) {
    return new SubscriptionsViewModel(getSubscriptionPackagesUseCase, paymentRepository, subscriptionPlanRepository, accountHealthRepository);
  }
}
