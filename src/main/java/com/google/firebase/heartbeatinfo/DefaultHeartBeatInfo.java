/*
 * Decides which heartbeat kind is due for a given tag by asking the storage two questions at one
 * timestamp and folding both answers into a HeartBeat value. component() registers the class with
 * the component runtime, whose factory passes a Context and the set of HeartBeatConsumer instances
 * to the private constructor. That constructor wraps storage creation in a Lazy and builds a
 * one-thread pool, then hands everything to the package-private constructor, which stores it. The
 * storage is reached only through storageProvider.get() when a heartbeat code is requested.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultHeartBeatInfo implements HeartBeatInfo {

  /**
   * Every pool thread gets the same fixed name, which marks heartbeat work in thread listings.
   */
  private static final ThreadFactory THREAD_FACTORY =
      r -> new Thread(r, "heartbeat-information-executor");

  private Provider<HeartBeatInfoStorage> storageProvider;

  private final Set<HeartBeatConsumer> consumers;

  private final Executor backgroundExecutor;

  /**
   * With zero core threads and one maximum thread, tasks run one at a time and the idle thread
   * exits after 30 seconds. The storage factory is deferred behind a lambda.
   */
  private DefaultHeartBeatInfo(Context context, Set<HeartBeatConsumer> heartBeatProviders) {
    this(
        new Lazy<>(() -> HeartBeatInfoStorage.getInstance(context)),
        heartBeatProviders,
        new ThreadPoolExecutor(
            0 /* corePoolSize */,
            1 /* maximumPoolSize */,
            30L /* keepAliveTime */,
            TimeUnit.SECONDS /* keepAliveTimeUnit */,
            new LinkedBlockingQueue<>(),
            THREAD_FACTORY));
  }

  /**
   * Needs a Context and the set of HeartBeatConsumer providers.
   */
  public static Component<HeartBeatInfo> component() {
    return Component.builder(HeartBeatInfo.class)
        .add(Dependency.required(Context.class))
        .add(Dependency.setOf(HeartBeatConsumer.class))
        .factory(
            c ->
                new DefaultHeartBeatInfo(
                    c.get(Context.class), c.setOf(HeartBeatConsumer.class)))
        .build();
  }

  @Override
  public HeartBeat getHeartBeatCode(String heartBeatTag) {
    // Both checks take the same timestamp, so they judge the same instant.
    final long now = System.currentTimeMillis();
    boolean hbForCurrentSdk = storageProvider.get().shouldSendSdkHeartBeat(heartBeatTag, now);
    boolean hbGlobal = storageProvider.get().shouldSendGlobalHeartBeat(now);

    // Two flags map to four results: both give COMBINED, and neither gives NONE.
    if (hbGlobal && hbForCurrentSdk) {
      return HeartBeat.COMBINED;
    } else if (hbGlobal) {
      // Reached when only the global check passed, for example global true and SDK false.
      return HeartBeat.GLOBAL;
    } else if (hbForCurrentSdk) {
      return HeartBeat.SDK;
    } else {
      return HeartBeat.NONE;
    }
  }

  /**
   * Takes the provider and executor ready-made, so a caller in the package can pass its own
   * storage and executor instead of the ones the private constructor builds.
   */
  DefaultHeartBeatInfo(
      Provider<HeartBeatInfoStorage> storageProvider, Set<HeartBeatConsumer> heartBeatProviders, Executor executor) {
    this.storageProvider = storageProvider;
    this.consumers = heartBeatProviders;
    this.backgroundExecutor = executor;
  }
}
