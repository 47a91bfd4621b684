/*
 * Declares the hook through which an UssdAccessibilityService instance receives its dependencies.
 */
package com.example.bingwahybrid.domain.engine.advanced;

public interface UssdAccessibilityService_GeneratedInjector {
  void injectUssdAccessibilityService(UssdAccessibilityService ussdAccessibilityService);
}
