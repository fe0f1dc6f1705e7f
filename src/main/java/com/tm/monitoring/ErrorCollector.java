package com.tm.monitoring;

import android.util.Base64;

import com.tm.utilities.NpLogger;

import sdk.core.device.Clock;
import sdk.core.message.Message;
import sdk.core.message.MessageSource;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Catch exceptions and send them out with next result.
 *
 * @see ErrorCollector#collect(Exception)
 */
public final class ErrorCollector implements MessageSource
{

	private static final String[] APP_PACKAGES = {"com.tm.", "com.vodafone.netperform."};
	/**
	 * Object used for synchronising on error map.
	 */
	private static final Object LOCK = new Object();

	/**
	 * Keyed by error location. The value pairs the message of the first occurrence with its stats.
	 * At most 10 locations are stored.
	 */
	private final HashMap<String, Map.Entry<String, ErrorStats>> errors = new HashMap<String, Map.Entry<String, ErrorStats>>(10);

	/**
	 * <code>true</code> when the class name differs from "TMErrors".
	 */
	private boolean obfuscated = true;

	ErrorCollector()
	{
		super();
		obfuscated = (!ErrorCollector.class.getSimpleName().equals("TMErrors"));
	}

	/**
	 * Checks if the class is included in the list of app classes.
	 *
	 * @param className
	 *
	 * @return <code>true</code> when contained, <code>false</code> otherwise.
	 */
	private boolean isAppClass(String className)
	{
		for (String appClass : APP_PACKAGES)
		{
			// This is a substring match, so a class name containing a package string anywhere
			// counts as an app class.
			if (className.contains(appClass))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void writeTo(Message message)
	{
		message.putInt("v", 4);
		for (Map.Entry<String, Map.Entry<String, ErrorStats>> error : errors.entrySet())
		{
			Message errorMessageEnvelope = new Message();
			//Location and message are base 64 encoded so that no other object serialization syntax
			//(,[] etc) is included, which might break the needed server json parsing
			errorMessageEnvelope.putString("loc", Base64.encodeToString(error.getKey().getBytes(), Base64.NO_WRAP));
			Map.Entry<String, ErrorStats> errorEntry = error.getValue();
			errorMessageEnvelope.putString("msg", Base64.encodeToString(errorEntry.getKey().getBytes(), Base64.NO_WRAP));
			errorEntry.getValue().writeTo(errorMessageEnvelope);
			message.putMessage("e", errorMessageEnvelope);
		}
	}

	/**
	 * Catch exception. An error is a unique combination of caught exception and local location in the app.
	 *
	 * @param error
	 *        the exception
	 */
	public void collect(final Exception error)
	{
		try
		{
			// The size is read before the lookup. Once 10 locations are stored, repeats of already
			// known locations are no longer counted either.
			final int keySize = errors.size();

			StackTraceElement[] stackTrace = error.getStackTrace();
			if (stackTrace == null)
			{
				return;
			}

			StackTraceElement errorLoc = null;

			// The first app frame from the top of the stack becomes the location. Errors without
			// any app frame are dropped.
			for (final StackTraceElement element : stackTrace)
			{
				final String className = element.getClassName();
				if (className != null)
				{
					boolean isAppClass = isAppClass(className);
					if (isAppClass)
					{
						errorLoc = element;
						break;
					}
				}
			}

			if (errorLoc != null)
			{
				// if no app class is found the error is ignored
				String location = errorLoc.getFileName() + "#"
						+ errorLoc.getClassName() + "#"
						+ errorLoc.getMethodName() + "#"
						+ error.getClass().getName() + "#"
						+ errorLoc.getLineNumber();
				final String errorMsg = error.toString();

				Map.Entry<String, ErrorStats> keyValue = errors.get(location);

				ErrorStats value = (keyValue != null) ? keyValue.getValue() : new ErrorStats();

				if (keySize >= 10)
				{
					return;
				}
				// increment count for this error
				value.increment();

				if (keyValue != null)
				{
					keyValue.setValue(value);
				}
				else
				{
					// The message text is kept from the first occurrence only. Later occurrences
					// at the same location only raise the count and the timestamp.
					keyValue = new AbstractMap.SimpleEntry<String, ErrorStats>(errorMsg, value);
				}

				synchronized (LOCK)
				{
					errors.put(location, keyValue);
				}
			}
		}
		catch (final Exception e)
		{
			NpLogger.logErrorDetails("TMErrors", e, "Could not collect error: ");
		}
	}

	public void appendTo(final StringBuilder sb)
	{
		synchronized (LOCK)
		{
			if (errors.size() > 0)
			{
				final Message errorsMessage = new Message();
				// writeTo iterates the map without locking by itself; here it runs under LOCK. The
				// map is cleared afterwards, so each error is appended only once.
				this.writeTo(errorsMessage);
				final String key = obfuscated ? "exception_obfuscated" : "exception";
				final Message exception = new Message();
				exception.putMessage(key, errorsMessage);

				sb.append(exception.toString());
				errors.clear();
			}
		}
	}

	private class ErrorStats implements MessageSource
	{

		int count = 0;
		long lastTimestamp = Clock.currentTimeMillis();

		ErrorStats()
		{
			super();
		}

		@Override
		public void writeTo(Message message)
		{
			message.putInt("cnt", count).putLong("dt", lastTimestamp);
		}

		public void increment()
		{
			count++;
			lastTimestamp = Clock.currentTimeMillis();
		}

	}

}
