/*
 * Builds QuickDialViewModel instances for Dagger from six providers: USSD dialing, customer
 * listing, offer listing, customer lookup or creation, transaction creation and transaction status
 * observation. The providers are stored once. Each get() resolves all six in order and passes them
 * to newInstance, which calls the view model constructor. create is the static equivalent of the
 * constructor.
 */
package com.example.bingwahybrid.presentation.viewmodel;

import com.example.bingwahybrid.domain.engine.DialUssdUseCase;
import com.example.bingwahybrid.domain.offers.usecase.GetOffersUseCase;
import com.example.bingwahybrid.domain.usecase.CreateTransactionUseCase;
import com.example.bingwahybrid.domain.usecase.GetCustomersUseCase;
import com.example.bingwahybrid.domain.usecase.GetOrCreateCustomerUseCase;
import com.example.bingwahybrid.domain.usecase.ObserveTransactionStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickDialViewModel_Factory implements Factory<QuickDialViewModel> {
  /**
   * The dependency is looked up only when get() runs, through this provider, never while the
   * factory is being built.
   */
  private final Provider<DialUssdUseCase> dialUssdUseCaseProvider;

  private final Provider<GetCustomersUseCase> getCustomersUseCaseProvider;

  private final Provider<GetOffersUseCase> getOffersUseCaseProvider;

  private final Provider<GetOrCreateCustomerUseCase> getOrCreateCustomerUseCaseProvider;

  private final Provider<CreateTransactionUseCase> createTransactionUseCaseProvider;

  private final Provider<ObserveTransactionStatusUseCase> observeTransactionStatusUseCaseProvider;

  /**
   * Stores the six providers unchanged. A null provider is not rejected here and only causes a
   * NullPointerException when get() dereferences it.
   */
  public QuickDialViewModel_Factory(Provider<DialUssdUseCase> dialUssdUseCaseProvider,
      Provider<GetCustomersUseCase> getCustomersUseCaseProvider,
      Provider<GetOffersUseCase> getOffersUseCaseProvider,
      Provider<GetOrCreateCustomerUseCase> getOrCreateCustomerUseCaseProvider,
      Provider<CreateTransactionUseCase> createTransactionUseCaseProvider,
      Provider<ObserveTransactionStatusUseCase> observeTransactionStatusUseCaseProvider) {
    this.dialUssdUseCaseProvider = dialUssdUseCaseProvider;
    this.getCustomersUseCaseProvider = getCustomersUseCaseProvider;
    this.getOffersUseCaseProvider = getOffersUseCaseProvider;
    this.getOrCreateCustomerUseCaseProvider = getOrCreateCustomerUseCaseProvider;
    this.createTransactionUseCaseProvider = createTransactionUseCaseProvider;
    this.observeTransactionStatusUseCaseProvider = observeTransactionStatusUseCaseProvider;
  }

  @Override
  public QuickDialViewModel get() {
    // Left-to-right evaluation means the dial provider is resolved first and the status observer
    // last. Every call returns a new view model, and a throwing provider ends the call before the
    // later ones are asked.
    return newInstance(dialUssdUseCaseProvider.get(), getCustomersUseCaseProvider.get(), getOffersUseCaseProvider.get(), getOrCreateCustomerUseCaseProvider.get(), createTransactionUseCaseProvider.get(), observeTransactionStatusUseCaseProvider.get());
  }

  public static QuickDialViewModel_Factory create(Provider<DialUssdUseCase> dialUssdUseCaseProvider,
      Provider<GetCustomersUseCase> getCustomersUseCaseProvider,
      Provider<GetOffersUseCase> getOffersUseCaseProvider,
      Provider<GetOrCreateCustomerUseCase> getOrCreateCustomerUseCaseProvider,
      Provider<CreateTransactionUseCase> createTransactionUseCaseProvider,
      Provider<ObserveTransactionStatusUseCase> observeTransactionStatusUseCaseProvider) {
    return new QuickDialViewModel_Factory(dialUssdUseCaseProvider, getCustomersUseCaseProvider, getOffersUseCaseProvider, getOrCreateCustomerUseCaseProvider, createTransactionUseCaseProvider, observeTransactionStatusUseCaseProvider);
  }

  /**
   * Builds the view model from already-resolved dependencies. Its parameter order is the contract
   * that both get() and the view model constructor must follow.
   */
  public static QuickDialViewModel newInstance(DialUssdUseCase dialUssdUseCase,
      GetCustomersUseCase getCustomersUseCase, GetOffersUseCase getOffersUseCase,
      GetOrCreateCustomerUseCase getOrCreateCustomerUseCase,
      CreateTransactionUseCase createTransactionUseCase,
      ObserveTransactionStatusUseCase observeTransactionStatusUseCase) {
    return new QuickDialViewModel(dialUssdUseCase, getCustomersUseCase, getOffersUseCase, getOrCreateCustomerUseCase, createTransactionUseCase, observeTransactionStatusUseCase);
  }
}
