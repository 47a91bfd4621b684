/*
 * Exposes KeyModule's constant true as a Dagger Factory backed by one shared stateless instance.
 */
package com.example.bingwahybrid.presentation.viewmodel;

import dagger.internal.Factory;

public final class QuickDialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuickDialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuickDialViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized on the first create() call, so INSTANCE is built lazily and only once under JVM
   * class-initialization locking.
   */
  private static final class InstanceHolder {
    private static final QuickDialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuickDialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
