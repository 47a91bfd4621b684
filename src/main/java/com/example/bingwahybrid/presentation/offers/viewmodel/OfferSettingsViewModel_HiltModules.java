/*
 * Registers OfferSettingsViewModel with Hilt's view-model lookup through two Dagger modules keyed
 * by the same class: BindsModule adds the view model to a map of ViewModel values, and KeyModule
 * adds a true flag to a map of booleans.
 */
package com.example.bingwahybrid.presentation.offers.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OfferSettingsViewModel_HiltModules {
  private OfferSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OfferSettingsViewModel.class)
    public abstract ViewModel binds(OfferSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OfferSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
