/*
 * Registers BlackListViewModel in Hilt's view model maps. KeyModule adds a marker entry keyed by
 * the class, and BindsModule adds the view model itself, typed as ViewModel, under the same key.
 */
package com.example.bingwahybrid.presentation.blacklist.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BlackListViewModel_HiltModules {
  /**
   * Private so this holder class cannot be instantiated.
   */
  private BlackListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BlackListViewModel.class)
    public static boolean provide() {
      // Only the presence of the map entry matters, and true serves as its marker value.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BlackListViewModel.class)
    public abstract ViewModel binds(BlackListViewModel vm);
  }
}
