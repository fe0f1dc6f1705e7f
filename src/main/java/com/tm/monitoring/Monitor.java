package com.tm.monitoring;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.tm.monitoring.location.EmptyLocationSnapshot;
import com.tm.monitoring.location.LocationSnapshot;
import com.tm.utilities.FileWriter;
import com.tm.utilities.LifecycleHandler;
import com.tm.util.Logging;
import com.tm.utilities.MessageStore;
import com.tm.utilities.NetworkState;
import com.tm.utilities.NpLogger;
import com.tm.utilities.PersistentMessageQueue;
import com.tm.util.results.ResultDispatcher;
import com.vodafone.netperform.runtime.NetPerformService;

import sdk.api.callback.MonitorListener;
import sdk.api.callback.SdkException;
import sdk.core.cell.CellLocationInfo;
import sdk.core.config.Config;
import sdk.core.device.Clock;
import sdk.core.device.LastKnownLocation;
import sdk.core.env.Environment;
import sdk.core.events.EventInfo;
import sdk.core.events.EventListener;
import sdk.core.events.EventMessage;
import sdk.core.events.EventRegistry;
import sdk.core.info.build.BuildInfo;
import sdk.core.info.build.DeviceInfoFactory;
import sdk.core.jobs.NetPerformJobService;
import sdk.core.lifecycle.Lifecycle;
import sdk.core.lifecycle.StateMachine;
import sdk.core.location.LocationProvider;
import sdk.core.location.LocationReporter;
import sdk.core.message.Message;
import sdk.core.platform.Connectivity;
import sdk.core.platform.PlatformInitializer;
import sdk.core.platform.telephony.TelephonyInfo;
import sdk.core.profile.ProfileCache;
import sdk.core.profile.StatusSource;
import sdk.core.radio.RadioInfo;
import sdk.core.radio.Throughput;
import sdk.core.runtime.JobRuntime;
import sdk.core.runtime.RuntimeCallback;
import app.scheduler.Schedulers;
import sdk.core.settings.AndroidNetworkInfo;
import sdk.core.settings.DeviceProfile;
import sdk.core.settings.NetworkInfo;
import sdk.core.settings.Settings;
import sdk.core.settings.SignalMonitor;
import sdk.core.stats.StatsHolder;
import sdk.core.tracking.Tracker;
import sdk.core.traffic.StartController;
import sdk.core.traffic.TaskTracking;
import sdk.core.traffic.TrafficPolicy;
import sdk.core.traffic.collect.DataCollector;
import sdk.core.upload.RequestStore;
import sdk.core.upload.UploadDispatcher;
import sdk.core.upload.request.UploadRequest;
import sdk.core.upload.request.Uploader;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Central monitor coordinating the session, scheduling and uploads.
 */
