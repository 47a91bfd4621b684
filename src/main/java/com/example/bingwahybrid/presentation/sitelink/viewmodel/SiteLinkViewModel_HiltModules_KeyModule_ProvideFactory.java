/*
 * Exposes the true flag from SiteLinkViewModel's KeyModule as a Dagger Factory; create returns a
 * single shared instance, and get boxes the value from KeyModule.provide.
 */
package com.example.bingwahybrid.presentation.sitelink.viewmodel;

import dagger.internal.Factory;

public final class SiteLinkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SiteLinkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SiteLinkViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialisation-on-demand holder: the JVM builds INSTANCE once, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final SiteLinkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SiteLinkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
