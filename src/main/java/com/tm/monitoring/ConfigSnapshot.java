package com.tm.monitoring;

import sdk.core.runtime.ListenerList;
import app.scheduler.Cancelable;
import app.scheduler.Schedulers;

import java.util.concurrent.TimeUnit;

public class ConfigSnapshot
{

	/**
	 * Listeners receive one snapshot 150 ms after activation and are then cleared, so each
	 * registration is notified at most once. If no session snapshot exists, the listeners stay
	 * registered.
	 */
	private static class ListenerNotifier extends ListenerList<Listener>
	{

		private static Cancelable cancelable;

		private synchronized void notifyListeners(final ConfigSnapshot shot)
		{
			for (final Listener listener : getListeners())
			{
				listener.onConfigSnapshot(shot);
			}
		}

		/**
		 * Dispatch a {@link Listener#onConfigSnapshot(ConfigSnapshot)} event to all
		 * {@link com.tm.monitoring.ConfigSnapshot.Listener}s.
		 */
		private void dispatch()
		{
			final ConfigSnapshot shot = ConfigSnapshot.current();
			if (shot != null)
			{
				synchronized (this)
				{
					notifyListeners(shot);
					clear();
				}
			}
		}

		@Override
		public void onActive()
		{
			cancelable = Schedulers.main().schedule(this::dispatch, 150L, TimeUnit.MILLISECONDS);
		}

		@Override
		public void onInactive()
		{
			// The static cancelable is only set in onActive, so onActive must have run before this
			// is called.
			cancelable.cancel();
		}

	}

	/**
	 * Listener to receive callbacks when a new config snapshot is available.
	 */
	public interface Listener
	{

		/**
		 * Called when a config snapshot is available.
		 */
		void onConfigSnapshot(final ConfigSnapshot configSnapshot);

	}

	/**
	 * Listener notifier dispatching updates with a delay.
	 */
	final static ListenerNotifier listeners = new ListenerNotifier();

	/**
	 * Creates a new config snapshot.
	 */
	ConfigSnapshot()
	{
		super();
	}

	/**
	 * Get the current session's config snapshot.
	 *
	 * @return the config snapshot or <code>null</code> if no session is opened; always check for
	 *         <code>null</code>!
	 */
	public static ConfigSnapshot current()
	{
		return (Monitor.getSession() != null) ? Monitor.getSession().getConfigSnapshot()
				: null;
	}

}
