package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import com.tm.monitoring.Monitor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * A scheduler, which posts its work to a given {@link Handler}. Pausing the scheduler removes all
 * queued work and skips new posts until the scheduler is resumed.
 */
public final class HandlerScheduler extends BaseScheduler {
  /**
   * Set on the handler thread by cancelAll. Cleared by resume on whichever thread calls it.
   */
  private volatile boolean paused = false;

  private final Handler handler;

  /**
   * The queued pause, kept so that a resume can take it back out of the queue.
   */
  private final Runnable cancelAllTask = () -> cancelAll();

  /**
   * Constructs a scheduler on the given handler.
   *
   * @param handler the handler that is called
   */
  HandlerScheduler(Handler handler) {
    Objects.requireNonNull(handler, "handler == null");
    this.handler = handler;
  }

  /**
   * Creates a scheduler from the given Looper.
   *
   * @param looper the looper to create the {@link HandlerScheduler} from, must not be null.
   * @return HandlerScheduler scheduler from the given looper
   */
  public static HandlerScheduler fromLooper(Looper looper) {
    return new HandlerScheduler(new Handler(looper));
  }

  /**
   * Posts a runnable to handler to ensure, we only post, if the scheduler is actually "running".
   *
   * @param run the runnable to post to the scheduler.
   * @param delay the amount of delay ms
   */
  private void postIfActive(Runnable run, long delay) {
    // While paused the post is dropped, but the caller still receives the task. Cancelling it then
    // has nothing to remove.
    if (paused) {
      return; // skip, we are paused
    }
    handler.postDelayed(run, delay);
  }

  /**
   * Prevents to queue any further messages.
   */
  private void cancelAll() {
    // The flag is set before the queue is cleared, so posts checked afterwards are dropped too.
    paused = true;
    // Removes all messages, regardless what they are and how long they are queued.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void resume() {
    // A pause still waiting in the queue is dropped, so it can't set the flag after this resume.
    handler.removeCallbacks(cancelAllTask);
    paused = false;
  }

  @Override
  public void pause() {
    // Queued rather than run at once. Work queued before this message still runs, and the pause
    // only takes effect when the handler thread reaches it.
    handler.post(cancelAllTask);
  }

  @Override
  public Handler getHandler() {
    return handler;
  }

  @Override
  public Cancelable postDelayed(Runnable run, long delay, TimeUnit unit) {
    Objects.requireNonNull(run, "run == null");
    Objects.requireNonNull(unit, "unit == null");
    CancelableTask task = new CancelableTask(handler, run);
    // TimeUnit.toMillis truncates, so any sub-millisecond delay becomes 0.
    postIfActive(task, unit.toMillis(delay));
    return task;
  }

  @Override
  public Cancelable postRepeating(Runnable run, long period, TimeUnit unit) {
    Objects.requireNonNull(run, "run == null");
    Objects.requireNonNull(unit, "unit == null");
    RepeatingTask task = new RepeatingTask(handler, run, period, unit);
    // The first run comes one period after posting, not immediately.
    postIfActive(task, unit.toMillis(period));
    return task;
  }

  /**
   * Helper class, used by postRepeating in order to add repeating functionality.
   *
   * @see #postRepeating(Runnable, long, TimeUnit)
   */
  private static final class RepeatingTask extends CancelableTask {

    private final long period;
    private final TimeUnit unit;

    RepeatingTask(Handler handler, Runnable task, long period, TimeUnit unit) {
      super(handler, task);
      this.period = period;
      this.unit = unit;
    }

    private void scheduleNext() {
      // Later periods go straight to the handler and bypass the paused check. Pausing stops them
      // only because cancelAll empties the queue.
      super.handler.postDelayed(this, unit.toMillis(period));
    }

    @Override
    public void run() {
      // The wrapped runnable may cancel itself. The flag is read after it returns, so no further
      // run is queued.
      super.run();
      // re-post for the next period unless the task was cancelled meanwhile
      if (!super.cancelled) {
        scheduleNext();
      }
    }
  }

  /**
   * Cancelable Runnable implementation, used in order to handle cancellation correctly.
   *
   * @see #postDelayed(Runnable, long, TimeUnit)
   * @see Cancelable
   */
  private static class CancelableTask implements Cancelable, Runnable {

    private boolean cancelled = false;

    private final Handler handler;
    private final Runnable task;

    CancelableTask(Handler handler, Runnable task) {
      this.handler = handler;
      this.task = task;
    }

    @Override
    public void run() {
      // A cancelled task does nothing, even if its message is still delivered.
      if (cancelled) {
        return;
      }
      try {
        task.run();
      } catch (Throwable e) {
        Monitor.logThrowable(e);
      }
    }

    @Override
    public void cancel() {
      cancelled = true;
      // This only removes queued copies of this task. A run already in progress finishes.
      handler.removeCallbacks(this);
    }
  }
}
