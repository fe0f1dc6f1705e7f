package app.scheduler;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

/**
 * Supplies post() as a zero-delay postDelayed, so subclasses implement only the delayed and
 * repeating forms and getHandler.
 */
public abstract class BaseScheduler implements Scheduler {

  @Override
  public Cancelable post(Runnable run) {
    // Routing immediate posts through postDelayed gives them the same Cancelable handling as
    // delayed ones.
    return postDelayed(run, 0, TimeUnit.MILLISECONDS);
  }

  /**
   * Returns the worker's {@link Handler}, mostly used in order to post work to the
   * same thread as the scheduler's thread.
   *
   * @return the worker handler.
   */
  public abstract Handler getHandler();

  /**
   * Post a runnable which is executed after the given delay on the worker thread.
   *
   * @param run the runnable to post to the worker thread
   * @param delay the delay after which to run the runnable
   * @param unit the {@link TimeUnit} of the delay
   * @return the {@link Cancelable} reference
   */
  public abstract Cancelable postDelayed(Runnable run, long delay, TimeUnit unit);

  /**
   * Post a repeating runnable which is executed on the worker thread again and again after the
   * given period.
   *
   * @param run the runnable to post to the worker thread
   * @param period period in which to repeat the runnable
   * @param unit the {@link TimeUnit} of the period
   * @return the {@link Cancelable} reference
   */
  public abstract Cancelable postRepeating(Runnable run, long period, TimeUnit unit);
}
