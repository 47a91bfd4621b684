/*
 * Registers OffersViewModel for Hilt's view-model lookup: BindsModule adds it to a class-keyed map
 * of ViewModel values, and KeyModule adds a true flag under the same class key to a map of
 * booleans.
 */
package com.example.bingwahybrid.presentation.offers.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OffersViewModel_HiltModules {
  private OffersViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OffersViewModel.class)
    public abstract ViewModel binds(OffersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OffersViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
