/*
 * Supplies the true flag from AddSiteLinkOfferViewModel's KeyModule as a Dagger Factory; create
 * always returns the same instance, and get and the static provide both defer to
 * KeyModule.provide.
 */
package com.example.bingwahybrid.presentation.sitelink.viewmodel;

import dagger.internal.Factory;

public final class AddSiteLinkOfferViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddSiteLinkOfferViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddSiteLinkOfferViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class so the single INSTANCE is created lazily, once, when create first reads it.
   */
  private static final class InstanceHolder {
    private static final AddSiteLinkOfferViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddSiteLinkOfferViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
