/*
 * Sums seconds per signal strength for a single time bucket, which is fixed when the histogram is
 * created. addElement adds a ServingCell's rounded duration under its dBm value, or under -1 for
 * an unknown signal, and refuses elements whose end time falls in another bucket. appendTo writes
 * the most recent end time followed by one entry per strength. classifyDistribution rates the
 * collected totals.
 */
package app.melvalia;

import com.tm.utilities.time.TimeUtils;

import app.time.Clock;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SignalHistogram {

    // Collects the distribution over a time period
    // <SignalStrength,Seconds>
    HashMap<Integer, Integer> counts = new HashMap<>(32);

    /**
     * Bucket of the creation time; all accepted elements must end in this bucket.
     */
    private int hashAtStart;
    private long lastTimestamp;

    int classifyDistribution() {
        final int UNKNOWN = 2;
        final int USELESS = 3;
        final int SS_PREM = 0;
        final int AIRPLANE_USELESS = 5;
        final double MINIMUM_SCANTIME_SEC = 300; // Minimum time interval to
        // consider
        final double MINIMUM_SCANTIME_PLANE_SEC = 1800;
        final double PREDOM_TIMESPAN = 95;

        if (counts == null) {
            return UNKNOWN;
        }
        double timeSum = 0;
        Collection<Integer> timeValues = counts.values();
        for (Integer seconds : timeValues) {
            timeSum += seconds;
        }
        // Example: 200 s in total returns USELESS (3). With 600 s in total, one level at 590 s is
        // 98.3%, which is above 95, and 600 is not above 1800, so the result is SS_PREM (0). The
        // same share over 2000 s returns AIRPLANE_USELESS (5). If no level is above 95%, the
        // result is 1.
        if (timeSum < MINIMUM_SCANTIME_SEC) {
            return USELESS;
        }
        for (Integer seconds : timeValues) {
            if (timeSum > 0) {
                double timePercent = seconds * 100.0 / timeSum;
                if (timePercent > PREDOM_TIMESPAN) {
                    if (timeSum > MINIMUM_SCANTIME_PLANE_SEC) {
                        return AIRPLANE_USELESS;
                    }
                    return SS_PREM;
                }
            }
        }
        // no predominant signal level
        return 1;
    }

    /**
     * Unlike addElement, this does not check the bucket. lastTimestamp is overwritten on each
     * call, so it keeps the timestamp of the last addition, not the latest time.
     */
    public void add(int signalStrength, int timeSpan, long timeStamp) {
        Integer time = counts.get(signalStrength);
        lastTimestamp = timeStamp;
        if (time != null) {
            time += timeSpan;
            counts.put(signalStrength, time);
        } else {
            counts.put(signalStrength, timeSpan);
        }
    }

    public void addElement(ServingCell elem) {
        if (elem == null || elem.getSignalLevel() == null) {
            return;
        }
        // A stale element adds nothing and leaves lastTimestamp unchanged.
        if (isStale(elem.getEndTime())) {
            return;
        }

        Integer ss = elem.getSignalLevel().getDbm();
        if (elem.getSignalLevel().isUnknown()) {
            // Unknown readings all go into the -1 bin, whatever their dBm value.
            ss = -1;
        }

        Integer time = counts.get(ss);
        lastTimestamp = elem.getEndTime();
        Integer timeSpan = elem.getDurationSeconds();
        if (time != null) {
            time += timeSpan;
            counts.put(ss, time);
        } else {
            counts.put(ss, timeSpan);
        }
    }

    void appendTo(StringBuilder buf) {
        buf.append("dt" + "{");
        buf.append(TimeUtils.formatTime(lastTimestamp));
        buf.append("}");
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            buf.append("e" + "{");
            buf.append(entry.getKey());
            buf.append("|");
            buf.append(entry.getValue());
            buf.append("}");
        }
    }

    /**
     * True when the timestamp maps to a different bucket than the one taken at construction.
     */
    boolean isStale(long currentTimestamp) {
        int currentBin = TimeUtils.timeBucket(currentTimestamp);
        return hashAtStart != currentBin;
    }

    public SignalHistogram() {
        super();
        hashAtStart = TimeUtils.timeBucket(Clock.now());
    }
}
