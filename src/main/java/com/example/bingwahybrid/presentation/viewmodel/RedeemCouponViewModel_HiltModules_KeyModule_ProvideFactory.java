/*
 * Supplies the key module's boolean map entry for RedeemCouponViewModel through one shared factory
 * object.
 */
package com.example.bingwahybrid.presentation.viewmodel;

import dagger.internal.Factory;

public final class RedeemCouponViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RedeemCouponViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RedeemCouponViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class delays creating the shared instance until create first reads it, and class
   * initialisation makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final RedeemCouponViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RedeemCouponViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
