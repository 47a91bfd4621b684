/*
 * Exposes the true flag from OffersViewModel's KeyModule as a Dagger Factory; create returns one
 * shared instance, and get boxes the result of KeyModule.provide.
 */
package com.example.bingwahybrid.presentation.offers.viewmodel;

import dagger.internal.Factory;

public final class OffersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OffersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OffersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialisation-on-demand holder: INSTANCE is built once, the first time create touches this
   * class.
   */
  private static final class InstanceHolder {
    private static final OffersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OffersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
