/*
 * Registers RedeemCouponViewModel in two maps keyed by its class: one entry supplies the view
 * model as a ViewModel, and the other marks the class with a boolean.
 */
package com.example.bingwahybrid.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RedeemCouponViewModel_HiltModules {
  private RedeemCouponViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RedeemCouponViewModel.class)
    public abstract ViewModel binds(RedeemCouponViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RedeemCouponViewModel.class)
    public static boolean provide() {
      // The value is always true, so the entry carries no information beyond its key.
      return true;
    }
  }
}
