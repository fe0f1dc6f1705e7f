package app.scheduler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.Semaphore;

public class ThreadHandler extends Handler {

  ThreadHandler(String name) {
    this(name, Process.THREAD_PRIORITY_DEFAULT);
  }

  /**
   * Starts a new {@link HandlerThread} and waits until its {@link Looper} is prepared.
   *
   * @param name name for the {@link HandlerThread}
   * @return the {@link Looper}
   */
  private static Looper createLooper(String name, int priority) {
    // Starts with zero permits, so acquire blocks until onLooperPrepared releases one on the new
    // thread.
    final Semaphore s = new Semaphore(0);

    HandlerThread thread =
        new HandlerThread(name, priority) {
          @Override
          protected void onLooperPrepared() {
            s.release();
          }
        };

    thread.start();
    // Wait for onLooperPrepared
    s.acquireUninterruptibly();

    return thread.getLooper();
  }

  ThreadHandler(String name, int priority) {
    // Blocks the constructing thread until the new thread's Looper exists.
    super(createLooper(name, priority));
  }
}
