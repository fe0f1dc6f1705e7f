/*
 * Drives one video playback measurement on an Android MediaPlayer and writes its outcome into a
 * report Message. startTest either resolves the URL on a background UrlLoader or posts a ready
 * StreamInfo as handler message 706. startWithStream then starts traffic tracking, arms timeout
 * message 722 and calls prepareAsync. Player callbacks record load time, stalls, buffering
 * progress and completion or error, while Runnables on postHandler poll position, stall time and
 * traffic counters; most values are also forwarded to the handler as numbered messages. endTest
 * stops everything once, and fillReport writes the collected values, sample vectors and event log.
 */
package net.melnovio.upload;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Handler;

import com.tm.monitoring.Monitor;
import com.tm.monitoring.UidTrafficStats;
import com.tm.utilities.NpLogger;

import net.melnovio.auto.AutoTestConfig;
import net.melnovio.data.Message;
import net.melnovio.data.TrafficListener;
import net.melnovio.report.Reportable;
import net.melnovio.system.Clock;
import net.melnovio.system.DeviceSettings;
import net.melnovio.telephony.NetworkState;
import net.melnovio.test.TestConfig;
import net.melnovio.test.events.PlayerEventLog;
import net.melnovio.test.stream.StreamInfo;
import net.melnovio.test.stream.UnsizedStreamInfo;
import net.melnovio.test.stream.UrlLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoTest implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, TrafficListener, Reportable {

    /**
     * Used unless the config gives a positive timeout. It limits loading, and onPrepared arms it
     * again for playback.
     */
    private static final long DEFAULT_TIMEOUT_MS = 60000L;
    private static final String TAG = "RO.VideoTestTask";
    private static final String DELIMITER = "|";
    /**
     * Capacity of each sample vector. Samples beyond this count are counted but not stored.
     */
    private static final int MAX_POINTS = 180;
    private final Handler handler;
    private final Handler postHandler;
    private long loadStartTime;
    private long loadEndTime;
    private long completionTime;
    private MediaPlayer player;
    private Uri uri;
    private final PlayerEventLog eventLog;
    private long timeoutMs = DEFAULT_TIMEOUT_MS;
    private boolean prepared = false;
    private boolean completed = false;
    private boolean hasStalls;
    private boolean started;
    private int duration;
    private int position;
    private String errorMessage;
    private Message startInfo;
    private Message endInfo;
    private StreamInfo streamInfo;
    private long startTime;
    private long endTime;
    private TestConfig config;
    /**
     * Parallel vectors indexed by sampleIndex, filled in samplePosition. They hold buffer percent,
     * playback position, ms since prepare and ms since load start.
     */
    private Integer[] bufVec;
    private Integer[] posVec;
    private Integer[] ptVec;
    private Integer[] tVec;
    private int bufferPercent;
    private int sampleIndex;
    /**
     * Holds the per-interval rate values accepted by onTrafficUpdate, not time spans.
     * getAverageSpeed averages them, and startTracking replaces the list.
     */
    private List<Long> durations;

    private boolean buffering;
    private int stallCount;
    private long stallTimeMs;
    private long lastStallTs;
    /**
     * Posts the current position as 717. While the player is playing, it reschedules itself at the
     * next whole second of media time: at position 2300 ms the delay is 1000 - 300 = 700 ms. It
     * stops rescheduling once playback pauses or ends, and onInfo starts it on the first rendered
     * frame.
     */
    private final Runnable bufferPoller = new Runnable() {
        public void run() {
            if (player != null) {
                int pos = player.getCurrentPosition();
                handler.obtainMessage(717, Integer.valueOf(pos)).sendToTarget();
                if (player.isPlaying()) {
                    postHandler.postDelayed(this, 1000 - pos % 1000);
                }
            }
        }
    };
    /**
     * Received plus transmitted bytes at startTracking. bytesTransferred is measured from this
     * baseline.
     */
    private long baseBytes;
    /**
     * lastBytes and lastSampleTime describe the last accepted rate sample. They only advance when
     * a sample is accepted, so short intervals merge into the next one.
     */
    private long lastBytes;
    private long lastSampleTime;
    /**
     * While buffering, adds stall time every second, so the handler sees a running total during a
     * stall and not only at its end.
     */
    private final Runnable stallPoller = new Runnable() {
        public void run() {
            accumulateStall();
            if (buffering) {
                postHandler.postDelayed(this, 1000L);
            }
        }
    };
    /**
     * Forces a traffic sample every 500 ms regardless of traffic callbacks. onTrafficUpdate posts
     * it once; stopTracking and endTest remove it.
     */
    private final Runnable positionPoller = new Runnable() {
        public void run() {
            onTrafficUpdate(3, NetworkState.getInstance().getNetworkType());
            postHandler.postDelayed(this, 500L);
        }
    };
    private int uid;
    private long bytesTransferred;
    private boolean useTrafficStats;
    private boolean muteVolume;
    private int preparedDuration;
    private boolean sampling;
    /**
     * End-state code. It starts at 709, endTest overwrites it, and isTerminalState and fillReport
     * read it.
     */
    private int state;

    /**
     * The player may be null, in which case startWithStream creates one. postHandler is built here
     * with new Handler(), so it binds to the constructing thread's Looper, and all polling
     * Runnables run on that thread.
     */
    public VideoTest(TestConfig config, Handler handler, MediaPlayer player) {
        long ts = Clock.elapsedRealtime();
        this.eventLog = new PlayerEventLog(Clock.currentTimeMillis(), Clock.elapsedRealtime());
        completed = false;
        this.loadStartTime = ts;
        this.loadEndTime = ts;
        this.completionTime = ts;
        this.hasStalls = false;
        this.started = false;
        this.uri = null;
        this.startInfo = new Message();
        this.endInfo = new Message();
        this.streamInfo = null;
        this.handler = handler;
        this.buffering = false;
        this.stallCount = 0;
        this.stallTimeMs = 0;
        this.lastStallTs = 0;
        this.errorMessage = null;
        this.baseBytes = 0;
        this.uid = -1;
        this.bytesTransferred = 0;
        this.lastBytes = 0;
        this.lastSampleTime = 0;
        this.startTime = 0;
        this.endTime = 0;
        this.useTrafficStats = false;
        this.muteVolume = false;
        this.prepared = false;
        this.duration = 0;
        this.preparedDuration = -1;
        this.prepared = false;
        this.bufVec = new Integer[MAX_POINTS];
        this.posVec = new Integer[MAX_POINTS];
        this.ptVec = new Integer[MAX_POINTS];
        this.tVec = new Integer[MAX_POINTS];
        this.sampling = false;
        this.sampleIndex = 0;
        this.state = 709;
        this.bufferPercent = 0;
        this.player = player;
        this.position = 0;

        this.config = config;
        if (this.config.getTimeoutMs() > 0) {
            this.timeoutMs = this.config.getTimeoutMs();
        }
        this.postHandler = new Handler();

        this.useTrafficStats = DeviceSettings.useTrafficStats();
        NpLogger.logDebug(TAG, "VideoTestTask constructor");

        // Automated tests play muted; onPrepared applies the zero volume.
        muteVolume = this.config instanceof AutoTestConfig;

    }

    /**
     * Math.abs keeps the added time non-negative if the wall clock steps back. Each call posts the
     * running total as 720 and restarts the interval from now.
     */
    private void accumulateStall() {
        if (buffering) {
            long ts = Clock.currentTimeMillis();
            stallTimeMs += Math.abs(ts - lastStallTs);
            handler.obtainMessage(720, Long.valueOf(stallTimeMs)).sendToTarget();
            lastStallTs = ts;
        }
    }

    /**
     * If reset or release throws IllegalStateException, it is logged and the listener-clearing
     * calls after it are skipped.
     */
    private void releasePlayer() {
        if (player != null) {
            try {
                // stop is invalid in some states (after an error); reset and release still run.
                try {
                    player.stop();
                } catch (IllegalStateException e) {
                    Monitor.logException(e);
                }
                player.reset();
                player.release();
                player.setOnCompletionListener(null);
                player.setOnErrorListener(null);
                player.setOnInfoListener(null);
                player.setOnPreparedListener(null);
                player.setOnSeekCompleteListener(null);
                player.setOnVideoSizeChangedListener(null);
                player.setOnBufferingUpdateListener(null);
            } catch (IllegalStateException e) {
                Monitor.logException(e);
            }
        }
    }

    /**
     * Byte baselines are only taken when Clock.getUid() returns a positive uid. Otherwise they
     * stay 0 and onTrafficUpdate does nothing. With TrafficStats in use, a first sample is taken
     * immediately.
     */
    private void startTracking() {
        baseBytes = 0;
        lastBytes = 0;
        lastSampleTime = Clock.currentTimeMillis();
        durations = new ArrayList<Long>();
        Monitor.getInstance().getTrafficMonitor().addTrafficListener(this);
        uid = Clock.getUid();
        if (uid > 0) {
            lastBytes = getRxBytes();
            baseBytes = lastBytes + getTxBytes();
        }
        if (DeviceSettings.useTrafficStats()) {
            onTrafficUpdate(3, NetworkState.getInstance().getNetworkType());
        }
    }

    /**
     * Can run twice, from onBufferingUpdate at 100 percent and again from endTest, and posts 724
     * with the average bitrate each time.
     */
    private void stopTracking() {
        postHandler.removeCallbacks(positionPoller);
        Monitor.getInstance().getTrafficMonitor().removeTrafficListener(this);
        handler.obtainMessage(724, Long.valueOf(getAverageBitrate())).sendToTarget();
    }

    /**
     * Uses device-wide counters when useTrafficStats is set, and otherwise counters for this uid
     * only.
     */
    private long getRxBytes() {
        return useTrafficStats ? TrafficStats.getTotalRxBytes() : UidTrafficStats.getRxBytes(uid);
    }

    private long getTxBytes() {
        return useTrafficStats ? TrafficStats.getTotalTxBytes() : UidTrafficStats.getTxBytes(uid);
    }

    /**
     * Integer mean of the stored rate values: 800000 and 400000 give 600000. A null or empty list
     * gives 0.
     */
    private long getAverageSpeed() {
        if (durations != null && !durations.isEmpty()) {
            long sum = 0;
            for (long speedValue : durations) {
                sum += speedValue;
            }
            return (long) (1.0d * ((double) sum) / (double) durations.size());
        }
        return 0;
    }

    private int getConfigResult() {
        return config.getResultCode();
    }

    /**
     * These four codes are reported as true under the can key. 722 is the timeout and 726 comes
     * from cancel().
     */
    private boolean isTerminalState() {
        return state == 722 || state == 723 || state == 725 || state == 726;
    }

    private void startPlayback(MediaPlayer player) {
        eventLog.logEvent(PlayerEventLog.Event.OnVideoStarted);
        player.start();
    }

    private void loadUrl(String url) {
        UrlLoader urlLoader = new UrlLoader(handler, url, config);
        new Thread(urlLoader).start();
    }

    /**
     * Records the video size.
     */
    private void recordVideoSize(MediaPlayer player) {
        // Only a stream built directly from the config URL, and not an UnsizedStreamInfo, receives
        // the player's width and height.
        if ((!config.shouldResolveUrl()) && !(streamInfo instanceof UnsizedStreamInfo)) {
            streamInfo.getVideoSize().setSize(player.getVideoWidth(), player.getVideoHeight());
        }
    }

    /**
     * Stores one sample per call up to MAX_POINTS. sampleIndex keeps counting past that, so later
     * calls store nothing. ptVec gets ms since prepare once prepared, else 0.
     */
    private void samplePosition() {
        if (sampleIndex < MAX_POINTS) {
            bufVec[sampleIndex] = bufferPercent;
            if (this.player != null) {
                posVec[sampleIndex] = this.player.getCurrentPosition();
            } else {
                posVec[sampleIndex] = 0;
            }
            tVec[sampleIndex] = (int) (Clock.elapsedRealtime() - loadStartTime);

            if (prepared) {
                ptVec[sampleIndex] = (int) (Clock.elapsedRealtime() - loadEndTime);
            } else {
                ptVec[sampleIndex] = 0;
            }
        }
        sampleIndex++;
    }

    private void incrementStallCount() {
        // Pre-increment, so the handler receives the new count.
        handler.obtainMessage(721, Integer.valueOf(++stallCount)).sendToTarget();
    }

    @Override
    public void onTrafficUpdate(int direction, int networkType) {
        NpLogger.logDebug(TAG, "dir:" + direction);
        // Nothing is measured or scheduled without a positive uid.
        if (uid > 0) {
            long curRx = getRxBytes();
            // Total bytes in both directions since startTracking.
            bytesTransferred = getTxBytes() + curRx - baseBytes;
            NpLogger.logDebug(TAG, "bytes: " + bytesTransferred);
            handler.obtainMessage(719, Long.valueOf(bytesTransferred)).sendToTarget();

            long curTs = Clock.currentTimeMillis();
            long duration = curTs - lastSampleTime;
            // Any interval under 1000 ms gives 0; longer ones keep their fraction of a second.
            float durationInSeconds = Math.abs(duration) < 1000 ? 0 : Math.abs(duration) / 1000f;

            long curBytes = Math.abs(curRx - lastBytes);
            // The value is eight times the bytes received per second. For example, 250000 bytes
            // over 2500 ms counts as 2.5 seconds, giving 8 * 250000 / 2.5 = 800000.
            long bytesPerSecond = (long) (8 * curBytes / durationInSeconds);

            // Under one second the divisor is 0f. The float quotient is then Infinity, which casts
            // to Long.MAX_VALUE, or NaN when no bytes arrived, which casts to 0. This check
            // rejects both, as well as zero-traffic intervals, and keeps the old baseline for the
            // next call.
            if ((bytesPerSecond > 0) && (bytesPerSecond < Long.MAX_VALUE)) {
                if (durations != null) {
                    durations.add(bytesPerSecond);
                }
                NpLogger.logDebug(TAG, "bytes/ms: " + bytesPerSecond);
                handler.obtainMessage(718, bytesPerSecond).sendToTarget();
                lastSampleTime = curTs;
                lastBytes = curRx;
            }

            // Once sampling starts it won't stop.
            if (!sampling) {
                sampling = true;
                // From here positionPoller keeps calling this method every 500 ms until it is
                // removed.
                postHandler.postDelayed(positionPoller, 100);

            }
        }

    }

    /**
     * With URL resolution, UrlLoader runs on a new thread with the handler and config. Otherwise a
     * StreamInfo is built from the config URL and format and posted to the handler as 706.
     */
    public void startTest() {
        startTime = Clock.currentTimeMillis();
        eventLog.logEvent(PlayerEventLog.Event.OnInit);
        if (this.config.shouldResolveUrl()) {
            this.loadUrl(this.config.getUrl());
        } else {
            StreamInfo streamInfo = new StreamInfo();
            streamInfo.setUrl(config.getUrl());
            streamInfo.setFormat(config.getFormat());
            handler.obtainMessage(706, streamInfo).sendToTarget();
        }
    }

    /**
     * Every call overwrites state, but only the first does any work, guarded by started. completed
     * is set before onCompletion runs, so onCompletion does not queue the delayed 709. The player
     * is read before releasePlayer frees it. Then all Runnables and postHandler messages are
     * dropped, endTime is stamped, and the event log gets a timeout or cancel event where the
     * state matches before it finishes.
     */
    public void endTest(int endState) {
        state = endState;
        if (!started) {

            handler.removeMessages(709);
            handler.removeMessages(704);
            started = true;

            prepared = true;
            if (!completed) {
                this.completionTime = Clock.elapsedRealtime();
                completed = true;
                if (player != null) {
                    duration = player.getDuration();
                    position = player.getCurrentPosition();
                    onCompletion(player);
                }
            }
            releasePlayer();
            stopTracking();
            if (postHandler != null) {
                postHandler.removeCallbacks(bufferPoller);
                postHandler.removeCallbacks(positionPoller);
                postHandler.removeCallbacks(stallPoller);
                postHandler.removeCallbacksAndMessages(null);
            }

            endTime = Clock.currentTimeMillis();

            if (state == 722) { // timed out
                eventLog.logEvent(PlayerEventLog.Event.OnTimeOut);
            } else if (state == 726) {
                eventLog.logEvent(PlayerEventLog.Event.OnCanceled);
            }
            eventLog.finish(endTime);
            NpLogger.logDebug(TAG, "VideoTestTask endVideo()");
        }
    }


    /**
     * Start the media player with a given streaminfo
     */
    public boolean startWithStream(StreamInfo streamInfo, Context context) {

        // A null stream or URI returns false with errorMessage set, before anything starts.
        // Otherwise tracking and the 722 timeout start first, so a later data-source failure
        // returns false with both already running. Success returns right after prepareAsync, and
        // onPrepared continues the flow.
        if (streamInfo == null || streamInfo.getUri() == null) {
            errorMessage = "VideoTestTask start failed - stream invalid";
            return false;
        }
        this.streamInfo = streamInfo;
        startTracking();
        handler.sendEmptyMessageDelayed(722, timeoutMs);
        loadStartTime = Clock.elapsedRealtime();
        loadEndTime = loadStartTime;
        completionTime = loadEndTime;
        completed = false;
        hasStalls = false;
        errorMessage = null;
        duration = 0;
        // Zero-filling means slots never sampled report 0 rather than null.
        Integer nil = Integer.valueOf(0);
        for (int i = 0; i < MAX_POINTS; ++i) {
            bufVec[i] = nil;
            posVec[i] = nil;
            ptVec[i] = nil;
            tVec[i] = nil;
        }
        prepared = false;
        sampleIndex = 0;
        bufferPercent = 0;
        if (player == null) {
            try {
                uri = streamInfo.getUri();
                player = new MediaPlayer();
                player.setDataSource(context, uri);
                if (player == null) {
                    errorMessage = "MediaPlayer creation failed for url:" + streamInfo.getUri();
                    return false;
                }
            } catch (Exception e) {
                Monitor.logException(e);
                errorMessage = e.getMessage();
                return false;
            }
        } else {
            // reset returns a reused player to the idle state, where setDataSource is allowed
            // whatever state it was left in.
            player.reset();
            try {
                uri = streamInfo.getUri();
                player.setDataSource(context, uri);
            } catch (Exception e) {
                Monitor.logException(e);
                errorMessage = e.getMessage();

                return false;
            }
        }
        // The buffering listener is attached only in onPrepared.
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnPreparedListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.prepareAsync();
        NpLogger.logDebug(TAG, "video started");
        return true;
    }

    public void cancel() {
        endTest(726);
    }

    public void setEndInfo(Message endInfo) {
        this.endInfo = endInfo;
    }

    public long getLoadTime() {
        if (loadEndTime > loadStartTime) {
            return loadEndTime - loadStartTime;
        }
        return 0;
    }

    public void setStartInfo(Message startInfo) {
        this.startInfo = startInfo;
    }

    /**
     * Milliseconds from prepare to completion or error. It is 0 until completed, or if completion
     * is not after prepare.
     */
    public int getCompletionDelay() {
        if (completionTime > loadEndTime && completed) {
            return (int) (completionTime - loadEndTime);
        }
        return 0;
    }

    public int getStallCount() {
        return stallCount;
    }

    public int getStallTimeMs() {
        // Cast to int for the report getter; fillReport writes the long field directly.
        return (int) stallTimeMs;
    }

    /**
     * Completion delay minus the media position reached: completing 12000 ms after prepare at
     * position 10000 gives 2000. Unlike getCompletionDelay, it does not check completed.
     */
    public int getStartupDelay() {
        if (completionTime > loadEndTime) {
            return (int) (completionTime - loadEndTime) - position;
        }
        return 0;
    }

    public int getDuration() {
        return duration;
    }

    public long getAverageBitrate() {
        return getAverageSpeed();
    }

    public long getBytesTransferred() {
        return bytesTransferred;
    }

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    @Override
    public void fillReport(Message task) {
        // Vectors are joined with the pipe delimiter. startInfo and endInfo are added after the
        // computed keys, and the event log is serialized under VideoTs. Everything nests under
        // Video in the given task message.
        Message videoTest = new Message();
        videoTest.putInt("v", 7);
        videoTest.putString("burl", config.getUrl());
        StreamInfo s = getStreamInfo();
        if (s != null) {
            s.writeTo(videoTest);
        }
        videoTest.putTime("dt", startTime).putTime("dtE", endTime).putInt("cfgres",
                getConfigResult());
        videoTest.putBoolean("can", isTerminalState());
        videoTest.putInt("LE", duration).putLong("LT", getLoadTime()).putInt("PT", getCompletionDelay()).putInt("POT",
                position);
        videoTest.putInt("ST", getStartupDelay()).putLong("STBuff", stallTimeMs).putInt("STCnt", stallCount).putString("er", errorMessage);
        if (bufVec != null && posVec != null && ptVec != null && tVec != null) {
            videoTest.putList("BUF_VEC", DELIMITER, Arrays.asList(bufVec));
            videoTest.putList("POT_VEC", DELIMITER, Arrays.asList(posVec));
            videoTest.putList("PT_VEC", DELIMITER, Arrays.asList(ptVec));
            videoTest.putList("T_VEC", DELIMITER, Arrays.asList(tVec));
        }

        videoTest.putAll(startInfo);
        videoTest.putAll(endInfo);

        if (eventLog != null) {
            videoTest.putString("VideoTs", eventLog.serialize());
        }
        task.putMessage("Video", videoTest);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Number from 0-100:
        if (percent >= bufferPercent) {
            // Lower percentages are ignored, so the stored value only rises. Reaching 100 posts
            // 713 and stops traffic tracking, and each accepted update also takes a position
            // sample.
            bufferPercent = percent;
            if (handler != null) {
                handler.obtainMessage(716, Integer.valueOf(percent)).sendToTarget();
                if (percent == 100) {
                    handler.sendEmptyMessage(713);
                    stopTracking();
                }
            }
            samplePosition();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // mp:The MediaPlayer that reached the end of the file
        eventLog.logEvent(PlayerEventLog.Event.OnCompletion);
        // Clears the pending timeout 722, the delayed 723 from onError and other queued messages.
        // 709 is re-queued after one second only when this is the first completion.
        handler.removeMessages(704);
        handler.removeMessages(722);
        handler.removeMessages(723);
        handler.removeMessages(709);
        handler.sendEmptyMessage(715);
        if (!completed) {
            handler.sendEmptyMessageDelayed(709, 1000);
        }
        completed = true;
        this.completionTime = Clock.elapsedRealtime();
        duration = mp.getDuration();
        position = duration;
        NpLogger.logDebug(TAG, "CompletionTime[ms]: " + (this.completionTime - this.loadEndTime));
        NpLogger.logDebug(TAG, "VideoTestTask: CompletionTime[ms]: " + (this.completionTime - this.loadEndTime));
        // If the time from prepare to completion is within a second of the media duration, the run
        // counts as stall-free. With duration 30000 ms, finishing 30500 ms after prepare gives 500
        // and no stalls; finishing 33000 ms after gives 3000 and stalls.
        long stallTime = this.completionTime - this.loadEndTime - mp.getDuration();
        if (stallTime < 1000 && stallTime > -1000) {
            NpLogger.logDebug(TAG, " videotest no stalls");
            hasStalls = false;
        } else {
            hasStalls = true;

            NpLogger.logDebug(TAG, " videotest with stalls");
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true tells MediaPlayer the error was handled, so it does not call
        // onCompletion, and completion is marked here instead. errorMessage keeps the raw codes as
        // what|extra: what 1 and extra -5 give 1|-5. 723 is queued after one second unless the
        // test already completed.
        eventLog.logEventWithValues(PlayerEventLog.Event.OnError, new int[]{what, extra});
        handler.removeMessages(704);

        if (!completed) {
            handler.sendEmptyMessageDelayed(723, 1000);
        }
        errorMessage = "" + what + DELIMITER + extra;
        this.completionTime = Clock.elapsedRealtime();
        if (mp != null) {
            duration = mp.getDuration();
            position = mp.getCurrentPosition();
        }

        // Applies the same one-second stall rule as onCompletion, using whatever duration the
        // player reported.
        long stallTime = this.completionTime - this.loadEndTime - duration;
        completed = true;
        hasStalls = stallTime >= 1000 || stallTime <= -1000;

        NpLogger.logDebug(TAG, "VideoTestTask onError()");
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        eventLog.logEventWithValues(PlayerEventLog.Event.OnInfo, new int[]{what, extra});
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                handler.sendEmptyMessage(714);
                // Position polling starts with the first rendered frame.
                postHandler.postDelayed(bufferPoller, 100);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                buffering = true;
                // Each buffering start counts as one stall. Its time accumulates from here through
                // stallPoller and is closed by BUFFERING_END.
                lastStallTs = Clock.currentTimeMillis();
                incrementStallCount();
                postHandler.postDelayed(stallPoller, 100);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                accumulateStall();
                postHandler.removeCallbacks(stallPoller);
                buffering = false;
                break;
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        eventLog.logEvent(PlayerEventLog.Event.OnPrepared);
        // Load time runs from startWithStream to this callback and is posted as 700. Timeout 722
        // is always removed but re-armed only on the first prepare, so it then limits playback
        // instead of loading.
        this.loadEndTime = Clock.elapsedRealtime();
        long timeToLoadMs = this.loadEndTime - this.loadStartTime;
        NpLogger.logDebug(TAG, "Time to load video[ms]:" + timeToLoadMs);
        NpLogger.logDebug(TAG, "VideoTestTask: Time to load video[ms]:" + timeToLoadMs);
        handler.obtainMessage(700, Long.valueOf(timeToLoadMs)).sendToTarget();

        handler.sendEmptyMessage(712);
        handler.removeMessages(709);
        handler.removeMessages(722);
        if (!prepared) {
            handler.sendEmptyMessageDelayed(722, timeoutMs);
        }
        prepared = true;
        if (muteVolume) {
            // Volume, duration, size and the buffering listener are applied to the player field,
            // not mp, before playback starts.
            player.setVolume(0, 0);
        }
        preparedDuration = player.getDuration();
        recordVideoSize(player);
        player.setOnBufferingUpdateListener(this);
        startPlayback(player);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (width == 0 && height == 0) {
            return; // ignore 0x0 sizing
        }
        eventLog.logEventWithValues(PlayerEventLog.Event.OnVideoSizeChanged, new int[]{width, height});
    }
}
