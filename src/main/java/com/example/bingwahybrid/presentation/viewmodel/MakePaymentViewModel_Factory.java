/*
 * Builds MakePaymentViewModel instances for Dagger. It covers auth, payment, USSD dialing,
 * customer lookup or creation, subscription adding, plans, offers and transaction status
 * observation. The eight providers are captured at construction through the constructor or the
 * static create. Each get() resolves all of them and forwards the results to newInstance, which
 * invokes the view model constructor. No state exists beyond the final provider references.
 */
package com.example.bingwahybrid.presentation.viewmodel;

import com.example.bingwahybrid.domain.engine.DialUssdUseCase;
import com.example.bingwahybrid.domain.offers.repository.OfferRepository;
import com.example.bingwahybrid.domain.repository.AuthRepository;
import com.example.bingwahybrid.domain.repository.PaymentRepository;
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository;
import com.example.bingwahybrid.domain.usecase.AddSubscriptionUseCase;
import com.example.bingwahybrid.domain.usecase.GetOrCreateCustomerUseCase;
import com.example.bingwahybrid.domain.usecase.ObserveTransactionStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MakePaymentViewModel_Factory implements Factory<MakePaymentViewModel> {
  /**
   * Keeping providers rather than instances defers every lookup to get(). Two view models made by
   * the same factory can therefore receive different or identical dependency objects, depending on
   * how each provider is bound.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<DialUssdUseCase> dialUssdUseCaseProvider;

  private final Provider<GetOrCreateCustomerUseCase> getOrCreateCustomerUseCaseProvider;

  private final Provider<AddSubscriptionUseCase> addSubscriptionUseCaseProvider;

  private final Provider<SubscriptionPlanRepository> subscriptionPlanRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<ObserveTransactionStatusUseCase> observeTransactionStatusUseCaseProvider;

  /**
   * Stores the eight providers exactly as given, without null checks or calls. A missing binding
   * would show up only when get() first runs.
   */
  public MakePaymentViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DialUssdUseCase> dialUssdUseCaseProvider,
      Provider<GetOrCreateCustomerUseCase> getOrCreateCustomerUseCaseProvider,
      Provider<AddSubscriptionUseCase> addSubscriptionUseCaseProvider,
      Provider<SubscriptionPlanRepository> subscriptionPlanRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<ObserveTransactionStatusUseCase> observeTransactionStatusUseCaseProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.dialUssdUseCaseProvider = dialUssdUseCaseProvider;
    this.getOrCreateCustomerUseCaseProvider = getOrCreateCustomerUseCaseProvider;
    this.addSubscriptionUseCaseProvider = addSubscriptionUseCaseProvider;
    this.subscriptionPlanRepositoryProvider = subscriptionPlanRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.observeTransactionStatusUseCaseProvider = observeTransactionStatusUseCaseProvider;
  }

  @Override
  public MakePaymentViewModel get() {
    // The eight providers are resolved in written order, from the auth repository through the
    // transaction status observer. A provider that throws stops the call before any later provider
    // runs. Each normal return is a new MakePaymentViewModel.
    return newInstance(authRepositoryProvider.get(), paymentRepositoryProvider.get(), dialUssdUseCaseProvider.get(), getOrCreateCustomerUseCaseProvider.get(), addSubscriptionUseCaseProvider.get(), subscriptionPlanRepositoryProvider.get(), offerRepositoryProvider.get(), observeTransactionStatusUseCaseProvider.get());
  }

  public static MakePaymentViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DialUssdUseCase> dialUssdUseCaseProvider,
      Provider<GetOrCreateCustomerUseCase> getOrCreateCustomerUseCaseProvider,
      Provider<AddSubscriptionUseCase> addSubscriptionUseCaseProvider,
      Provider<SubscriptionPlanRepository> subscriptionPlanRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<ObserveTransactionStatusUseCase> observeTransactionStatusUseCaseProvider) {
    return new MakePaymentViewModel_Factory(authRepositoryProvider, paymentRepositoryProvider, dialUssdUseCaseProvider, getOrCreateCustomerUseCaseProvider, addSubscriptionUseCaseProvider, subscriptionPlanRepositoryProvider, offerRepositoryProvider, observeTransactionStatusUseCaseProvider);
  }

  /**
   * Direct construction path for callers holding resolved dependencies. It is also the single
   * place get() uses, so a constructor change needs edits here and in get().
   */
  public static MakePaymentViewModel newInstance(AuthRepository authRepository,
      PaymentRepository paymentRepository, DialUssdUseCase dialUssdUseCase,
      GetOrCreateCustomerUseCase getOrCreateCustomerUseCase,
      AddSubscriptionUseCase addSubscriptionUseCase,
      SubscriptionPlanRepository subscriptionPlanRepository, OfferRepository offerRepository,
      ObserveTransactionStatusUseCase observeTransactionStatusUseCase) {
    // Forwards the eight arguments positionally and unchanged to the view model constructor.
    return new MakePaymentViewModel(authRepository, paymentRepository, dialUssdUseCase, getOrCreateCustomerUseCase, addSubscriptionUseCase, subscriptionPlanRepository, offerRepository, observeTransactionStatusUseCase);
  }
}
