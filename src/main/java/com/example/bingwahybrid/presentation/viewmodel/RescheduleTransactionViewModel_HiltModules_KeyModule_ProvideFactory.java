/*
 * Exposes the key module's boolean entry for RescheduleTransactionViewModel through a single
 * shared factory that create hands out.
 */
package com.example.bingwahybrid.presentation.viewmodel;

import dagger.internal.Factory;

public final class RescheduleTransactionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive from provide, which is always true, to match the Boolean factory type.
    return provide();
  }

  public static RescheduleTransactionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RescheduleTransactionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RescheduleTransactionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RescheduleTransactionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
