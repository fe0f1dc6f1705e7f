package app.scheduler;

/**
 * Handle returned for every post. Cancelling keeps the task from running again.
 */
public interface Cancelable {
  /** Cancels the task, the generated task will be removed from the event queue. */
  void cancel();
}
