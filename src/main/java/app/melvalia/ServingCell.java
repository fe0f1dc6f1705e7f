/*
 * Tracks one stretch of time spent on a serving cell: its signal level, start and end times, a
 * cell key built from a cell registration, and the active network type and name read from the
 * connectivity monitor. SignalHistogramTrace closes each stretch with setEndTime and uses the
 * element as a HashMap key, so the key fields that equals and hashCode read (cellId and
 * networkType) are changed only through update on a fresh element. Each call to initialize resets
 * the start and end time to now and re-reads the network state.
 */
package app.melvalia;

import android.net.NetworkInfo;

import com.tm.utilities.NetworkTypes;
import com.tm.utilities.NpLogger;

import app.cell.CellRegistration;
import app.connectivity.Connectivity;
import app.connectivity.monitor.NetworkMonitor;
import app.melvalia.signal.CellSignal;
import app.time.Clock;

public class ServingCell {
    private NetworkMonitor connectivity;
    private long startTime;
    private long endTime;
    private String cellId;
    private int networkType; // -1 none, 0 mobile, 1 wifi
    private String networkName;
    private final String tag = "RO.SignalStrengthHistogramElement";

    private CellSignal signalLevel;
    /**
     * Set by computeCellKey when a newly computed key differs from a key already held; read by the
     * trace to count serving-cell switches.
     */
    private boolean changed = false;

    /**
     * signalLevel is assigned before initialize because updateNetworkType reads it: an unknown
     * signal forces the name to "off".
     */
    ServingCell(CellSignal ss) {
        signalLevel = ss;
        initialize(null);
    }

    ServingCell() {
        this(CellSignal.unknown());
    }

    /**
     * A new stretch from now on, keyed like the previous element until a cell event changes it.
     */
    ServingCell(CellSignal ss, ServingCell previous) {
        this(ss);
        // initialize(null) has already set an empty key with changed false; copying the previous
        // key here lets a later update(cellReg) compare against it. For example, if the previous
        // key was "A" and the registration yields "B", changed becomes true.
        if (previous != null) {
            cellId = previous.cellId;
        }
    }

    private void initialize(CellRegistration cellReg) {
        connectivity = Connectivity.getMonitor();
        updateNetworkType();
        startTime = Clock.now();
        endTime = startTime;
        cellId = computeCellKey(cellReg);
    }

    /**
     * Computes the key without storing it; the caller assigns it. A null registration gives
     * NetworkTypes.empty(). changed is true only when a key was already held and differs from the
     * new one.
     */
    private String computeCellKey(CellRegistration cellReg) {
        changed = false;
        String newCellId;
        if (cellReg == null) {
            newCellId = NetworkTypes.empty();
        } else {
            newCellId = NetworkTypes.keyOf(cellReg.getCellInfo(), cellReg.getServingNetwork()
                    .getNetworkType(), cellReg.getCellId());
        }
        NpLogger.logDebug(tag, "updateCellNwTypeHash: " + newCellId);
        if ((cellId != null) && (!newCellId.equals(cellId))) {
            changed = true;
        }
        return newCellId;
    }

    /**
     * Starts from -1/"off" and refines only when an active network is reported. For example, a
     * mobile network with subtype " lte" gives type 0 and name "mobile LTE", and any other subtype
     * gives "mobile GSM". A type other than 0 or 1 keeps -1 but still gets a " LTE" or " GSM"
     * suffix.
     */
    private void updateNetworkType() {
        networkType = -1;
        networkName = "off";
        if (connectivity == null) {
            return;
        }
        NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();

        if (activeNetworkInfo != null) {
            final int MOBILE = 0;
            final int WIFI = 1;

            if (activeNetworkInfo.getType() == MOBILE) {
                networkType = MOBILE;
                networkName = "mobile";
            } else if (activeNetworkInfo.getType() == WIFI) {
                networkType = WIFI;
                networkName = "wifi";
            }

            String subtypeName = activeNetworkInfo.getSubtypeName().trim();
            String lte = subtypeName.toUpperCase().equals("LTE") ? " LTE" : " GSM";

            networkName = networkName + lte;
        }
        if (signalLevel != null) {
            if (signalLevel.isUnknown()) {
                networkName = "off";
            }
        }
    }

    String getCellKey() {
        return cellId;
    }

    void setEndTime(long now) {
        endTime = now;
    }

    void update(CellRegistration cellReg) {
        initialize(cellReg);
    }

    public void setSignalLevel(CellSignal signalStrength) {
        signalLevel = signalStrength;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }

        ServingCell elem1 = (ServingCell) other;
        boolean cEq = false;
        // Keys count only when both are non-null and non-empty, so an element with an empty key
        // equals only itself and gets its own histogram entry.
        if (cellId != null && !cellId.isEmpty() && elem1.cellId != null && !elem1.cellId.isEmpty()) {
            cEq = cellId.equals(elem1.cellId);
        }
        boolean aEq = networkType == elem1.networkType;
        return (cEq && aEq);
    }

    boolean isChanged() {
        return changed;
    }

    public CellSignal getSignalLevel() {
        return signalLevel;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal elements hash alike.
        return networkType + ((cellId != null) ? cellId.hashCode() : 0);
    }

    long getStartTime() {
        return startTime;
    }

    long getEndTime() {
        return endTime;
    }

    public int getDurationSeconds() {
        // Rounds milliseconds to the nearest second: 1499 ms gives 1 and 1500 ms gives 2.
        return (int) Math.round((endTime - startTime) / 1000.0);
    }

    public int getNetworkType() {
        return networkType;
    }

    String getNetworkName() {
        return networkName;
    }

}
