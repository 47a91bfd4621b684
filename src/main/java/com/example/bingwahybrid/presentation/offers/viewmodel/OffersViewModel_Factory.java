/*
 * Builds OffersViewModel instances from three injected providers, for the add-offer use case, the
 * offer repository and the shared-offers repository. The constructor or create stores the
 * providers; each get call pulls one value from each provider and hands the three to newInstance,
 * which calls the view-model constructor in the same argument order.
 */
package com.example.bingwahybrid.presentation.offers.viewmodel;

import com.example.bingwahybrid.domain.offers.repository.OfferRepository;
import com.example.bingwahybrid.domain.offers.repository.SharedOffersRepository;
import com.example.bingwahybrid.domain.offers.usecase.AddOfferUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffersViewModel_Factory implements Factory<OffersViewModel> {
  private final Provider<AddOfferUseCase> addOffersUseCaseProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<SharedOffersRepository> sharedOffersRepositoryProvider;

  public OffersViewModel_Factory(Provider<AddOfferUseCase> addOffersUseCaseProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<SharedOffersRepository> sharedOffersRepositoryProvider) {
    this.addOffersUseCaseProvider = addOffersUseCaseProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.sharedOffersRepositoryProvider = sharedOffersRepositoryProvider;
  }

  @Override
  public OffersViewModel get() {
    // Providers are read left to right, matching the constructor's parameter order, and every call
    // yields a new view model.
    return newInstance(addOffersUseCaseProvider.get(), offerRepositoryProvider.get(), sharedOffersRepositoryProvider.get());
  }

  public static OffersViewModel_Factory create(
      Provider<AddOfferUseCase> addOffersUseCaseProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<SharedOffersRepository> sharedOffersRepositoryProvider) {
    return new OffersViewModel_Factory(addOffersUseCaseProvider, offerRepositoryProvider, sharedOffersRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the view model without going
   * through providers.
   */
  public static OffersViewModel newInstance(AddOfferUseCase addOffersUseCase,
      OfferRepository offerRepository, SharedOffersRepository sharedOffersRepository) {
    return new OffersViewModel(addOffersUseCase, offerRepository, sharedOffersRepository);
  }
}
