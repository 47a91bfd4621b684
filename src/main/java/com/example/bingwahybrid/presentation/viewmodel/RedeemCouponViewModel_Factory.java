/*
 * Builds a RedeemCouponViewModel from a provider of its one dependency, the subscription plan
 * repository. The injector gets the factory through create and calls get, or it calls newInstance
 * directly when it already holds the repository.
 */
package com.example.bingwahybrid.presentation.viewmodel;

import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemCouponViewModel_Factory implements Factory<RedeemCouponViewModel> {
  private final Provider<SubscriptionPlanRepository> subscriptionPlanRepositoryProvider;

  public RedeemCouponViewModel_Factory(
      Provider<SubscriptionPlanRepository> subscriptionPlanRepositoryProvider) {
    this.subscriptionPlanRepositoryProvider = subscriptionPlanRepositoryProvider;
  }

  @Override
  public RedeemCouponViewModel get() {
    // Asks the provider for the repository on every call and then runs the constructor, so each
    // get returns a new view model object.
    return newInstance(subscriptionPlanRepositoryProvider.get());
  }

  public static RedeemCouponViewModel_Factory create(
      Provider<SubscriptionPlanRepository> subscriptionPlanRepositoryProvider) {
    return new RedeemCouponViewModel_Factory(subscriptionPlanRepositoryProvider);
  }

  public static RedeemCouponViewModel newInstance(
      SubscriptionPlanRepository subscriptionPlanRepository) {
    return new RedeemCouponViewModel(subscriptionPlanRepository);
  }
}
