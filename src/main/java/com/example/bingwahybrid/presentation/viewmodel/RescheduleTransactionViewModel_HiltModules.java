/*
 * Registers RescheduleTransactionViewModel in two maps keyed by its class: one holds the view
 * model as a ViewModel, and one holds a boolean marker.
 */
package com.example.bingwahybrid.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RescheduleTransactionViewModel_HiltModules {
  private RescheduleTransactionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RescheduleTransactionViewModel.class)
    public abstract ViewModel binds(RescheduleTransactionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RescheduleTransactionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
