package app.scheduler;

import android.os.Looper;

/**
 * Lazily created process-wide singletons. Each accessor locks on the class, so at most one
 * scheduler of each kind is created here.
 */
public class Schedulers {
    static Scheduler ioScheduler;
    static Scheduler computationScheduler;
    static BaseScheduler eventScheduler;
    static BaseScheduler mainScheduler;

    private Schedulers() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * Returns a {@link BaseScheduler} attached to the main thread. There is only one single main thread
     * scheduler (main looper loop).
     *
     * @return the {@link BaseScheduler} for the main thread
     */
    public static BaseScheduler main() {
        synchronized (Schedulers.class) {
            if (mainScheduler == null) {
                mainScheduler = HandlerScheduler.fromLooper(Looper.getMainLooper());
            }
        }
        // Read after the lock is released. Within this class the field is only assigned while it
        // is still null.
        return mainScheduler;
    }

    /**
     * Returns a {@link Scheduler} attached for computation. There is only one single computation
     * scheduler.
     *
     * @return the {@link Scheduler} for computation
     */
    public static Scheduler computation() {
        synchronized (Schedulers.class) {
            if (computationScheduler == null) {
                computationScheduler = new ThreadScheduler("NPComputationThread");
            }
        }
        return computationScheduler;
    }

    /**
     * Returns a {@link Scheduler} used for I/O bound jobs. There is only one single I/O scheduler.
     *
     * @return the {@link Scheduler} for I/O operations
     */
    public static Scheduler io() {
        synchronized (Schedulers.class) {
            if (ioScheduler == null) {
                // The I/O scheduler passes 8 to ThreadScheduler. The computation scheduler uses
                // the single-argument constructor.
                ioScheduler = new ThreadScheduler("NPIOThread", 8);
            }
        }
        return ioScheduler;
    }

    /**
     * Returns a {@link BaseScheduler} running on its own event thread. There is only one single
     * event scheduler.
     *
     * @return the {@link BaseScheduler} for events
     */
    public static BaseScheduler event() {
        synchronized (Schedulers.class) {
            if (eventScheduler == null) {
                // The event scheduler gets a dedicated HandlerThread. Construction blocks until
                // that thread's Looper is ready.
                eventScheduler = new HandlerScheduler(new ThreadHandler("NPEventThread"));
            }
        }

        return eventScheduler;
    }

    /**
     * Resumes the event, I/O and computation schedulers after they had been paused.
     */
    public static void resumeAll() {
        synchronized (Schedulers.class) {
            // The accessors create any scheduler not yet made, so resumeAll and pauseAll can also
            // start its thread.
            event().resume();
            io().resume();
            computation().resume();
        }
    }

    /**
     * Pauses the event, I/O and computation schedulers.
     */
    public static void pauseAll() {
        synchronized (Schedulers.class) {
            // HandlerScheduler.pause is asynchronous, so queued event work may still run after
            // this returns. The main scheduler is never paused or resumed here.
            event().pause();
            io().pause();
            computation().pause();
        }
    }
}
