package com.tm.monitoring;

import sdk.core.device.Clock;

/**
 * This class tracks when the last update happened.
 */
class UpdateThrottle
{
	/**
	 * 30 seconds which is the minimum duration between event propagations.
	 */
	private static final long INTERVAL = 30000L;

	private long lastUpdate = 0L;

	/**
	 * Tell the listeners about an update if the minimum duration has passed.
	 */
	synchronized void update()
	{
		final long current = Clock.currentTimeMillis();
		// The first call always notifies because lastUpdate starts at 0. Math.abs also lets a
		// clock moved back by more than 30 s trigger an update.
		if (Math.abs(current - lastUpdate) > INTERVAL)
		{
			lastUpdate = current;
			Monitor.getListenerDispatcher().notifyUpdate();
		}
	}

	/**
	 * Tell the listeners to reset.
	 */
	synchronized void reset()
	{
		Monitor.getListenerDispatcher().notifyReset();
	}

}
