/*
 * Fills the socketService field of an already constructed SocketForegroundService: injectMembers
 * takes a SocketService from the provider and hands it to the static injectSocketService, which
 * does the assignment.
 */
package com.example.bingwahybrid.domain.services.socket;

import com.example.bingwahybrid.domain.services.SocketService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SocketForegroundService_MembersInjector implements MembersInjector<SocketForegroundService> {
  // Asked for a value on every injectMembers call, so whether services share one SocketService
  // depends on how the provider is scoped.
  private final Provider<SocketService> socketServiceProvider;

  public SocketForegroundService_MembersInjector(Provider<SocketService> socketServiceProvider) {
    this.socketServiceProvider = socketServiceProvider;
  }

  public static MembersInjector<SocketForegroundService> create(
      Provider<SocketService> socketServiceProvider) {
    return new SocketForegroundService_MembersInjector(socketServiceProvider);
  }

  @Override
  public void injectMembers(SocketForegroundService instance) {
    injectSocketService(instance, socketServiceProvider.get());
  }

  public static void injectSocketService(SocketForegroundService instance,
      SocketService socketService) {
    // A direct field write from another class, so the field must not be private; until this runs
    // the service sees whatever the field held before.
    instance.socketService = socketService;
  }
}
