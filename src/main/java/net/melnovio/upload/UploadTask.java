/*
 * Runs one HTTP upload measurement on the calling thread. It fills 600 KiB with random bytes,
 * opens a chunked POST to the configured URL and writes 1 KiB slices, reporting each write's start
 * and stop time to the listener. Writing continues until the session reports it is done or the
 * task is cancelled. Stages 0 to 4 are recorded on the session together with elapsed time and
 * transmitted-byte counters. The response is then drained and the connection handed to the
 * recorder. Each failure stores an error result, cancels and leaves the loop, and run ends by
 * passing the final code and message to session.onTaskFinished.
 */
package net.melnovio.upload;

import android.net.TrafficStats;

import com.tm.monitoring.Monitor;
import com.tm.utilities.NpLogger;
import com.tm.utilities.StreamUtils;

import net.melnovio.data.Message;
import net.melnovio.system.Clock;
import net.melnovio.test.SpeedRecorder;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Random;

/**
 * Task that makes the upload, sends data and calculates the speed.
 */
public final class UploadTask extends BaseTask {

    private static final String LOG_TAG = "RO.ULMultiTask";

    /**
     * Cleared by cancel(); both loops test it. Every pass either breaks or ends in cancel(), so
     * the outer loop body executes at most once per run.
     */
    private boolean running = true;

    private final String url;

    private final UploadSession session;
    private final UploadSession.UploadListener listener;
    private OutputStream outputStream = null;
    private InputStream inputStream = null;
    private HttpURLConnection connection = null;
    private final SpeedRecorder recorder = new SpeedRecorder();
    /**
     * List supplied by the owner. It may be null, and then addResult only cancels.
     */
    private final List<UploadResult> results;

    UploadTask(UploadSession session, UploadSession.UploadListener listener, String url, List<UploadResult> results) {
        super();
        this.session = session;
        this.listener = listener;
        this.url = url;
        this.results = results;
    }

    @Override
    public synchronized void cancel() {
        running = false;
        NpLogger.logVerbose(LOG_TAG, "Interrupt()");
        StreamUtils.closeQuietly(inputStream);
        StreamUtils.closeQuietly(outputStream);

        if (connection != null) {
            NpLogger.logVerbose(LOG_TAG, "Disconnect HttpURLConnection.");
            try {
                connection.disconnect();
                // Nulling the field makes a repeated cancel() skip the disconnect.
                connection = null;
            } catch (Exception e) {
                NpLogger.logWarning(LOG_TAG, "Could not disconnect.");
            }
        }
        NpLogger.logVerbose(LOG_TAG, "Interrupt done.");
    }

    /**
     * A null result or a null list is ignored, but cancel() always runs, so every error path also
     * stops the task.
     */
    public void addResult(UploadResult result) {
        if (results != null && result != null) {
            results.add(result);
        }
        cancel();
    }

    /**
     * Filled by recorder.addConnection at the end of a successful pass; before that it reflects no
     * connection.
     */
    Message getStats() {
        return recorder.getResult();
    }