public final class Monitor
		implements Alarms.Scheduler.Listener, Lifecycle.StateListener, EventListener
{
	private final ErrorCollector errorCollector = new ErrorCollector();
	protected MonitorSession session;
	private final MessageStore messageStore = new MessageStore();
	private TimeEventEngine timeEventEngine;
	private final LocationProvider locationProvider = new LocationProvider();
	private final SignalMonitor signalMonitor = new SignalMonitor();
	private boolean singleProcess = true;
	private final ListenerDispatcher listenerDispatcher = new ListenerDispatcher();
	NetworkInfo networkInfo;
	private final StatusSource statusSource = StatusSource.DEFAULT;
	private final LifecycleHandler lifecycleHandler = new LifecycleHandler();
	StateMachine stateMachine = StateMachine.create(this);
	final Context appContext;
	private final Config config;
	private Alarms.Scheduler alarmScheduler = Alarms.Scheduler.getInstance();
	private final TaskTracking.Registry taskRegistry = new TaskTracking.Registry();

	/**
	 * The single process-wide instance. Static accessors that dereference it without a check
	 * require init to have been called first.
	 */
	@SuppressLint("StaticFieldLeak")
	static Monitor instance;

	private AppInfo appInfo;
	DeviceInfo deviceInfo;

	private NetworkState networkState;

	private UploadDispatcher dispatcher;

	private Uploader uploader;

	private JobRuntime runtime;
	private PersistentMessageQueue messageQueue;
	private String dumpFileName;

	private StartController startController;

	private Tracker tracker;

	private ReentrantLock lock = new ReentrantLock();

	private ProfileCache profileCache = new ProfileCache();

	/**
	 * Only the application context is kept, so the long-lived singleton never holds on to an
	 * Activity context.
	 */
	private Monitor(final Context context, Config config)
	{
		this.appContext = context.getApplicationContext();
		this.config = config;
		this.deviceProfile = config.getDeviceProfile();
		this.networkInfo = new AndroidNetworkInfo(context);
	}

	private final StatsHolder statsHolder = new StatsHolder();

	private final DeviceProfile deviceProfile;

	/**
	 * Return global session.
	 */
	public static MonitorSession getSession()
	{
		return instance.session;
	}

	public static boolean isMonitoringActive()
	{
		// && binds tighter than ||, so an always-active network is enough on its own; otherwise
		// the network must be active with session and a running session must exist.
		return instance.networkInfo.isAlwaysActive() || instance.networkInfo.isActiveWithSession() && instance.session != null
				&& instance.session.isRunning();
	}

	public static CellLocationInfo getCellLocation(TelephonyInfo telephonyInfo)
	{
		if (instance.deviceProfile.isCellLocationEnabled())
		{
			return telephonyInfo.getCellLocation();
		}
		return null;
	}

	/**
	 * Only the first call runs the platform initializer and creates the instance. Later calls
	 * return that instance and ignore their context and config.
	 */
	public static Monitor init(Context context, Config config)
	{
		if (instance == null)
		{
			new PlatformInitializer().init(context);
			instance = new Monitor(context, config);
		}
		return instance;
	}

	private void setExceptionHandler(UncaughtExceptionReporter reporter)
	{
		Thread.setDefaultUncaughtExceptionHandler(reporter);
	}

	private void dispatchMessage(EventMessage builder)
	{
		if (session != null)
		{
			session.sendMessage(builder);
		}
	}

	/**
	 * Collect an error for the next upload.
	 *
	 * @param e
	 *        the error
	 */
	public static void reportError(final Exception e)
	{
		// Failures while reporting are swallowed so that error reporting never throws back into
		// the caller.
		try
		{
			if ((instance != null) && (instance.errorCollector != null))
			{
				Logging.Logger.log(Logging.Logger.Level.ERROR, e.toString());
				NpLogger.logTagError("RO.Monitor", e);
				instance.errorCollector.collect(e);
			}
		}
		catch (final Exception ex)
		{
			// ignore
		}
	}

	static void appendErrors(StringBuilder stringBuilder)
	{
		if (((instance) != null) && (instance.errorCollector != null))
		{
			instance.errorCollector.appendTo(stringBuilder);
		}
	}

	/**
	 * Public method to allow reporting of Throwable
	 */
	public static void reportThrowable(final Throwable e)
	{
		// Throwables that are not Exceptions, such as Errors, are wrapped by their toString text
		// because the collector only accepts Exceptions.
		if (e != null)
		{
			try
			{
				if (e instanceof Exception)
				{
					reportError((Exception) e);
				}
				else
				{
					final String msg = "RO.caughtError: " + e.toString();
					reportError(new Exception(msg));
				}
			}
			catch (Exception e2)
			{
				reportError(e2);
			}
		}

	}

	private void saveMetadata(byte[] buffer)
	{
		saveFileAsync(buffer, "ro_metadata.dat");
	}

	/**
	 * The state machine is started before the service is started and bound.
	 */
	private void refreshConfig()
	{
		stateMachine.start();
		startService();
	}

	private void startService()
	{
		startNetPerformService();
	}

	private void startNetPerformService()
	{
		try
		{
			NetPerformService.start(appContext);
			NetPerformService.bind(appContext);
		}
		catch (IllegalStateException e)
		{
			// ignored
		}
		catch (final Exception e)
		{
			reportError(e);
		}
	}

	private void stopTimers()
	{
		// runtime is only set in initialize, so this requires initialize to have run.
		runtime.stop();
		if (timeEventEngine != null)
		{
			timeEventEngine.stop();
		}
	}

	private void installExceptionHandler()
	{
		try
		{
			// The previous default handler is read first and handed to the reporter, and only then
			// is the reporter installed as the new default.
			final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			final UncaughtExceptionReporter reporter = new UncaughtExceptionReporter(defaultHandler);
			new Thread(() ->
					Monitor.this.setExceptionHandler(reporter)
			).start();
		}
		catch (Exception e)
		{
			// ignore
		}
	}

	/**
	 * Returns false on API 23 and above, and false for an empty or null process list. With exactly
	 * one process it returns true only when that process is this pid. It returns true for
	 * several processes, on failure, and below API 21.
	 */
	private boolean checkSingleProcess()
	{
		// API 23 and above: assume multi-process
		if (Connectivity.getSdkVersion() >= Build.VERSION_CODES.M)
		{
			return false;
		}
		if (Connectivity.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP)
		{
			try
			{
				List<ActivityManager.RunningAppProcessInfo> procInfo = Connectivity.getActivityManager().getRunningAppProcesses();

				if (procInfo == null || procInfo.isEmpty())
				{
					return false;
				}
				if (procInfo.size() == 1)
				{
					int pid = android.os.Process.myPid();
					return procInfo.get(0).pid == pid;
				}
				else
				{
					return true;
				}
			}
			catch (Exception e)
			{
				reportError(e);
				return true;
			}
		}
		return true;
	}

	private void onStarting()
	{
		// Schedulers are resumed before session creation is queued on the event scheduler. The
		// session is therefore created asynchronously, after this method returns.
		Schedulers.resumeAll();
		EventRegistry.setDefaultListener(this);
		scheduleStartAlarm();
		Schedulers.event().execute(this::createSession);
	}

	private void onActive()
	{
		lifecycleHandler.onActive();
	}

	/**
	 * Runs when ACTIVE is exited. It pauses the session, stops timers and pauses every scheduler,
	 * undoing what onStarting resumed.
	 */
	private void onActivated()
	{
		if (session != null)
		{
			session.pause();
		}
		stopTimers();
		Schedulers.pauseAll();
	}

	private void onHeartbeatTick()
	{
		if (NetPerformJobService.getInstance() != null)
		{
			NetPerformJobService.getInstance().cancel();
		}
	}

	private void onInactive()
	{
		lifecycleHandler.onInactive();
		// The starter must be built while the current session is still referenced, because the
		// next line clears it.
		createStarter().setActive(false);
		session = null;
		alarmScheduler.cancelAll();
	}

	/**
	 * Get the last known location of this host device.
	 *
	 * @return snapshot of the last known location.
	 * @see #refreshLocation()
	 * @see #requestLocation(int)
	 */
	public static Location getLastLocation()
	{
		return LastKnownLocation.get();
	}

	private void onHeartbeat()
	{
		NetPerformJobService.getInstance(appContext).schedule();
	}

	/**
	 * Get location snapshot for this host device.
	 *
	 * @return snapshot of current location or <code>null</code> if location tracking is disabled.
	 * @see #refreshLocation()
	 * @see #requestLocation(int)
	 */
	public static Location getLocationSnapshot()
	{
		if (!instance.deviceProfile.isLocationEnabled())
		{
			return null;
		}
		return instance.locationProvider.getLocation();
	}

	private void scheduleStartAlarm()
	{
		if (alarmScheduler != null)
		{
			// Repeats every 3600000 ms, which is one hour. The id must match the one handled in
			// onAlarm.
			alarmScheduler.scheduleRepeating(10121984, 3600000L);
		}
	}

	private void createSession()
	{
		(session = new MonitorSession(this)).start();
		session.begin();
		stateMachine.fire(Lifecycle.Event.MONITOR_STARTED);
	}

	public static Monitor getInstance()
	{
		return instance;
	}

	/**
	 * Check if user-only mode is active. Modules which should not work in user-only mode can use this method to find
	 * out the state of the monitor.
	 *
	 * @return true if only user initiated actions are accepted by the SDK.
	 */
	static public boolean isUserOnly()
	{
		return instance != null && instance.getSignalMonitor() != null
				&& instance.getSignalMonitor().isActive(Settings.Mode.USER_ONLY);
	}

	static void appendSessionInfo(StringBuilder stringBuilder)
	{
		if ((instance != null) && (instance.messageQueue != null))
		{
			instance.messageQueue.appendTo(stringBuilder);
		}
	}

	public static ListenerDispatcher getListenerDispatcher()
	{
		return instance.listenerDispatcher;
	}

	private static void writeFile(byte[] data, String filename)
	{
		FileWriter.write(data, filename);
	}

	public static Context getContext()
	{
		return instance.appContext;
	}

	public static NetworkState getNetworkState()
	{
		return instance.networkState;
	}

	/**
	 * Get information about the device.
	 */
	public static DeviceInfo getDeviceInfo()
	{
		return instance.deviceInfo;
	}

	/**
	 * Get duration of the current session.
	 *
	 * @return session duration in seconds
	 */
	public static long getSessionDurationSeconds()
	{
		final long current = Clock.elapsedMillis();
		if (instance != null && instance.session != null)
		{
			// Integer division truncates, so 2999 ms gives 2 seconds. With no instance or no
			// session the result is 0.
			return (current - instance.session.getStartTime()) / 1000L;
		}
		return 0;
	}

	public TrafficPolicy getTrafficPolicy()
	{
		return Monitor.getSession() != null ? Monitor.getSession().getTrafficPolicy()
				: new TrafficPolicy();
	}

	/**
	 * Get current configuration holder.
	 *
	 * @return the configuration bean
	 */
	public static Config getConfig()
	{
		return (instance != null) ? instance.config : null;
	}

	public static DeviceProfile getDeviceProfile()
	{
		return (instance != null) ? instance.deviceProfile : null;
	}

	/**
	 * Get the app id of this monitor instance.
	 *
	 * @return the app id
	 */
	public static String getAppId()
	{
		// appInfo is only set in initialize. Calling this on an instance that has not been
		// initialized fails on the null appInfo.
		return (instance != null) ? instance.appInfo.appId : "";
	}

	/**
	 * Get network information of this host device.
	 */
	public static NetworkInfo getNetworkInfo()
	{
		return (instance != null) ? instance.networkInfo : null;
	}

	/**
	 * Get version code of the current application.
	 */
	public static int getAppVersionCode()
	{
		return (instance != null) ? instance.appInfo.versionCode : 0;
	}

	/**
	 * Get the code version.
	 */
	public static int getCodeVersion()
	{
		return BuildInfo.getCodeVersion();
	}

	/**
	 * Get the state machine which regulates the lifecycle of the monitor.
	 */
	public static StateMachine getLifecycleHandler()
	{
		return (instance != null) ? instance.stateMachine : null;
	}

	/**
	 * Get the app key of this monitor instance.
	 *
	 * @return the app key
	 */
	public static String getAppKey()
	{
		return (instance != null) ? instance.appInfo.appKey : "";
	}

	/**
	 * Get the app token of this monitor instance.
	 *
	 * @return the app token
	 */
	public static String getAppToken()
	{
		return (instance != null) ? instance.appInfo.appToken : "";
	}

	public void refreshLocation()
	{
		locationProvider.update();
	}

	public UploadDispatcher getDispatcher()
	{
		return dispatcher;
	}

	/**
	 * Order matters. The downgrade check throws after the runtime, dispatcher, tracker and
	 * listeners exist, but before network state, device info and the exception handler are set up.
	 * SdkVersion.store() runs last, so a failed run leaves the stored version unchanged and the
	 * check repeats on the next attempt.
	 */
	public void initialize() throws SdkException
	{
		appInfo = AppInfo.from(appContext);

		// setup job scheduler
		(runtime = new JobRuntime(appContext, stateMachine)).setCallback(new RuntimeCallback()
		{
			@Override
			public void onActivate()
			{
				instance.stateMachine.fire(Lifecycle.Event.ACTIVATE);
			}

			@Override
			public void onDeactivate()
			{
			}
		});
		dispatcher = new UploadDispatcher(new RequestStore(config));
		tracker = new Tracker(dispatcher);
		startController = new StartController(
				deviceProfile.getStartSettings(), this);

		// auto collect activity lifecycle
		listenerDispatcher.addLifecycleHandler(lifecycleHandler);

		// setup alarm scheduler
		alarmScheduler.setListener(this);

		if (SdkVersion.getChange() == SdkVersion.Change.DOWNGRADED)
		{
			String version = SdkVersion.getPreviousVersion();
			throw new SdkException("Invalid downgrade of NetPerform SDK: " + version + "!");
		}

		networkState = new NetworkState(appContext, config);
		// cache device info
		deviceInfo = DeviceInfoFactory.create();
		// For example, appId "x" with versionCode 12 gives "x-12.dump".
		dumpFileName = appInfo.appId + "-" + appInfo.versionCode + ".dump";

		// setup error reporting
		installExceptionHandler();

		// track tasks
		taskRegistry.start();

		timeEventEngine = new TimeEventEngine(tracker);
		signalMonitor.start();
		singleProcess = checkSingleProcess();
		messageQueue = new PersistentMessageQueue(appContext);
		uploader = new Uploader(networkState);
		SdkVersion.store();
	}

	public MessageStore getMessageStore()
	{
		return messageStore;
	}

	public void resume()
	{
		lifecycleHandler.onResume();
		scheduleStartAlarm();
		refreshConfig();
	}

	public void flushMessages()
	{
		if (session != null)
		{
			session.getUploader().send();
		}
	}

	public DataCollector getDataCollector()
	{
		if (session != null)
		{
			return session.getDataCollector();
		}
		return null;
	}

	/**
	 * Request a location update.
	 *
	 * @param delay
	 *        the delay in milliseconds when to issue a location information request
	 */
	public void requestLocation(final int delay)
	{
		try
		{
			// After the request, a refresh is posted 10000 ms (10 s) later on the session handler,
			// but only while a session exists.
			locationProvider.request(delay);
			if (instance.session != null)
			{
				instance.session.handler.postDelayed(locationProvider::update, 10000L);
			}
		}
		catch (final Exception e)
		{
			reportError(e);
		}
	}

	public StatisticEntry[] getStatistics()
	{
		return session != null ? session.getStatisticsSource().getEntries() : null;
	}

	/**
	 * Start a new event with only a name.
	 *
	 * @param eventName
	 *        defines the name of the event
	 */
	public void logEvent(Message eventName)
	{
		dispatchMessage(new EventMessage().event().name(eventName.toString()));
	}

	public RadioInfo getRadioInfo()
	{
		return session != null ? session.getSignalInfo() : RadioInfo.empty();
	}

	/**
	 * Start a new request with event name and a listener to be notified.
	 *
	 * @param eventName
	 *        defines the name of the event
	 * @param listener
	 *        the listener to be notified
	 * @see #logEvent(Message)
	 */
	public void logEventWithListener(Message eventName, EventListener listener)
	{
		// This monitor is registered with the registry, while the given listener travels inside
		// the message. Without a session, dispatchMessage drops the message.
		EventMessage message = new EventMessage(listener).request().name(eventName.toString());
		EventRegistry.addListener(this);
		dispatchMessage(message);
	}

	public Throughput getThroughput()
	{
		if (session != null)
		{
			session.getThroughput().update();
			return session.getThroughput();
		}
		return new Throughput();
	}

	public void addTimeEvent(TimeEvent event)
	{
		if (timeEventEngine != null)
		{
			timeEventEngine.add(event);
		}
	}

	public LocationReporter getLocationReporter()
	{
		if (session != null)
		{
			return session.getLocationReporter();
		}
		return new LocationReporter(Environment.current(), this);
	}

	/**
	 * Use this method to access information of current network connection.
	 *
	 * @return current connection info or <code>null</code> if no session is running
	 */
	public Message getCurrentNetwork()
	{
		return session != null ? session.getConnection().toMessage() : null;
	}

	/**
	 * Adds or sets a custom key-value pair.
	 *
	 * @param value
	 *        a custom header holding key,value for custom parameter
	 */
	public void addHeader(Header value)
	{
		messageStore.add(value);
	}

	void saveHeaders()
	{
		// Headers are only persisted once the metadata file exists. Each header becomes
		// "key=value#", so key "a" with value "1" gives "a=1#". Each one is written as a separate
		// asynchronous save.
		if (FileWriter.exists("ro_metadata.dat"))
		{
			for (Header header : messageStore.getHeaders())
			{
				saveTag(
						"tag_headers", header.getKey() + "=" + header.getValue() + "#"
				);
			}
		}
	}

	/**
	 * Start tracking.
	 *
	 * @param listener
	 *        optional listener, when given will receive call-backs when the monitor state
	 *        changes.
	 */
	public void startTracking(MonitorListener listener)
	{
		// tryLock means a concurrent call returns at once and does nothing: its listener is not
		// enqueued and tracking is not refreshed.
		if (lock.tryLock())
		{
			try
			{
				if (listener != null)
				{
					stateMachine.enqueue(new ResultTask(stateMachine, listener));
				}
				lifecycleHandler.onStartTracking();
				refreshConfig();
			}
			finally
			{
				lock.unlock();
			}
		}
	}

	public void stopMonitor()
	{
		stopTimers();
		if (session != null)
		{
			session.activate();
		}
	}

	/**
	 * Save a custom key-value pair to local store.
	 *
	 * @param key
	 *        name of the identifier
	 * @param value
	 *        value to store
	 * @see #startTracking(MonitorListener)
	 */
	public void saveTag(String key, String value)
	{
		// A null key, null value or null encoding result is ignored silently.
		if (key != null && value != null)
		{
			byte buffer[] = FileWriter.encode(key.getBytes(), value.getBytes());
			if (buffer != null)
			{
				saveMetadata(buffer);
			}
		}
	}

	public void saveFileAsync(final byte[] data, final String filename)
	{
		// The write is only queued on the io scheduler, so this returns before the file is
		// written.
		Schedulers.io().execute(() ->
				writeFile(data, filename)
		);
	}

	@Override
	public void onRequestsUploaded(List<UploadRequest> requests)
	{
		// Successful envelopes are removed first. Every request is then reported, succeeding
		// exactly when its id is in the successful list.
		List<Long> successfulUploads = uploader.getSuccessfulIds(requests);
		// remove all successful request envelopes
		for (long msgId : successfulUploads)
		{
			dispatcher.remove(msgId);
		}
		// report the upload result of each request
		for (UploadRequest rq : requests)
		{
			ResultDispatcher.onUploaded(
					rq, successfulUploads.contains(rq.getId())
			);
		}
	}

	@Override
	public void onAlarm(int alarmId)
	{
		// These ids must match the ones used in scheduleStartAlarm and scheduleRebootCheck. Any
		// other id is ignored.
		if (alarmId == 10121984)
		{
			// start alarm
			getStartController().onTrigger(StartController.Trigger.OnStartFromScheduler);
			if (session != null)
			{
				session.onScheduledStart();
			}
		}
		else if (alarmId == 26031989)
		{
			// start check after reboot
			getStartController().onTrigger(StartController.Trigger.OnStartScheduledAfterReboot);
		}
	}

	@Override
	public void onStateExited(Lifecycle.State state)
	{
		switch (state)
		{
			case ACTIVE:
				onActivated();
				break;
			case HEARTBEAT:
				onHeartbeatTick();
				break;
			default:
		}
	}

	public Tracker getTracker()
	{
		return tracker;
	}

	public SignalMonitor getSignalMonitor()
	{
		return signalMonitor;
	}

	public void startCollecting(MonitorListener listener)
	{
		if (lock.tryLock())
		{
			try
			{
				if (listener != null)
				{
					stateMachine.enqueue(new ResultTask(stateMachine, listener));
				}
				lifecycleHandler.onStartCollecting();
				stateMachine.startCollecting();
			}
			finally
			{
				lock.unlock();
			}
		}
	}

	public boolean isSingleProcess()
	{
		return singleProcess;
	}

	public JobRuntime getRuntime()
	{
		return runtime;
	}

	public ProfileCache.StatusInfo getStatus()
	{
		return session != null ? session.getStatusInfo() : null;
	}

	public void refreshStatus()
	{
		if (getStatus() != null)
		{
			getStatus().refresh();
		}
	}

	/**
	 * Access profile cache.
	 */
	public ProfileCache getProfileCache()
	{
		return profileCache;
	}

	public LocationSnapshot getLocationInfo()
	{
		return session != null ? session.getLocationSnapshot() : EmptyLocationSnapshot.getInstance();
	}

	public StartController getStartController()
	{
		return startController;
	}

	public StatusSource getStatusSource()
	{
		return this.statusSource;
	}

	public void scheduleRebootCheck()
	{
		if (this.alarmScheduler != null)
		{
			// A one-shot alarm after 40000 ms, which is 40 seconds.
			this.alarmScheduler.scheduleOnce(
					26031989,
					40000L
			);
		}
	}

	public List<TaskTracking.Task.Record> getTasks()
	{
		return taskRegistry.getRecords();
	}

	public SessionStarter createStarter()
	{
		// A new starter is created on every call and captures the current session, which may be
		// null.
		return new SessionStarter(session, networkState);
	}

	public StatsHolder getStatsHolder()
	{
		return statsHolder;
	}

	@Override
	public void onStateEntered(Lifecycle.State state)
	{
		switch (state)
		{
			case STARTING:
				onStarting();
				break;
			case ACTIVE:
				onActive();
				break;
			case INACTIVE:
				onInactive();
				break;
			case HEARTBEAT:
				onHeartbeat();
				break;
			default:
		}
	}

	@Override
	public void onTimer(long alarmId)
	{
		// If both owners claim an id, only the job service handles it. Ids claimed by neither are
		// ignored.
		boolean jobAlarm = NetPerformJobService.ownsAlarm(alarmId);
		boolean signalAlarm = SignalMonitor.ownsAlarm(alarmId);
		if (jobAlarm)
		{
			NetPerformJobService.onAlarm(alarmId);
		}
		else if (signalAlarm)
		{
			if (signalMonitor != null)
			{
				signalMonitor.onAlarm(alarmId);
			}
		}
	}

	@Override
	public void onEventsReset()
	{
	}

	@Override
	public void onEventFinished(final EventInfo info)
	{
		// not supported
	}

	@Override
	public void onEventUpdated(final EventInfo info)
	{
		// not supported
	}

	@Override
	public void onEventStarted(final EventInfo info)
	{
		// not supported
	}
}
