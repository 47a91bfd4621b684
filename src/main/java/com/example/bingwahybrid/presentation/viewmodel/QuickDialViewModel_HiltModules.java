/*
 * Registers QuickDialViewModel under one class key in two multibinding maps. One map holds the
 * view model as a ViewModel, the other a true flag.
 */
package com.example.bingwahybrid.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuickDialViewModel_HiltModules {
  private QuickDialViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(QuickDialViewModel.class)
    public abstract ViewModel binds(QuickDialViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant true, so the entry carries no information beyond its key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(QuickDialViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
