/*
 * Registers AddSiteLinkOfferViewModel for Hilt's view-model lookup: BindsModule puts the view
 * model into a class-keyed ViewModel map, and KeyModule puts a true flag under the same class key
 * into a boolean map.
 */
package com.example.bingwahybrid.presentation.sitelink.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddSiteLinkOfferViewModel_HiltModules {
  private AddSiteLinkOfferViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddSiteLinkOfferViewModel.class)
    public abstract ViewModel binds(AddSiteLinkOfferViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddSiteLinkOfferViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
