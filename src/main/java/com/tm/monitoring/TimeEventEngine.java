/*
 * Turns time and redial signals into notification events for registered listeners. Callers post a
 * Callback through sendEvent, and the handler maps the message code back to an EventType. The
 * handler then finds the enabled event task whose rule id matches, runs persisted count checks and
 * converts the task's "notif" event. An event whose time window and minimum delay are both already
 * met goes straight to the listeners. Otherwise an alarm is set and the broadcast comes back
 * through onReceive later. pendingEvents remembers alarmed events so unregister can cancel them.
 */
package com.tm.monitoring;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import com.tm.monitoring.Callback.EventType;
import com.tm.task.model.Task;
import com.tm.task.model.TaskEvent;
import com.tm.task.model.TaskRule;
import com.tm.utilities.CommonUtils;
import com.tm.utilities.IntentUtils;
import com.tm.utilities.NpLogger;
import com.vodafone.netperform.event.NetPerformEvent;
import com.vodafone.netperform.event.NetPerformEventListener;

import sdk.core.preferences.store.PreferenceEditor;
import sdk.core.preferences.store.PreferenceStore;
import sdk.core.system.Connectivity;
import sdk.core.system.alarm.AlarmScheduler;
import sdk.core.tasks.TaskProvider;
import sdk.core.time.Clock;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The Class TimeEventEngine listens for time events and notify observers
 * 
 */
public class TimeEventEngine extends BroadcastReceiver implements Handler.Callback
{

	/**
	 * Static, so every engine instance shares this one lock, while each instance keeps its own
	 * listener list.
	 */
	private static final Object eventLock = new Object();
	private TaskProvider taskProvider;
	private final ArrayList<NetPerformEventListener> listeners = new ArrayList<>();
	/**
	 * Handler(Callback) binds to the constructing thread's Looper, so the engine must be built on
	 * a thread that has one, and handleMessage with everything it calls runs there.
	 */
	private Handler handler;
	/**
	 * Scratch calendar overwritten by each getMillisForDelay call; its value between calls carries
	 * no meaning.
	 */
	private Calendar calendar;
	/**
	 * Compared with equals when adding, so an event equal to one already waiting is listed once;
	 * its hashCode is also the alarm request code.
	 */
	private List<NetPerformEvent> pendingEvents = new ArrayList<>();
	private PowerManager.WakeLock wakeLock;

	TimeEventEngine(TaskProvider taskProvider)
	{
		handler = new Handler(TimeEventEngine.this);
		this.taskProvider = taskProvider;
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(Clock.currentTimeMillis());

		IntentFilter filter = new IntentFilter();
		filter.addAction(CommonUtils.qualifiedAction("TM_EVENT_DELAYED"));

		// The receiver is registered as not exported; below Android 13 ContextCompat guards it with
		// the app's own signature permission. Together with setPackage on the alarm intent, this
		// keeps the delayed broadcast inside this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			Monitor.getContext().registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
		} else
		{
			ContextCompat.registerReceiver(Monitor.getContext(), this, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
		}
	}

	/**
	 * Returns 0 inside today's window from start:00 to end:00, the wait until start:00 today when
	 * earlier, else the wait until start:00 tomorrow. With start 8 and end 20 it gives about 1 h
	 * 45 min at 06:15, 0 at 12:00 and about 11 h 30 min at 20:30. Only seconds and minutes are
	 * zeroed, so both bounds keep the current millisecond.
	 */
	private long getMillisForDelay(int start, int end)
	{
		long result = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZZ");
		long current = Clock.currentTimeMillis();
		calendar.setTimeInMillis(current);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);

		NpLogger.logDebug("TMEventEngine", "current: " + sdf.format(calendar.getTime()));

		calendar.set(Calendar.HOUR_OF_DAY, start);
		long tempStart = calendar.getTimeInMillis();
		NpLogger.logDebug("TMEventEngine", "start hour: " + sdf.format(calendar.getTime()));

		calendar.set(Calendar.HOUR_OF_DAY, end);
		long tempEnd = calendar.getTimeInMillis();
		NpLogger.logDebug("TMEventEngine", "end hour: " + sdf.format(calendar.getTime()));

