package com.example.bingwahybrid.presentation.viewmodel;

import com.example.bingwahybrid.domain.engine.DialUssdUseCase;
import com.example.bingwahybrid.domain.offers.repository.OfferRepository;
import com.example.bingwahybrid.domain.usecase.CreateTransactionUseCase;
import com.example.bingwahybrid.domain.usecase.GetOrCreateCustomerUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAutoRenewTransactionViewModel_Factory implements Factory<AddAutoRenewTransactionViewModel> {
  /**
   * Providers are stored instead of the dependencies themselves, so nothing is resolved until
   * get() runs. None is checked for null here; a null provider only fails, with a
   * NullPointerException, when get() is called.
   */
  private final Provider<DialUssdUseCase> dialUssdUseCaseProvider;

  private final Provider<CreateTransactionUseCase> createTransactionUseCaseProvider;

  private final Provider<GetOrCreateCustomerUseCase> getOrCreateCustomerUseCaseProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  public AddAutoRenewTransactionViewModel_Factory(
      Provider<DialUssdUseCase> dialUssdUseCaseProvider,
      Provider<CreateTransactionUseCase> createTransactionUseCaseProvider,
      Provider<GetOrCreateCustomerUseCase> getOrCreateCustomerUseCaseProvider,
      Provider<OfferRepository> offerRepositoryProvider) {
    this.dialUssdUseCaseProvider = dialUssdUseCaseProvider;
    this.createTransactionUseCaseProvider = createTransactionUseCaseProvider;
    this.getOrCreateCustomerUseCaseProvider = getOrCreateCustomerUseCaseProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
  }

  @Override
  public AddAutoRenewTransactionViewModel get() {
    // Every call resolves all four providers again and returns a new view model. The argument
    // order must match newInstance's parameters, which in turn must match the view model
    // constructor, because all three pass values by position.
    return newInstance(dialUssdUseCaseProvider.get(), createTransactionUseCaseProvider.get(), getOrCreateCustomerUseCaseProvider.get(), offerRepositoryProvider.get());
  }

  public static AddAutoRenewTransactionViewModel_Factory create(
      Provider<DialUssdUseCase> dialUssdUseCaseProvider,
      Provider<CreateTransactionUseCase> createTransactionUseCaseProvider,
      Provider<GetOrCreateCustomerUseCase> getOrCreateCustomerUseCaseProvider,
      Provider<OfferRepository> offerRepositoryProvider) {
    return new AddAutoRenewTransactionViewModel_Factory(dialUssdUseCaseProvider, createTransactionUseCaseProvider, getOrCreateCustomerUseCaseProvider, offerRepositoryProvider);
  }

  public static AddAutoRenewTransactionViewModel newInstance(DialUssdUseCase dialUssdUseCase,
      CreateTransactionUseCase createTransactionUseCase,
      GetOrCreateCustomerUseCase getOrCreateCustomerUseCase, OfferRepository offerRepository) {
    return new AddAutoRenewTransactionViewModel(dialUssdUseCase, createTransactionUseCase, getOrCreateCustomerUseCase, offerRepository);
  }
}
