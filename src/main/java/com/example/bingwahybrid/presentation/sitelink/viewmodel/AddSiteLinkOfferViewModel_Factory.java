/*
 * Builds AddSiteLinkOfferViewModel instances from providers of the offer-listing use case, the
 * offer repository and the add-site-link-offer use case. The constructor or create captures the
 * three providers once; each get call resolves one value from each and forwards them to
 * newInstance, which invokes the view-model constructor. Since arguments are passed by position,
 * adding or reordering a dependency means updating the fields, constructor, create, get and
 * newInstance together.
 */
package com.example.bingwahybrid.presentation.sitelink.viewmodel;

import com.example.bingwahybrid.domain.offers.repository.OfferRepository;
import com.example.bingwahybrid.domain.offers.usecase.AddSiteLinkOfferUseCase;
import com.example.bingwahybrid.domain.offers.usecase.GetOffersUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddSiteLinkOfferViewModel_Factory implements Factory<AddSiteLinkOfferViewModel> {
  private final Provider<GetOffersUseCase> getOffersUseCaseProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<AddSiteLinkOfferUseCase> addSiteLinkOfferUseCaseProvider;

  public AddSiteLinkOfferViewModel_Factory(Provider<GetOffersUseCase> getOffersUseCaseProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<AddSiteLinkOfferUseCase> addSiteLinkOfferUseCaseProvider) {
    this.getOffersUseCaseProvider = getOffersUseCaseProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.addSiteLinkOfferUseCaseProvider = addSiteLinkOfferUseCaseProvider;
  }

  @Override
  public AddSiteLinkOfferViewModel get() {
    // Each provider is queried once per view model, left to right in constructor order; an
    // exception from any provider propagates and no view model is returned.
    return newInstance(getOffersUseCaseProvider.get(), offerRepositoryProvider.get(), addSiteLinkOfferUseCaseProvider.get());
  }

  public static AddSiteLinkOfferViewModel_Factory create(
      Provider<GetOffersUseCase> getOffersUseCaseProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<AddSiteLinkOfferUseCase> addSiteLinkOfferUseCaseProvider) {
    return new AddSiteLinkOfferViewModel_Factory(getOffersUseCaseProvider, offerRepositoryProvider, addSiteLinkOfferUseCaseProvider);
  }

  /**
   * Static path for callers that already hold resolved dependencies, bypassing the providers.
   */
  public static AddSiteLinkOfferViewModel newInstance(GetOffersUseCase getOffersUseCase,
      OfferRepository offerRepository, AddSiteLinkOfferUseCase addSiteLinkOfferUseCase) {
    return new AddSiteLinkOfferViewModel(getOffersUseCase, offerRepository, addSiteLinkOfferUseCase);
  }
}
