/*
 * Fans out monitoring callbacks to listeners kept in five static lists, so every dispatcher
 * instance shares the same registrations. Each add method goes through one helper that ignores a
 * listener already present. Each notify, start or stop method locks the matching list and calls
 * its listeners in registration order on the caller's thread. Location updates and fixes instead
 * post one task per listener to the main scheduler, so delivery happens later and outside the
 * lock.
 */
package com.tm.monitoring;

import sdk.core.cell.CellTracker;
import sdk.core.location.LocationData;
import sdk.core.location.LocationObserver;
import sdk.core.radio.NetworkChangeListener;
import app.scheduler.Schedulers;
import sdk.core.tracing.TracingListener;

import java.util.ArrayList;

public class ListenerDispatcher{

	/**
	 * Each list is its own lock: addOnce and every dispatch method synchronize on the list they
	 * touch, so a registration never interleaves with a loop over the same list.
	 */
	private static final ArrayList<StateListener> stateListeners = new ArrayList<>();
	private static final ArrayList<NetworkChangeListener> signalListeners = new ArrayList<>();
	private static final ArrayList<LocationObserver> locationListeners = new ArrayList<>();
	private static final ArrayList<TracingListener> tracingListeners = new ArrayList<>();
	private static final ArrayList<ThroughputListener> throughputListeners = new ArrayList<>();

	public void startAllStateListeners()
	{

		synchronized (stateListeners)
		{
			if (!stateListeners.isEmpty())
			{
				for (StateListener listener : stateListeners)
				{
					listener.start();
				}
			}
		}
	}

	/**
	 * Delivers both values unchanged to the listeners registered through
	 * addSignalListener(ThroughputListener); the network-change listeners are reached only through
	 * notifyNetworkChange.
	 */
	public void notifySignalChanged(int lastDown, int lastUp)
	{
		synchronized (throughputListeners)
		{
			if (!throughputListeners.isEmpty())
			{
				for (ThroughputListener listener : throughputListeners)
				{
					listener.onThroughputChanged(lastDown, lastUp);
				}
			}
		}
	}

	public void notifyTracingStart(long key)
	{

		synchronized (tracingListeners)
		{
			if (!tracingListeners.isEmpty())
			{
				for (TracingListener listener : tracingListeners)
				{
					listener.onTracingStart(key);
				}
			}
		}
	}

	public void dispatchLocationUpdate(LocationData e)
	{
		synchronized (locationListeners)
		{
			if (!locationListeners.isEmpty())
			{
				// Listener and event are captured per iteration, so each posted task reaches its
				// own listener even though the loop and lock finish before any task runs.
				for (LocationObserver listener : locationListeners)
				{
					Schedulers.main().execute(()-> {
						deliverLocationUpdate(listener, e);
					});
				}

			}

		}
	}

	public void addSignalListener(ThroughputListener listener)
	{
		addOnce(throughputListeners, listener);
	}

	public void addSignalListener(NetworkChangeListener listener)
	{
		addOnce(signalListeners, listener);
	}

	public void addStateListener(StateListener listener)
	{
		addOnce(stateListeners, listener);
	}

	public void addLocationListener(LocationObserver listener)
	{
		addOnce(locationListeners, listener);
	}

	public void addTracingListener(TracingListener listener)
	{
		addOnce(tracingListeners, listener);
	}

	/**
	 * Contains uses equals, so a listener equal to one already registered is not added again, and
	 * repeated adds never cause double notification.
	 */
	private static <T> void addOnce(ArrayList<T> listeners, T listener)
	{
		synchronized (listeners)
		{
			if (!listeners.contains(listener))
			{
				listeners.add(listener);
			}
		}
	}


	public void notifyNetworkChange(CellTracker.CellId cellId)
	{
		synchronized (signalListeners)
		{
			if (!signalListeners.isEmpty())
			{

				for (NetworkChangeListener listener : signalListeners)
				{
					listener.onNetworkChanged(cellId);
				}
			}
		}

	}

	public void stopAllStateListeners()
	{
		synchronized (stateListeners)
		{
			if (!stateListeners.isEmpty())
			{
				for (StateListener listener : stateListeners)
				{
					listener.stop();
				}
			}
		}
	}

	public void notifyTracingStop(long key)
	{
		synchronized (tracingListeners)
		{
			if (!tracingListeners.isEmpty())
			{
				for (TracingListener listener : tracingListeners)
				{
					listener.onTracingStop(key);
				}
			}
		}
	}

	public void dispatchLocationFix(LocationData e)
	{
		synchronized (locationListeners)
		{
			if (!locationListeners.isEmpty())
			{
				for (LocationObserver listener : locationListeners)
				{
					Schedulers.main().execute(() -> deliverLocationFix(listener, e));
				}

			}

		}
	}

	private static void deliverLocationUpdate(LocationObserver object, LocationData event){
		object.onLocationUpdate(event);
	}

	private static void deliverLocationFix(LocationObserver object, LocationData event){
		object.onLocationFix(event);
	}


}
