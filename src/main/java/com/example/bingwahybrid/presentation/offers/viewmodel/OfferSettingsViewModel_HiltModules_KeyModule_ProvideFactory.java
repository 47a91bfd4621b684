/*
 * Serves the true flag from OfferSettingsViewModel's KeyModule as a Dagger Factory; create hands
 * out one shared instance, and both get and the static provide delegate to KeyModule.provide.
 */
package com.example.bingwahybrid.presentation.offers.viewmodel;

import dagger.internal.Factory;

public final class OfferSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OfferSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OfferSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class delays building the single instance until create first reads INSTANCE, and JVM
   * class initialisation makes that happen exactly once.
   */
  private static final class InstanceHolder {
    private static final OfferSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfferSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
