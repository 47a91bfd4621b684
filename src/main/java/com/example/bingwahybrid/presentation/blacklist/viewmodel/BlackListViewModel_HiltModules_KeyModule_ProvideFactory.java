/*
 * Exposes KeyModule.provide() as a Factory of Boolean, with one shared factory instance.
 */
package com.example.bingwahybrid.presentation.blacklist.viewmodel;

import dagger.internal.Factory;

public final class BlackListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The boolean from provide() is autoboxed to Boolean here.
    return provide();
  }

  public static BlackListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on the first create() call, so the single instance is built
    // once, on first use, by class initialisation.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BlackListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BlackListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BlackListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
