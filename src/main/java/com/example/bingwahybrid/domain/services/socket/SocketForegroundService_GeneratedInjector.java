/*
 * Declares the one method a Dagger component uses to inject a SocketForegroundService.
 */
package com.example.bingwahybrid.domain.services.socket;

public interface SocketForegroundService_GeneratedInjector {
  void injectSocketForegroundService(SocketForegroundService socketForegroundService);
}
