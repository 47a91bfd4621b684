/*
 * Creates a RescheduleTransactionViewModel from six providers: a USSD dialing use case, the get,
 * create, update and reschedule transaction use cases, and an offer repository. The injector
 * builds one factory through create, which holds the providers. Each get call draws one value from
 * every provider and passes them to newInstance, which calls the view model constructor.
 * newInstance can also be called on its own when the values are already at hand.
 */
package com.example.bingwahybrid.presentation.viewmodel;

import com.example.bingwahybrid.domain.engine.DialUssdUseCase;
import com.example.bingwahybrid.domain.offers.repository.OfferRepository;
import com.example.bingwahybrid.domain.usecase.CreateTransactionUseCase;
import com.example.bingwahybrid.domain.usecase.GetTransactionUseCase;
import com.example.bingwahybrid.domain.usecase.RescheduleTransactionUseCase;
import com.example.bingwahybrid.domain.usecase.UpdateTransactionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RescheduleTransactionViewModel_Factory implements Factory<RescheduleTransactionViewModel> {
  /**
   * Keeps the providers rather than their values, so nothing is resolved until get runs.
   */
  private final Provider<DialUssdUseCase> dialUssdUseCaseProvider;

  private final Provider<GetTransactionUseCase> getTransactionUseCaseProvider;

  private final Provider<CreateTransactionUseCase> createTransactionUseCaseProvider;

  private final Provider<UpdateTransactionUseCase> updateTransactionUseCaseProvider;

  private final Provider<RescheduleTransactionUseCase> rescheduleTransactionUseCaseProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  /**
   * Parameter order here, in create and in newInstance must stay aligned with the view model
   * constructor. All six types differ, so putting them in the wrong order fails to compile rather
   * than silently swapping arguments.
   */
  public RescheduleTransactionViewModel_Factory(Provider<DialUssdUseCase> dialUssdUseCaseProvider,
      Provider<GetTransactionUseCase> getTransactionUseCaseProvider,
      Provider<CreateTransactionUseCase> createTransactionUseCaseProvider,
      Provider<UpdateTransactionUseCase> updateTransactionUseCaseProvider,
      Provider<RescheduleTransactionUseCase> rescheduleTransactionUseCaseProvider,
      Provider<OfferRepository> offerRepositoryProvider) {
    this.dialUssdUseCaseProvider = dialUssdUseCaseProvider;
    this.getTransactionUseCaseProvider = getTransactionUseCaseProvider;
    this.createTransactionUseCaseProvider = createTransactionUseCaseProvider;
    this.updateTransactionUseCaseProvider = updateTransactionUseCaseProvider;
    this.rescheduleTransactionUseCaseProvider = rescheduleTransactionUseCaseProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
  }

  @Override
  public RescheduleTransactionViewModel get() {
    // Reads the providers left to right in constructor order. Each call yields a new view model,
    // even if some providers return shared objects.
    return newInstance(dialUssdUseCaseProvider.get(), getTransactionUseCaseProvider.get(), createTransactionUseCaseProvider.get(), updateTransactionUseCaseProvider.get(), rescheduleTransactionUseCaseProvider.get(), offerRepositoryProvider.get());
  }

  public static RescheduleTransactionViewModel_Factory create(
      Provider<DialUssdUseCase> dialUssdUseCaseProvider,
      Provider<GetTransactionUseCase> getTransactionUseCaseProvider,
      Provider<CreateTransactionUseCase> createTransactionUseCaseProvider,
      Provider<UpdateTransactionUseCase> updateTransactionUseCaseProvider,
      Provider<RescheduleTransactionUseCase> rescheduleTransactionUseCaseProvider,
      Provider<OfferRepository> offerRepositoryProvider) {
    return new RescheduleTransactionViewModel_Factory(dialUssdUseCaseProvider, getTransactionUseCaseProvider, createTransactionUseCaseProvider, updateTransactionUseCaseProvider, rescheduleTransactionUseCaseProvider, offerRepositoryProvider);
  }

  /**
   * Takes the resolved dependencies and calls the constructor directly, with no extra checks or
   * null handling.
   */
  public static RescheduleTransactionViewModel newInstance(DialUssdUseCase dialUssdUseCase,
      GetTransactionUseCase getTransactionUseCase,
      CreateTransactionUseCase createTransactionUseCase,
      UpdateTransactionUseCase updateTransactionUseCase,
      RescheduleTransactionUseCase rescheduleTransactionUseCase,
      OfferRepository offerRepository) {
    return new RescheduleTransactionViewModel(dialUssdUseCase, getTransactionUseCase, createTransactionUseCase, updateTransactionUseCase, rescheduleTransactionUseCase, offerRepository);
  }
}
