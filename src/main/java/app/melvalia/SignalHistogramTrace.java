/*
 * Turns signal, cell, screen and data-connection events into per-cell signal histograms. Each
 * event first closes the current ServingCell at the present time. Its duration is added to the
 * histogram keyed by that element, and each switch of cell key is counted. A new element is then
 * started. The added milliseconds build up in aggregationSpan. serialize writes all histograms and
 * counts under the trace name and then clears them. The histogram and count maps are guarded by
 * lock.
 */
package app.melvalia;

import com.tm.monitoring.Header;
import com.tm.monitoring.Monitor;
import com.tm.utilities.NpLogger;
import com.tm.utilities.time.TimeUtils;

import app.cell.CellRegistration;
import app.cell.types.DomainType;
import app.connectivity.Connectivity;
import app.listeners.CellListener;
import app.listeners.ListenerRegistry;
import app.listeners.ScreenEvent;
import app.listeners.ScreenListener;
import app.listeners.SignalListener;
import app.melvalia.signal.CellSignal;
import app.time.Clock;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds per-cell signal histograms from signal, cell and screen events. They are saved under
 * MELVALIA once more than 15 minutes of time has accumulated or the time bucket changes.
 */
public class SignalHistogramTrace implements SignalListener, CellListener, ScreenListener, Header {
    /**
     * Milliseconds of accepted stretch durations since the last store; it is reset only by store.
     */
    private long aggregationSpan = 0;

    private ServingCell currentCell = null;
    /**
     * Looked up through ServingCell.equals, so elements with the same key and network type share a
     * histogram.
     */
    private final HashMap<ServingCell, SignalHistogram> histograms;
    /**
     * Number of times each cell key became the serving key since the last clear.
     */
    private final HashMap<String, Integer> serviceCounts;
    private final Object lock = new Object();
    private static SignalHistory history;

    private void evaluateSignalLevel(CellSignal ss) {
        NpLogger.logDebug("RO.SignalStrengthHistogramTrace", "evaluateSignalLevel");
        if ((ss != null) && (currentCell != null)) {
            CellSignal current = currentCell.getSignalLevel();
            if ((current != null) && (current.isUnknown()) && (!ss.isUnknown())) {
                // The unknown level is replaced only if the reading's time is within 30 s of the
                // element's start, on either side. A reading 20 s after the start replaces it; one
                // 40 s after does not.
                if (Math.abs(ss.getTime() - currentCell.getStartTime()) < 30 * 1000) {
                    NpLogger.logDebug("RO.SignalStrengthHistogramTrace", "use current signal level: "
                            + ss.getDbm() + " dBm (instead of UNKNOWN)");
                    currentCell.setSignalLevel(ss);
                }
            }
        }
    }

    public SignalHistogramTrace() {
        histograms = new HashMap<>(10);
        serviceCounts = new HashMap<>(10);
        // Only the signal listener is added here; the screen and cell listeners are added in
        // onScreenOn.
        Monitor.getInstance().getListeners().addSignalListener(this);
        currentCell = new ServingCell();
        history = SignalHistory.getInstance();
    }

    private void store(boolean hasToBeStoredDirectly) {
        NpLogger.logDebug("RO.SignalStrengthHistogramTrace", "toPersistentStorage()");
        if (isSpanExpired() || hasToBeStoredDirectly) {
            NpLogger.logDebug("RO.SignalStrengthHistogramTrace",
                    "toPersistentStorage() - can be stored! " + "(time span aggregation = "
                            + this.aggregationSpan + " ms, hasToBeStoredDirectly = "
                            + hasToBeStoredDirectly + ")");

            // The span is reset before serializing, so the next 15 minutes are counted from this
            // save.
            aggregationSpan = 0;

            StringBuilder buf = new StringBuilder(1024);
            serialize(buf);

            String traceName = getTraceName();
            Monitor.getInstance().saveHistogram(traceName, buf.toString());
        }
    }

