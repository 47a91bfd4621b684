/*
 * Exposes a KpiRelay under the SocketRelay type through
 * SocketRelayModule.bindKpiRelayAsSocketRelay. get() resolves the KpiRelay provider and hands the
 * relay to the static method, where checkNotNullFromProvides turns a null module result into a
 * NullPointerException.
 */
package com.example.bingwahybrid.data.di;

import com.example.bingwahybrid.domain.portal.KpiRelay;
import com.example.bingwahybrid.domain.portal.SocketRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocketRelayModule_BindKpiRelayAsSocketRelayFactory implements Factory<SocketRelay> {
  private final Provider<KpiRelay> kpiRelayProvider;

  public SocketRelayModule_BindKpiRelayAsSocketRelayFactory(Provider<KpiRelay> kpiRelayProvider) {
    this.kpiRelayProvider = kpiRelayProvider;
  }

  @Override
  public SocketRelay get() {
    // Each call resolves the KpiRelay provider afresh; this factory stores no relay between calls.
    return bindKpiRelayAsSocketRelay(kpiRelayProvider.get());
  }

  public static SocketRelayModule_BindKpiRelayAsSocketRelayFactory create(
      Provider<KpiRelay> kpiRelayProvider) {
    return new SocketRelayModule_BindKpiRelayAsSocketRelayFactory(kpiRelayProvider);
  }

  public static SocketRelay bindKpiRelayAsSocketRelay(KpiRelay relay) {
    return Preconditions.checkNotNullFromProvides(SocketRelayModule.INSTANCE.bindKpiRelayAsSocketRelay(relay));
  }
}
