package com.example.bingwahybrid.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules for {@link TransactionsViewModel}.
 */
public final class TransactionsViewModel_HiltModules {
  private TransactionsViewModel_HiltModules() {
  }

  /**
   * A Module-annotated class that provides the key for this @HiltViewModel.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the map key matters here. The constant true just marks TransactionsViewModel's class as
     * present in the keyed map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TransactionsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  /**
   * An abstract Module-annotated class that binds this @HiltViewModel into the ViewModel map.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds TransactionsViewModel to the ViewModel map under the same class key KeyModule uses, so
     * both maps line up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TransactionsViewModel.class)
    public abstract ViewModel binds(TransactionsViewModel vm);
  }
}
