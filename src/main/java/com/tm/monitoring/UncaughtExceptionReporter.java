/*
 * Records an uncaught exception as a brace-delimited text event, then passes it on. It gathers
 * app, framework and version fields from Monitor, the current date and two clock readings. It also
 * Base64-encodes the exception's class name, its message and its compressed stack trace, and
 * stores the result under "Exception_UC". Any failure while building or storing is swallowed, so
 * the previously installed handler is still called afterwards.
 */
package com.tm.monitoring;

import android.util.Base64;

import com.tm.utilities.CommonUtils;
import com.tm.utilities.time.DateFormatter;

import sdk.core.info.VersionInfo;
import sdk.core.time.Clock;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

final class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler
{
	private Thread.UncaughtExceptionHandler defaultHandler = null;

	/**
	 * The handler given here is called after recording; null means handling ends with this
	 * reporter.
	 */
	UncaughtExceptionReporter(Thread.UncaughtExceptionHandler defaultHandler)
	{
		this.defaultHandler = defaultHandler;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception)
	{
		// A null throwable returns before recording and also skips the default handler.
		if (exception == null)
		{
			return;
		}

		try
		{
			final Class<?> exceptionClass = exception.getClass();
			String clNameBase64 = "";
			String clMessageBase64 = "";
			String clStackTraceBase64 = "";
			byte[] bData = null;

			String className = (exceptionClass != null) ? exception.getClass().getName() : null;

			// Encoded fields hold only Base64 characters on one line, so braces or newlines in a
			// name or message cannot break the nesting. A missing or empty value leaves its field
			// empty, e.g. "msg{}".
			if ((className != null) && (className.length() > 0))
				clNameBase64 = Base64.encodeToString(className.getBytes(), Base64.NO_WRAP);

			String exceptionMsg = exception.getMessage();

			if ((exceptionMsg != null) && (exceptionMsg.length() > 0))
				clMessageBase64 = Base64.encodeToString(exceptionMsg.getBytes(), Base64.NO_WRAP);

			final ByteArrayOutputStream bBuffer = new ByteArrayOutputStream();
			final PrintStream printStream = new PrintStream(bBuffer, true);
			exception.printStackTrace(printStream);
			// The trace is compressed before encoding; if compression yields null, the trace field
			// stays empty.
			if (bBuffer.size() > 0)
				bData = CommonUtils.compress(bBuffer.toByteArray());

			if (bData != null)
				clStackTraceBase64 = Base64.encodeToString(bData, Base64.NO_WRAP);

			final StringBuilder eventBuilder = new StringBuilder();

			eventBuilder.append("exuc{");
			eventBuilder.append("ver{1}");
			eventBuilder.append("na{");
			eventBuilder.append(Monitor.getAppName());
			eventBuilder.append("}");
			eventBuilder.append("np{");
			eventBuilder.append(Monitor.getPackageName());
			eventBuilder.append("}");
			eventBuilder.append("mfv{");
			eventBuilder.append(Monitor.getFrameworkVersion());
			eventBuilder.append("}");
			eventBuilder.append("mfvc{");
			eventBuilder.append(Monitor.getFrameworkVersionCode());
			eventBuilder.append("}");

			final VersionInfo versionInfo = Monitor.getVersionInfo();

			// Without version info the v, vc, vn, libv, libvc and cfgid fields are left out
			// entirely, not written empty.
			if (versionInfo != null)
			{
				eventBuilder.append("v{");
				eventBuilder.append(versionInfo.getVersion());
				eventBuilder.append("}");
				eventBuilder.append("vc{");
				eventBuilder.append(Monitor.getVersionCode());
				eventBuilder.append("}");
				final String versionName = versionInfo.getVersionName();

				if ((versionName != null) && (versionName.length() > 0))
				{
					eventBuilder.append("vn{");
					eventBuilder.append(versionName);
					eventBuilder.append("}");
				}

				eventBuilder.append("libv{");
				eventBuilder.append(versionInfo.getLibraryVersion());
				eventBuilder.append("}");
				eventBuilder.append("libvc{");
				eventBuilder.append(versionInfo.getLibraryVersionCode());
				eventBuilder.append("}");
				eventBuilder.append("cfgid{");
				eventBuilder.append(versionInfo.getConfigId());
				eventBuilder.append("}");
			}

			eventBuilder.append("dt{");
			eventBuilder.append(DateFormatter.formatDate(Clock.currentTimeMillis()));
			eventBuilder.append("}");
			eventBuilder.append("ut{");
			// Both clock readings are truncated to whole seconds, e.g. 125999 ms becomes 125.
			eventBuilder.append((Clock.getUptimeMillis() / 1000L));
			eventBuilder.append("}");
			eventBuilder.append("wt{");
			eventBuilder.append(Clock.getRealtimeMillis() / 1000L);
			eventBuilder.append("}");
			eventBuilder.append("caut{");
			eventBuilder.append(Monitor.getAuthorizationState());
			eventBuilder.append("}");
			eventBuilder.append("name{");
			eventBuilder.append(clNameBase64);
			eventBuilder.append("}");
			eventBuilder.append("msg{");
			eventBuilder.append(clMessageBase64);
			eventBuilder.append("}");
			eventBuilder.append("trace{");
			eventBuilder.append(clStackTraceBase64);
			eventBuilder.append("}");
			eventBuilder.append("}");

			// If storing throws, the empty catch below absorbs it so the default handler still
			// runs.
			Monitor.instance.storeEvent("Exception_UC", eventBuilder.toString());
		} catch (Exception e)
		{
		}

		if (defaultHandler != null)
			defaultHandler.uncaughtException(thread, exception);
	}
}
