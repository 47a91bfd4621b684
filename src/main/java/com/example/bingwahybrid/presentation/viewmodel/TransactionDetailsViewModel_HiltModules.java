/*
 * Registers TransactionDetailsViewModel in two class-keyed maps: one gives the view model as a
 * ViewModel, and one gives a boolean marker for the class.
 */
package com.example.bingwahybrid.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TransactionDetailsViewModel_HiltModules {
  private TransactionDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TransactionDetailsViewModel.class)
    public abstract ViewModel binds(TransactionDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TransactionDetailsViewModel.class)
    public static boolean provide() {
      // Always true, so the value carries no information beyond the key.
      return true;
    }
  }
}