    private void serialize(StringBuilder buf) {

        // no histograms yet => does not perform serialization
        if (histograms.isEmpty()) {
            return;
        }
        synchronized (this.lock) {
            // The output looks like v{2}h{nw{0}ch{key}dt{time}e{-95|120}}cc{hash{key}cnt{2}}, with
            // one h block per histogram and one cc block per counted key.
            buf.append(getVersion());

            for (Map.Entry<ServingCell, SignalHistogram> entry : histograms
                    .entrySet()) {

                buf.append("h{");

                // nw
                buf.append("nw{");
                buf.append(entry.getKey().getNetworkType());
                buf.append("}");

                // ch
                buf.append("ch{");
                buf.append(entry.getKey().getCellKey());
                buf.append("}");

                // e
                SignalHistogram histo = entry.getValue();
                histo.appendTo(buf);

                buf.append("}");

            }

            // service counts
            for (Map.Entry<String, Integer> e : serviceCounts.entrySet()) {
                buf.append("cc{");
                buf.append("hash{");
                buf.append(e.getKey());
                buf.append("}");
                buf.append("cnt{");
                buf.append(e.getValue());
                buf.append("}");
                buf.append("}");
            }

        }

        // Serializing consumes the data: histograms and counts are emptied afterwards, including
        // when it is called from dumpTo.
        clearHistogram();
    }

    private void registerListeners() {
        ListenerRegistry registry = Monitor.getInstance().getListeners();
        registry.addScreenListener(this);
        registry.addCellListener(this);
    }

    private void unregisterListeners() {
        ListenerRegistry registry = Monitor.getInstance().getListeners();
        registry.removeScreenListener(this);
        registry.removeCellListener(this);
    }

    /**
     * The switch is counted first, from the element's changed flag, and the element is then closed
     * into its histogram.
     */
    private void aggregateAll() {
        countServingCell();
        aggregateHistogram();
    }

    private void aggregateHistogram() {
        NpLogger.logDebug("RO.SignalStrengthHistogramTrace", "aggregateSignalStrengthHistogram");

        try {
            if (currentCell == null) {
                return;
            }

            long timestampAggregationFinished = Clock.now();

            NpLogger.logDebug("RO.SignalStrengthHistogramTrace",
                    "timestamp aggregation has finished: "
                            + TimeUtils.formatDateTime(timestampAggregationFinished));

            currentCell.setEndTime(timestampAggregationFinished);
            // The element goes to the history before the duration filter below, so stretches
            // rejected there are still recorded.
            history.recordElement(currentCell);

            int timeDeltaSecond = currentCell.getDurationSeconds();
            NpLogger.logDebug("RO.SignalStrengthHistogramTrace", "time delta: " + timeDeltaSecond
                    + " s");
            NpLogger.logDebug(
                    "RO.SignalStrengthHistogramTrace",
                    "signal level: " + currentCell.getSignalLevel().getDbm()
                            + " dBm");

            final int maxTimeDelta = 3600; // one hour, in seconds like timeDeltaSecond
            // Only durations from 1 s to 3599 s count. A stretch that rounds to 0 s, or a gap of
            // an hour or more, is recorded in the history but not in a histogram or in the span.
            if (timeDeltaSecond > 0 && timeDeltaSecond < maxTimeDelta) {
                this.aggregationSpan += (timeDeltaSecond*1000);
                NpLogger.logDebug("RO.SignalStrengthHistogramTrace", "time span aggregation: "
                        + this.aggregationSpan + " ms");
                // Store directly when the time bucket of the histogram has changed
                synchronized (this.lock) {
                    SignalHistogram h = histogramFor(currentCell);
                    // A histogram from an earlier bucket has already refused this element in
                    // addElement. Storing here saves and clears the old data, and the element then
                    // goes into a new histogram of the current bucket.
                    if (h.isStale(timestampAggregationFinished)) {
                        store(true);
                        histogramFor(currentCell);
                    }
                }
            }
        } catch (Exception throwable) {
            // Failures are logged and not rethrown, so the calling listener continues.
            Monitor.logException(throwable);
        }
    }

    /*
     * Evaluate the new serving cell count
     */
    private void countServingCell() {
        // Only elements whose key changed on update are counted. For example, a switch to key "X"
        // gives 1, and a later switch back to "X" gives 2.
        if (currentCell == null || !currentCell.isChanged()) {
            return;
        }
        String hash = currentCell.getCellKey();
        synchronized (this.lock) {
            if (hash != null) {
                Integer count = 1;
                if (serviceCounts.containsKey(hash)) {
                    count = serviceCounts.get(hash) + 1;
                }
                serviceCounts.put(hash, count);
                NpLogger.logDebug("RO.SignalStrengthHistogramTrace", "New serving cell: " + hash
                        + " Count: " + count);
            }
        }
    }

