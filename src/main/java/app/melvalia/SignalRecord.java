/*
 * Holds a timestamp, an id, a strength in dBm and a count, with no setters, so values are fixed
 * once the four-argument constructor runs. toString formats them for logging. The no-argument
 * constructor leaves all fields at 0.
 */
package app.melvalia;

import com.tm.utilities.time.TimeUtils;

public class SignalRecord {
    private long timestamp = 0;
    private int id = 0;
    private int count = 0;
    private int strength = 0;

    public SignalRecord() {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public int getStrength() {
        return strength;
    }

    @Override
    public String toString() {
        String sb = "Date: " + TimeUtils.formatDateTime(timestamp) +
                " id: " +
                id +
                " strength: " +
                strength +
                " count: " +
                count;
        return sb;
    }

    /**
     * The argument order is dbm before count, while toString prints strength before count.
     */
    public SignalRecord(long timestamp, int id, int dbm, int count) {
        this.timestamp = timestamp;
        this.id = id;
        this.count = count;
        this.strength = dbm;
    }
}
