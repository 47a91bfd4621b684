/*
 * Supplies UssdAccessibilityService from DomainModule.INSTANCE, which takes no inputs. The factory
 * therefore holds no state, and create() always returns one shared instance.
 */
package com.example.bingwahybrid.domain.di;

import com.example.bingwahybrid.domain.engine.advanced.UssdAccessibilityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// Factory for providing UssdAccessibilityService
public final class DomainModule_ProvideUssdAccessibilityServiceFactory implements Factory<UssdAccessibilityService> {
  @Override
  public UssdAccessibilityService get() {
    return provideUssdAccessibilityService();
  }

  public static DomainModule_ProvideUssdAccessibilityServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UssdAccessibilityService provideUssdAccessibilityService() {
    return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.provideUssdAccessibilityService());
  }

  /**
   * The holder class is initialised only when create() first reads it, so the JVM's class
   * initialisation gives lazy, one-time setup.
   */
  private static final class InstanceHolder {
    private static final DomainModule_ProvideUssdAccessibilityServiceFactory INSTANCE = new DomainModule_ProvideUssdAccessibilityServiceFactory();
  }
}