    private void clearHistogram() {
        synchronized (this.lock) {
            histograms.clear();
            serviceCounts.clear();
            NpLogger.logDebug("RO.SignalStrengthHistogramTrace", "Cleared Signal Strength Histogram");
        }
    }

    @Override
    public void onSignalStrengthEvaluated(CellSignal signalStrength, int signalStrengthPollingInterval) {
        NpLogger.logDebug("RO.SignalStrengthHistogramTrace", "onROSignalStrengthEvaluatedChanged");
        // only consider data domain
        if (signalStrength.hasDomain(DomainType.DATA)) {
            evaluateSignalLevel(signalStrength);
            this.aggregateAll();
            // The new element keeps the serving cell's key until a cell event changes it.
            currentCell = new ServingCell(signalStrength, currentCell);
        }
    }

    private void flush() {
        store(false);
    }

    private boolean isSpanExpired() {
        // 900,000 ms is 15 minutes; the span must be strictly greater than this to expire.
        final int max15min = 900_000;
        return aggregationSpan > max15min;
    }

    @SuppressWarnings("unused")
    @Override
    public void onROCellLocationChanged(CellRegistration cellReg, int techType) {
        NpLogger.logDebug("RO.SignalStrengthHistogramTrace", "onROCellLocationChanged");
        // Aggregates the old cell, then starts a new element on the new cell. The old element
        // stays unchanged, as it may be the key of its histogram.
        if (cellReg.hasDomain(DomainType.DATA)) {
            this.aggregateAll();
            if (currentCell != null) {
                // The new element copies the old key, so update can detect whether the
                // registration gives a different cell.
                currentCell = new ServingCell(currentCell.getSignalLevel(), currentCell);
                currentCell.update(cellReg);
            }
        }
    }

    /**
     * Creates a histogram bucketed at the present time when no equal key exists. The element is
     * then offered to it, and a stale element is refused inside addElement.
     */
    SignalHistogram histogramFor(ServingCell elem) {
        SignalHistogram histogram = histograms.get(elem);
        if (histogram == null) {
            histogram = new SignalHistogram();
            histogram.addElement(elem);
            histograms.put(elem, histogram);
        } else {
            histogram.addElement(elem);
        }
        return histogram;
    }

    @Override
    public Header.Status getState() {
        return null;
    }

    @Override
    public String getTraceName() {
        return "MELVALIA";
    }

    @Override
    public String getVersion() {
        return "v{2}";
    }

    /**
     * The output is wrapped as MELVALIA{...}. It clears the collected data as serialize does, but
     * leaves aggregationSpan unchanged.
     */
    public void dumpTo(StringBuilder buf) {
        if (buf == null) {
            return;
        }
        buf.append(getTraceName());
        buf.append("{");
        serialize(buf);
        buf.append("}");
    }

    @Override
    public void onScreenOff(ScreenEvent.Info state) {
        NpLogger.logDebug("RO.SignalStrengthHistogramTrace", "onScreenOff");
        // Stops cell events but keeps the screen listener, so screen-on still arrives. Then closes
        // the open stretch and stores only if more than 15 minutes has accumulated.
        Monitor.getInstance().getListeners().removeCellListener(this);
        this.aggregateAll();
        this.flush();
    }

    public SignalHistory getHistory() {
        return history;
    }

    @Override
    public void onScreenOn(ScreenEvent.Info state) {
        NpLogger.logDebug("RO.SignalStrengthHistogramTrace", "onScreenOn");
        // A fresh element starts at screen-on, so the time with the screen off is not added to any
        // stretch.
        registerListeners();
        currentCell = new ServingCell();
    }

    @SuppressWarnings("unused")
    @Override
    public void onDataConnectionStateChanged(int state, int techType, int method) {
        NpLogger.logDebug("RO.SignalStrengthHistogramTrace", "onDataConnectionStateChanged");
        // Only a loss of connection closes the current stretch; while connected the event is
        // ignored.
        if (Connectivity.getInstance().isConnected()) {
            return;
        }
        this.aggregateAll();
        if (currentCell != null) {
            // With no registration the key becomes NetworkTypes.empty(), and changed is set if the
            // previous key differed. A new element takes it, as the old one may be a histogram key.
            currentCell = new ServingCell(currentCell.getSignalLevel(), currentCell);
            currentCell.update(null);
        }
    }
}
