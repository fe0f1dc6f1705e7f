package com.google.firebase.n;

import android.content.Context;

import com.google.firebase.components.m_2;
import com.google.firebase.components.t_2;
import com.google.firebase.components.y_2;
import com.google.firebase.o.b_2;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d_2 implements f_2 {

  private static final ThreadFactory a_4 =
      r -> new Thread(r, "heartbeat-information-executor");

  private b_2<g_2> storageProvider;

  private final Set<e_2> c;

  private final Executor d;

  /**
   * With zero core threads and one maximum thread, tasks run one at a time and the idle thread
   * exits after 30 seconds. The storage factory is deferred behind a lambda.
   */
  private d_2(Context context, Set<e_2> heartBeatProviders) {
    this(
        new y_2(() -> g_2.a(context)),
        heartBeatProviders,
        new ThreadPoolExecutor(
            0 /* corePoolSize */,
            1 /* maximumPoolSize */,
            30L /* keepAliveTime */,
            TimeUnit.SECONDS /* keepAliveTimeUnit */,
            new LinkedBlockingQueue<>(),
            a_4));
  }

  /**
   * Needs a Context and the set of e_2 providers.
   */
  public static m_2<f_2> component() {
    return m_2.a(f_2.class)
        .b(t_2.i(Context.class))
        .b(t_2.j(e_2.class))
        .e(
            c ->
                new d_2(
                    c.a(Context.class), c.d(e_2.class)))
        .c();
  }

  @Override
  public f_2.a a(String heartBeatTag) {
    // Both checks take the same timestamp, so they judge the same instant.
    final long now = System.currentTimeMillis();
    boolean hbForCurrentSdk = storageProvider.get().d(heartBeatTag, now);
    boolean hbGlobal = storageProvider.get().c(now);

    // Two flags map to four results: both give COMBINED, and neither gives NONE.
    if (hbGlobal && hbForCurrentSdk) {
      return f_2.a.COMBINED;
    } else if (hbGlobal) {
      return f_2.a.GLOBAL;
    } else if (hbForCurrentSdk) {
      return f_2.a.SDK;
    } else {
      return f_2.a.NONE;
    }
  }

  d_2(
      b_2<g_2> storageProvider, Set<e_2> heartBeatProviders, Executor executor) {
    this.storageProvider = storageProvider;
    this.c = heartBeatProviders;
    this.d = executor;
  }
}
