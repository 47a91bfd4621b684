package com.example.bingwahybrid.domain.engine;

/**
 * Interface for Dagger members injection into UssdDialerService
 *
 * This interface allows Dagger to inject dependencies into the service
 */
public interface UssdDialerService_GeneratedInjector {
  /** Injects dependencies into the service */
  void injectUssdDialerService(UssdDialerService service);
}
