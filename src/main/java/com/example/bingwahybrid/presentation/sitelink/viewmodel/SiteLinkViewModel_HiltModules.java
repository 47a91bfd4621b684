/*
 * Registers SiteLinkViewModel for Hilt's view-model lookup: BindsModule adds it to a class-keyed
 * map of ViewModel values, and KeyModule adds a true flag under the same class key to a map of
 * booleans.
 */
package com.example.bingwahybrid.presentation.sitelink.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SiteLinkViewModel_HiltModules {
  private SiteLinkViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SiteLinkViewModel.class)
    public abstract ViewModel binds(SiteLinkViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SiteLinkViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
