/*
 * Builds SiteLinkViewModel instances from nine injected providers: use cases for getting,
 * requesting, updating, deleting and activating site links, for listing offers and for deleting a
 * site-link offer, plus the payment and site-link repositories. The providers are captured once,
 * by the constructor or create, and every get call pulls one value from each provider and forwards
 * all nine to newInstance, which invokes the view-model constructor. Because arguments are passed
 * by position, adding or reordering a dependency means changing the fields, constructor, create,
 * get and newInstance together.
 */
package com.example.bingwahybrid.presentation.sitelink.viewmodel;

import com.example.bingwahybrid.domain.offers.usecase.GetOffersUseCase;
import com.example.bingwahybrid.domain.repository.PaymentRepository;
import com.example.bingwahybrid.domain.sitelink.repository.SiteLinkRepository;
import com.example.bingwahybrid.domain.sitelink.usecase.DeleteSiteLinkOfferUseCase;
import com.example.bingwahybrid.domain.sitelink.usecase.DeleteSiteLinkUseCase;
import com.example.bingwahybrid.domain.sitelink.usecase.GetSiteLinkUseCase;
import com.example.bingwahybrid.domain.sitelink.usecase.RequestSiteLinkUseCase;
import com.example.bingwahybrid.domain.sitelink.usecase.UpdateSiteLinkUseCase;
import com.example.bingwahybrid.domain.usecase.ActivateSiteLinkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SiteLinkViewModel_Factory implements Factory<SiteLinkViewModel> {
  /**
   * All nine fields are final and set only in the constructor, so one factory always draws from
   * the same providers.
   */
  private final Provider<GetSiteLinkUseCase> getSiteLinkUseCaseProvider;

  private final Provider<RequestSiteLinkUseCase> requestSiteLinkUseCaseProvider;

  private final Provider<GetOffersUseCase> getOffersUseCaseProvider;

  private final Provider<DeleteSiteLinkOfferUseCase> deleteSiteLinkOfferUseCaseProvider;

  private final Provider<ActivateSiteLinkUseCase> activateSiteLinkUseCaseProvider;

  private final Provider<UpdateSiteLinkUseCase> updateSiteLinkUseCaseProvider;

  private final Provider<DeleteSiteLinkUseCase> deleteSiteLinkUseCaseProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<SiteLinkRepository> siteLinkRepositoryProvider;

  /**
   * Each provider is stored as given; nothing is called on it until get runs.
   */
  public SiteLinkViewModel_Factory(Provider<GetSiteLinkUseCase> getSiteLinkUseCaseProvider,
      Provider<RequestSiteLinkUseCase> requestSiteLinkUseCaseProvider,
      Provider<GetOffersUseCase> getOffersUseCaseProvider,
      Provider<DeleteSiteLinkOfferUseCase> deleteSiteLinkOfferUseCaseProvider,
      Provider<ActivateSiteLinkUseCase> activateSiteLinkUseCaseProvider,
      Provider<UpdateSiteLinkUseCase> updateSiteLinkUseCaseProvider,
      Provider<DeleteSiteLinkUseCase> deleteSiteLinkUseCaseProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<SiteLinkRepository> siteLinkRepositoryProvider) {
    this.getSiteLinkUseCaseProvider = getSiteLinkUseCaseProvider;
    this.requestSiteLinkUseCaseProvider = requestSiteLinkUseCaseProvider;
    this.getOffersUseCaseProvider = getOffersUseCaseProvider;
    this.deleteSiteLinkOfferUseCaseProvider = deleteSiteLinkOfferUseCaseProvider;
    this.activateSiteLinkUseCaseProvider = activateSiteLinkUseCaseProvider;
    this.updateSiteLinkUseCaseProvider = updateSiteLinkUseCaseProvider;
    this.deleteSiteLinkUseCaseProvider = deleteSiteLinkUseCaseProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.siteLinkRepositoryProvider = siteLinkRepositoryProvider;
  }

  @Override
  public SiteLinkViewModel get() {
    // Calls each provider once per view model, left to right in the same order as the constructor
    // parameters, and an exception from any provider propagates with no view model returned.
    // Because every one of the nine argument types is distinct, a misordered argument fails to
    // compile rather than silently swapping two dependencies.
    return newInstance(getSiteLinkUseCaseProvider.get(), requestSiteLinkUseCaseProvider.get(), getOffersUseCaseProvider.get(), deleteSiteLinkOfferUseCaseProvider.get(), activateSiteLinkUseCaseProvider.get(), updateSiteLinkUseCaseProvider.get(), deleteSiteLinkUseCaseProvider.get(), paymentRepositoryProvider.get(), siteLinkRepositoryProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, for wiring code that needs a factory built
   * from existing providers.
   */
  public static SiteLinkViewModel_Factory create(
      Provider<GetSiteLinkUseCase> getSiteLinkUseCaseProvider,
      Provider<RequestSiteLinkUseCase> requestSiteLinkUseCaseProvider,
      Provider<GetOffersUseCase> getOffersUseCaseProvider,
      Provider<DeleteSiteLinkOfferUseCase> deleteSiteLinkOfferUseCaseProvider,
      Provider<ActivateSiteLinkUseCase> activateSiteLinkUseCaseProvider,
      Provider<UpdateSiteLinkUseCase> updateSiteLinkUseCaseProvider,
      Provider<DeleteSiteLinkUseCase> deleteSiteLinkUseCaseProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<SiteLinkRepository> siteLinkRepositoryProvider) {
    return new SiteLinkViewModel_Factory(getSiteLinkUseCaseProvider, requestSiteLinkUseCaseProvider, getOffersUseCaseProvider, deleteSiteLinkOfferUseCaseProvider, activateSiteLinkUseCaseProvider, updateSiteLinkUseCaseProvider, deleteSiteLinkUseCaseProvider, paymentRepositoryProvider, siteLinkRepositoryProvider);
  }

  /**
   * Takes already resolved dependencies, so code holding them can build a view model without going
   * through providers.
   */
  public static SiteLinkViewModel newInstance(GetSiteLinkUseCase getSiteLinkUseCase,
      RequestSiteLinkUseCase requestSiteLinkUseCase, GetOffersUseCase getOffersUseCase,
      DeleteSiteLinkOfferUseCase deleteSiteLinkOfferUseCase,
      ActivateSiteLinkUseCase activateSiteLinkUseCase,
      UpdateSiteLinkUseCase updateSiteLinkUseCase,
      DeleteSiteLinkUseCase deleteSiteLinkUseCase, PaymentRepository paymentRepository,
      SiteLinkRepository siteLinkRepository) {
    return new SiteLinkViewModel(getSiteLinkUseCase, requestSiteLinkUseCase, getOffersUseCase, deleteSiteLinkOfferUseCase, activateSiteLinkUseCase, updateSiteLinkUseCase, deleteSiteLinkUseCase, paymentRepository, siteLinkRepository);
  }
}