		if (current <= tempEnd && current >= tempStart)
		{
			result = 0;
		} else if (current < tempStart)
		{
			result = Math.abs(tempStart - current);
		} else
		{
			// The calendar still holds the end hour here, so start is set again before moving one
			// day ahead.
			calendar.set(Calendar.HOUR_OF_DAY, start);
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			result = Math.abs(calendar.getTimeInMillis() - current);
		}

		return result;
	}

	/**
	 * Extras take no part in PendingIntent matching, so the request code comes from the event: each
	 * event gets its own alarm, and unregister finds it again from the same event.
	 */
	private PendingIntent buildAlarmIntent(NetPerformEvent queuedEvent)
	{
		Intent delayedIntent = new Intent(CommonUtils.qualifiedAction("TM_EVENT_DELAYED"));
		delayedIntent.setPackage(Monitor.getContext().getPackageName());
		Intent intent = IntentUtils.putParcelableExtra(delayedIntent, "TM_EVENT_DELAYED_EXTRA", queuedEvent);
		return PendingIntent.getBroadcast(Monitor.getContext(), queuedEvent.hashCode(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * Find the active task of the given type and id
	 * 
	 * @param taskType
	 * @param task
	 */
	private Task findEventTask(Task.Type taskType, int task)
	{
		// Picks the first enabled task of the type whose rule event id equals the number as
		// decimal text, e.g. id 2 matches "2". A disabled match is skipped and the search goes on,
		// and the result is null when there is no provider or no match.
		Task result = null;

		if (taskProvider != null)
		{
			long current = Clock.currentTimeMillis();
			List<Task> tms = taskProvider.getTasks(current);
			if (!tms.isEmpty())
			{
				for (Task record : tms)
				{
					if (record != null && record.getType() == taskType)
					{
						if (record.isEnabled() && record.getRule().getEventId().equals(String.valueOf(task)))
						{
							result = record;
							break;
						}
					}
				}
			}

		}

		return result;
	}

	/**
	 * convert TM task into event object
	 * 
	 * @param eventTask
	 */
	private NetPerformEvent toNetPerformEvent(Task eventTask)
	{
		NetPerformEvent result = null;
		TaskEvent tmEvent = eventTask.getEvent();
		// Only events typed "notif" are converted; any other type, or no event at all, gives null,
		// and scheduleEvent then does nothing.
		if (tmEvent != null && tmEvent.getType().equals("notif"))
		{
			result = new NetPerformEvent();
			result.setType(NetPerformEvent.Type.NOTIFICATION);
			result.setTitle(tmEvent.getTitle());
			result.setMessage(tmEvent.getMessage());
			result.setAction(tmEvent.getAction());
			result.setUrl(tmEvent.getUrl());
			result.setIcon(tmEvent.getIcon());
			if (tmEvent.getExtras() != null)
			{
				result.setExtras(tmEvent.getExtras());
			}
			result.setTaskId(eventTask.getKey());
		}

		return result;
	}

	/**
	 * Schedule the event
	 * 
	 * @param task
	 * @param rule
	 */
	private void scheduleEvent(Task task, TaskRule rule)
	{
		NetPerformEvent event = toNetPerformEvent(task);

		if (event != null)
		{
			long delayForTime = getMillisForDelay(rule.getStartHour(), rule.getEndHour());

			// Minutes become milliseconds in long arithmetic and the larger delay wins: inside the
			// window (0) a 5-minute rule delay gives 300000 ms and an alarm, while a zero result
			// means immediate delivery.
			long delay = Math.max(delayForTime, rule.getDelayMinutes() * 60L * 1000);

			NpLogger.logDebug("TMEventEngine",
					"delayForDay: " + delayForTime + " max: " + delay + " rule.delay: " + rule.getDelayMinutes());
			if (delay > 0)
			{

				// schedule an alarm to wake up and publish message
				scheduleAlarm(event, delay);

				if (!pendingEvents.contains(event))
				{
					pendingEvents.add(event);
				}
			} else
			{
				// acquire a wake lock unless the power state makes it unnecessary
				if (!Monitor.getInstance().getPowerState().isPlugged())
				{
					acquireWakeLock();
				}
				// notify listeners
				notifyListeners(event);
				// Runs even when no lock was taken because the device is plugged in;
				// releaseWakeLock then only clears the null field.
				releaseWakeLock();
			}
		}

	}

	/**
	 * Trigger an alarm to wake up and send the event later after some delay
	 * 
	 * @param event
	 * @param delay
	 */
	private void scheduleAlarm(NetPerformEvent event, long delay)
	{
		// The same PendingIntent is rebuilt from the event in unregister to cancel this alarm.
		Clock.setAlarm(buildAlarmIntent(event), delay);
	}

	/**
	 * Allows a redial only when the call lasted between the rule's minimum and maximum duration
	 * inclusive and its timespan is at most the maximum. It then applies the same counting and
	 * finishing as isEventValid. With a minimum of 10, a 5 s call returns false without touching
	 * the stored counters.
	 */
	private boolean shouldRedial(Task taskRecord, TaskRule rule, int duration, int timespan)
	{
		boolean result = false;
		if (!(duration < rule.getMinCallDuration() || duration > rule.getMaxCallDuration()
				|| timespan > rule.getMaxCallTimespan()))
		{
			result = true;
		}

		if (!result)
		{
			return false;
		} else
		{
			boolean resultByAttempt = checkEventCount(taskRecord.getKey(), rule.getEventCount());
			boolean reachedLimit = false;
			if (resultByAttempt)
			{
				reachedLimit = checkAndCountRedial(taskRecord.getKey(), rule.getMaxRetransmissions());
			}

			// A rule allowing exactly one retransmission finishes the task on the first accepted
			// redial, though this call still returns true when the event count passed.
			if (reachedLimit || rule.getMaxRetransmissions() == 1)
			{
				taskRecord.finish();

			}

			if (!result || !resultByAttempt || reachedLimit)
			{
				return false;
			} else
			{
				return true;
			}

		}

	}

	/**
	 * Counts the retransmissions stored under the key
	 * 
	 * @param key
	 * @param maxRetransmission
	 * @return boolean limit reached
	 */
	private boolean checkAndCountRedial(String key, int maxRetransmission)
	{
		boolean limitReached = false;
		// Persisted per task key. With a maximum of 3, the first two calls store 1 and 2 and
		// return false; the third reaches 3, stores 0 and returns true. A maximum of 1 or less is
		// never counted.
		String retranCountKey = key + "_roEventCount";
		if (maxRetransmission <= 1)
		{
			return false;
		}
		int eventCount = PreferenceStore.getInt(retranCountKey, 0);
		eventCount++;
		if (eventCount >= maxRetransmission)
		{
			limitReached = true;
			eventCount = 0;
		}

		PreferenceEditor eventSettings = new PreferenceEditor();
		eventSettings.putInt(retranCountKey, eventCount);
		eventSettings.save();

		return limitReached;
	}

	private void acquireWakeLock()
	{
		// acquire a partial wake lock
		try
		{
			// Releasing the old lock first means at most one lock from this engine is held, and
			// repeated acquires do not stack.
			if (this.wakeLock != null)
			{
				this.wakeLock.release();
			}

			this.wakeLock = Connectivity.getPowerManager().newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TMEventEngine "
					+ "Wakelock");

			if (this.wakeLock != null)
			{
				this.wakeLock.acquire();
			}

		} catch (Exception e)
		{

			// Failures are reported, not rethrown, so the caller still goes on to notify
			// listeners.
			Monitor.onException(e);
		}
	}

	/**
	 * Handles the time based event
	 */
	private void handleTimeEvent(Callback weCaEventsListener)
	{

		NpLogger.logDebug("TMEventEngine", "handle time event: " + weCaEventsListener.getType().toString());
		Task task = findEventTask(Task.Type.EventTask, weCaEventsListener.getId());

		if (task != null)
		{
			// Each of these guards returns before the persisted counters are touched.
			if (!task.isEnabled())
			{
				return;
			}

			if (!task.isRunning())
			{
				return;
			}

			if (task.isFinished())
			{
				return;
			}
			NpLogger.logDebug("TMEventEngine", "task received");
			NpLogger.logDebug("TMEventEngine", "message transmitted");
			TaskRule rule = task.getRule();

			if (isEventValid(task, rule))
			{
				NpLogger.logDebug("TMEventEngine", "Event valid");
				// schedule the item
				scheduleEvent(task, rule);

				// The interval is in seconds. Messages with the same code are removed first so at
				// most one retransmission is queued; when it arrives, this method runs again and
				// repeats the counting.
				if (rule.getRetransmissionInterval() > 0)
				{
					// reschdule
					// first delete pending
					handler.removeMessages(weCaEventsListener.getId());
					// sendupdate again
					handler.sendEmptyMessageDelayed(weCaEventsListener.getId(), rule.getRetransmissionInterval() * 1000L);
					NpLogger.logDebug("TMEventEngine", "Event retransmission");
				}
			}
		}
	}

	/**
	 * Adds a listener for the events that become due; one added twice is notified once.
	 */
	void addListener(NetPerformEventListener listener)
	{
		synchronized (eventLock)
		{
			if (!listeners.contains(listener))
			{
				listeners.add(listener);
			}
		}
	}

	private void notifyListeners(NetPerformEvent event1)
	{
		synchronized (eventLock)
		{
			// Listeners run synchronously on the calling thread while eventLock is held.
			for (NetPerformEventListener listener : listeners)
			{
				listener.onEvent(event1);
			}
		}
	}

	/**
	 * Combines both persisted counters. With event count 1 and maximum retransmissions 3, the
	 * first two calls return true; the third reaches the limit, finishes the task and returns
	 * false, and the counter restarts at 0.
	 */
	private boolean isEventValid(Task taskRecord, TaskRule rule)
	{
		boolean resultByAttempt = checkEventCount(taskRecord.getKey(), rule.getEventCount());
		boolean reachedLimit = false;
		if (resultByAttempt)
		{
			reachedLimit = checkAndCountRedial(taskRecord.getKey(), rule.getMaxRetransmissions());
		}

		if (reachedLimit || rule.getMaxRetransmissions() == 1)
		{
			taskRecord.finish();
		}

		if (!resultByAttempt || reachedLimit)
		{
			return false;
		}

		return true;
	}

	/**
	 * Returns true only on every nmbEvents-th call per key, e.g. with 3 it gives false, false,
	 * true, then starts over; 1 or less always returns true and stores nothing.
	 */
	private boolean checkEventCount(String key, int nmbEvents)
	{
		int eventCount = 0;
		boolean limitReached = false;
		String eventCountKey = key + "_tmEventCount";
		if (nmbEvents <= 1)
		{
			return true;
		}

		eventCount = PreferenceStore.getInt(eventCountKey, 0);
		eventCount++;
		if (eventCount >= nmbEvents)
		{
			limitReached = true;
			eventCount = 0;
		}

		PreferenceEditor eventSettings = new PreferenceEditor();
		eventSettings.putInt(eventCountKey, eventCount);
		eventSettings.save();

		return limitReached;
	}

	private void releaseWakeLock()
	{

		try
		{
			if (this.wakeLock != null)
			{
				this.wakeLock.release();
			}
			// Cleared even when there was nothing to release, so the next acquire starts from a
			// fresh lock.
			this.wakeLock = null;
		} catch (Exception e)
		{
			Monitor.onException(e);
		}
	}

	/**
	 * called once the wakeup alarm is fired
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			if (intent != null && intent.getAction() != null
					&& intent.getAction().equals(CommonUtils.qualifiedAction("TM_EVENT_DELAYED")))
			{
				if (intent.hasExtra("TM_EVENT_DELAYED_EXTRA"))
				{
					NpLogger.logDebug("TMEventEngine", "received alarm");
					// Unlike the immediate path in scheduleEvent, the alarm path takes the wake
					// lock whatever the power state.
					acquireWakeLock();
					NetPerformEvent event = (NetPerformEvent) IntentUtils.getParcelableExtra(intent,
							"TM_EVENT_DELAYED_EXTRA");

					notifyListeners(event);

				releaseWakeLock();

				}
			}
		} catch (Exception ex)
		{
			Monitor.onException(ex);
		}

	}

	/**
	 * call to unregister alarms and handler messages
	 */
	void unregister()
	{

		NpLogger.logDebug("TMEventEngine", "unregister event engine");

		// Messages are removed by ordinal, matching the codes that sendEvent and handleMessage
		// treat as EventType ordinals.
		EventType[] eventTypes = EventType.values();
		for (EventType type : eventTypes)
		{
			if (handler != null && handler.hasMessages(type.ordinal()))
			{
				handler.removeMessages(type.ordinal());
				NpLogger.logDebug("TMEventEngine", "remove event from message queue: " + type.toString());
			}
		}

		// Alarms are cancelled whether or not a handler message was queued.
		if (!pendingEvents.isEmpty())
		{
			for (NetPerformEvent event : pendingEvents)
			{
				// Rebuilding with the same action, package and request code from the event's
				// hashCode gives a matching PendingIntent, which is how the original alarm is
				// identified.
				PendingIntent wakeupIntent = buildAlarmIntent(event);
				AlarmScheduler manager = Connectivity.getAlarmScheduler();
				if (wakeupIntent != null)
				{
					manager.cancel(wakeupIntent);
				}

				NpLogger.logDebug("TMEventEngine", "canceled alarm for event: " + event.getType().toString());
			}
			pendingEvents.clear();
		}

	}

	/**
	 * send a new event to the engine's handler
	 * 
	 * @param newEvent
	 */
	void sendEvent(Callback newEvent)
	{
		if (handler != null)
		{
			Message msg = new Message();

			// The id doubles as the message code and must be a valid EventType ordinal, or the
			// lookup in handleMessage throws and the message is only reported.
			msg.what = newEvent.getId();
			if (newEvent.getData() != null)
			{
				msg.setData(newEvent.getData());
			}

			// A TIME_EVENT is dropped when one with the same code is already queued, including a
			// pending retransmission, so repeated triggers do not start parallel retransmission
			// chains.
			if (newEvent.getType() == EventType.TIME_EVENT && handler.hasMessages(newEvent.getId()))
			{
				// just ignore if there was already a message scheduled
				return;
			}

			NpLogger.logDebug("TMEventEngine", "Send event to engine: " + newEvent.getType().toString());
			handler.sendMessage(msg);

		}
	}

	/**
	 * Handle redialing events
	 * 
	 * @param listener
	 */
	private void handleRedialEvent(Callback listener)
	{
		NpLogger.logDebug("TMEventEngine", "handle redial event: " + listener.getType().toString());
		int duration = 0;
		int timespan = 0;
		// Missing data or keys leave duration and timespan at 0, which passes the duration check
		// in shouldRedial only when the rule's minimum duration is 0 or less.
		Bundle data = listener.getData();
		if (data != null)
		{
			duration = data.getInt("CALL_DUR", 0);
			timespan = data.getInt("CALL_TIMESPAN", 0);
		}

		Task task = findEventTask(Task.Type.EventTask, listener.getId());

		if (task != null)
		{
			if (!task.isEnabled())
			{
				return;
			}

			if (!task.isRunning())
			{
				return;
			}

			if (task.isFinished())
			{
				return;
			}

			TaskRule rule = task.getRule();

			if (shouldRedial(task, rule, duration, timespan))
			{
				scheduleEvent(task, rule);

			}
		}

	}

	@Override
	public boolean handleMessage(Message msg)
	{
		try
		{
			// Out-of-range codes throw here and are reported through Monitor.onException.
			EventType type = EventType.values()[msg.what];
			Bundle data = msg.getData();
			switch (type)
			{
				case TIME_EVENT:
					handleTimeEvent(new Callback(type, data));
					break;
				case REDIALING_EVENT:
					handleRedialEvent(new Callback(type, data));
					break;
				default:
					break;
			}
		} catch (Exception ex)
		{
			Monitor.onException(ex);
		}
		// Returning false lets the Handler also run its own handleMessage, which does nothing for
		// a plain Handler.
		return false;
	}

}
