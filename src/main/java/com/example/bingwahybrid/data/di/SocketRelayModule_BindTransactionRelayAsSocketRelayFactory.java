/*
 * Exposes a TransactionRelay under the SocketRelay type through
 * SocketRelayModule.bindTransactionRelayAsSocketRelay. get() resolves the TransactionRelay
 * provider and hands the relay to the static method, where a null module result raises a
 * NullPointerException.
 */
package com.example.bingwahybrid.data.di;

import com.example.bingwahybrid.domain.portal.SocketRelay;
import com.example.bingwahybrid.domain.portal.TransactionRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocketRelayModule_BindTransactionRelayAsSocketRelayFactory implements Factory<SocketRelay> {
  private final Provider<TransactionRelay> transactionRelayProvider;

  public SocketRelayModule_BindTransactionRelayAsSocketRelayFactory(
      Provider<TransactionRelay> transactionRelayProvider) {
    this.transactionRelayProvider = transactionRelayProvider;
  }

  @Override
  public SocketRelay get() {
    // Resolving the TransactionRelay provider here builds the relay, together with the two
    // repositories it needs, each time this factory's get() runs.
    return bindTransactionRelayAsSocketRelay(transactionRelayProvider.get());
  }

  public static SocketRelayModule_BindTransactionRelayAsSocketRelayFactory create(
      Provider<TransactionRelay> transactionRelayProvider) {
    return new SocketRelayModule_BindTransactionRelayAsSocketRelayFactory(transactionRelayProvider);
  }

  public static SocketRelay bindTransactionRelayAsSocketRelay(TransactionRelay relay) {
    return Preconditions.checkNotNullFromProvides(SocketRelayModule.INSTANCE.bindTransactionRelayAsSocketRelay(relay));
  }
}