    @Override
    public void run() {
        NpLogger.logVerbose(LOG_TAG, "run()");
        int result = 0;
        String errorMsg = "";
        Thread currentThread = Thread.currentThread();

        // Fill the upload buffer with random data.
        int bufferPartSize = 1024; // A buffer usually is 1k
        // The buffer holds 600 slices of 1 KiB (614400 bytes). A time-seeded Random fills it once
        // per run.
        int minPostSize = 600 * 1024; // 600 kByte of post data
        byte[] buffer = new byte[minPostSize];
        Random generator = new Random(Clock.currentTimeMillis());
        generator.nextBytes(buffer);

        for (; running && (!currentThread.isInterrupted()); ) {

            // Each stage number marks the next step reached. It is paired with elapsed time and
            // with total and mobile transmitted bytes.
            session.create(0, Clock.elapsedRealtime(), TrafficStats.getTotalTxBytes(), TrafficStats.getMobileTxBytes());
            URL url = null;

            try {
                NpLogger.logVerbose(LOG_TAG, "URL=" + this.url);
                url = new URL(this.url);
                session.create(1, Clock.elapsedRealtime(), TrafficStats.getTotalTxBytes(), TrafficStats.getMobileTxBytes());
            } catch (Exception e) {
                // Each failing step sets its own result code and stores an error result, which
                // also cancels. It then breaks out so onTaskFinished reports that code and the
                // exception message.
                result = 501;
                addResult(UploadResult.ofError(result, e));
                errorMsg = e.getMessage(); /* Invalid URL */
                Monitor.logException(e);
                break;
            }

            try {
                connection = (HttpURLConnection) url.openConnection();

                connection.setDoOutput(true);
                // A chunk length of 0 lets HttpURLConnection use its default chunk size, so the
                // body can stream without a known length.
                connection.setChunkedStreamingMode(0);
                session.create(2, Clock.elapsedRealtime(), TrafficStats.getTotalTxBytes(), TrafficStats.getMobileTxBytes());
                connection.connect();
                session.create(3, Clock.elapsedRealtime(), TrafficStats.getTotalTxBytes(), TrafficStats.getMobileTxBytes());
            } catch (Exception e) {
                result = 502;
                addResult(UploadResult.ofError(result, e));
                errorMsg = e.getMessage(); /* Can't connect. */
                Monitor.logException(e);
                break;
            }

            try {
                outputStream = connection.getOutputStream();
                session.create(4, Clock.elapsedRealtime(), TrafficStats.getTotalTxBytes(), TrafficStats.getMobileTxBytes());

            } catch (Exception e) {
                result = 504;
                addResult(UploadResult.ofError(result, e));
                errorMsg = e.getMessage(); /* outputStream can't be opened. */
                Monitor.logException(e);
                break;
            }

            try {
                long startWriteTimeStamp = Clock.elapsedRealtime();
                // The first slice is written and timed before the loop, which is why the loop
                // starts at offset 1024.
                outputStream.write(buffer, 0, bufferPartSize);
                long stopWriteTimeStamp = Clock.elapsedRealtime();
                listener.onChunkWritten(startWriteTimeStamp, stopWriteTimeStamp, bufferPartSize);

                // Measure now:
                int index = bufferPartSize;
                for( ; !currentThread.isInterrupted() && running; ) {

                    startWriteTimeStamp = Clock.elapsedRealtime();

                    // Holding the monitor keeps cancel() from closing the stream during this
                    // write.
                    synchronized(this) {
                        outputStream.write(buffer, index, bufferPartSize);
                    }

                    stopWriteTimeStamp = Clock.elapsedRealtime();
                    listener.onChunkWritten(startWriteTimeStamp, stopWriteTimeStamp, bufferPartSize);
                    index +=  bufferPartSize;
                    // Keeps each slice inside the buffer. Offsets run 0, 1024, ... up to 598*1024.
                    // When the offset reaches 599*1024 (613376), adding 1024 gives 614400, which
                    // meets minPostSize, so the offset returns to 0.
                    if( index + bufferPartSize >= minPostSize ) {
                        index = 0;
                    }
                    // The session decides when enough has been sent; otherwise only cancel() or
                    // interruption ends the loop.
                    if( this.session.isDone() ) {
                        break;
                    }
                }
            } catch (Exception e) {
                result = 505;
                addResult(UploadResult.ofError(result, e));
                errorMsg = e.getMessage();/* outputStream can't be written. */
                Monitor.logException(e);
                break;
            }

            try {
                // getResponseCode completes the request. A non-200 status switches to the error
                // stream, which can be null, hence the null check in the read loop.
                if (connection.getResponseCode() != 200) {
                    inputStream = connection.getErrorStream();
                } else {
                    inputStream = connection.getInputStream();
                }
                byte[] res = new byte[10];
                session.recordResponse(Clock.elapsedRealtime(), TrafficStats.getTotalTxBytes(), TrafficStats.getMobileTxBytes());
                // The body is discarded 10 bytes at a time, bracketed by two recordResponse calls.
                // A failure here is only logged, and result stays 0.
                while (inputStream != null && inputStream.read(res) > 0) {
                }
                session.recordResponse(Clock.elapsedRealtime(), TrafficStats.getTotalTxBytes(), TrafficStats.getMobileTxBytes());
            } catch (Exception e) {
                Monitor.logException(e);
            }

            // The connection goes to the recorder before cancel() disconnects it and nulls the
            // field.
            recorder.addConnection(url, connection);
            cancel(); // Just for cleanup.
        }
        session.onTaskFinished(result, errorMsg);
    }
}
