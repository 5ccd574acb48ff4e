/*
 * Copies six fields of a PackageRuntime into typed final fields by casting; a value of another
 * type throws ClassCastException in the constructor, while null passes through unchanged.
 */
package app.bootstrap;

import app.runtime.PackageRuntime;

public final class ServiceBundle {
  public final SessionConfig client;
  public final ClientListener listener;
  public final VideoType transport;
  public final CacheStore cache;
  public final AuthProvider auth;
  public final LogSink logger;

  public ServiceBundle(PackageRuntime runtime) {
    this.client = (SessionConfig) runtime.store;
    this.listener = (ClientListener) runtime.manifest;
    this.transport = (VideoType) runtime.updater;
    this.cache = (CacheStore) runtime.lock;
    this.auth = (AuthProvider) runtime.entry;
    this.logger = (LogSink) runtime.updating;
  }
}
