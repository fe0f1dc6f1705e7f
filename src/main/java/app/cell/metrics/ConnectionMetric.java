/*
 * Holds connection and call counters as public int fields that Gson serializes under their
 * @SerializedName names, on top of whatever state BaseMetric adds. reset() does not zero these
 * counters; it passes the current object to the connection-metric DAO of SdkDatabase, and it does
 * nothing when no database instance exists. equals and hashCode first defer to the superclass and
 * then cover twenty counters in one fixed order. Only some of the passive-time fields have chained
 * setters; the rest are written directly, which the public fields allow.
 */
package app.cell.metrics;

import com.obrazo.sdk.database.SdkDatabase;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConnectionMetric extends BaseMetric {

    /**
     * Each counter defaults to 0 until set. Being public, counters can also be assigned directly,
     * skipping the setters.
     */
    @Expose
    @SerializedName("videoFailsToStartTotal")
    public int videoFailsToStartTotal;

    @Expose
    @SerializedName("pageFailsToLoadTotal")
    public int pageFailsToLoadTotal;

    @Expose @SerializedName("callsTotal")
    public int callsTotal;

    @Expose @SerializedName("callsBlocksTotal")
    public int callsBlocksTotal;

    @Expose @SerializedName("callsDropsTotal")
    public int callsDropsTotal;

    @Expose @SerializedName("callSetUpTimeTotal")
    public int callSetUpTimeTotal;

    @Expose @SerializedName("connectionTimePassive2g")
    public int connectionTimePassive2g;

    @Expose @SerializedName("connectionTimePassive3g")
    public int connectionTimePassive3g;

    @Expose @SerializedName("connectionTimePassive4g")
    public int connectionTimePassive4g;

    @Expose @SerializedName("connectionTimePassive5g")
    public int connectionTimePassive5g;

    @Expose @SerializedName("connectionTimePassiveWifi")
    public int connectionTimePassiveWifi;

    @Expose @SerializedName("noConnectionTimePassive")
    public int noConnectionTimePassive;

    @Expose @SerializedName("totalTimePassive")
    public int totalTimePassive;

    @Expose @SerializedName("connectionTimeActive2g")
    public int connectionTimeActive2g;

    @Expose @SerializedName("connectionTimeActive3g")
    public int connectionTimeActive3g;

    @Expose @SerializedName("connectionTimeActive4g")
    public int connectionTimeActive4g;

    @Expose @SerializedName("connectionTimeActive5g")
    public int connectionTimeActive5g;

    @Expose @SerializedName("connectionTimeActiveWifi")
    public int connectionTimeActiveWifi;

    @Expose @SerializedName("noConnectionTimeActive")
    public int noConnectionTimeActive;

    @Expose @SerializedName("totalTimeActive")
    public int totalTimeActive;

    public int getCallsBlocksTotal() {
        return callsBlocksTotal;
    }

    public int getCallsDropsTotal() {
        return callsDropsTotal;
    }

    public int getCallsTotal() {
        return callsTotal;
    }

    public int getConnectionTimeActive2g() {
        return connectionTimeActive2g;
    }

    public int getConnectionTimeActive3g() {
        return connectionTimeActive3g;
    }

    public int getConnectionTimeActive4g() {
        return connectionTimeActive4g;
    }

    public int getConnectionTimeActive5g() {
        return connectionTimeActive5g;
    }

    public int getConnectionTimeActiveWifi() {
        return connectionTimeActiveWifi;
    }

    public int getConnectionTimePassive2g() {
        return connectionTimePassive2g;
    }

    /**
     * Lets a subclass that overrides this refuse equality with a plain ConnectionMetric, because
     * equals asks the other object through this method.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof ConnectionMetric;
    }

    /**
     * Despite its name, this persists the current field values rather than clearing them. The null
     * check keeps the DAO call from running when SdkDatabase has no instance; in that case the
     * metric is dropped silently and no error reaches the caller.
     */
    @Override
    public void reset() {
        if (SdkDatabase.getInstance() == null) {
            return;
        }
        SdkDatabase.getInstance().connectionMetricDAO().insert(this);
    }

    /**
     * Runs canEqual before super.equals(o), so BaseMetric's fields also decide equality. It then
     * compares the twenty int counters with != and stops at the first difference.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ConnectionMetric)) return false;
        ConnectionMetric other = (ConnectionMetric) o;
        if (!other.canEqual(this)) return false;
        // Without this call, two metrics that differ only in superclass state would count as equal
        // while possibly hashing differently.
        if (!super.equals(o)) return false;
        if (this.getVideoFailsToStartTotal() != other.getVideoFailsToStartTotal()) return false;
        if (this.getPageFailsToLoadTotal() != other.getPageFailsToLoadTotal()) return false;
        if (this.getCallsTotal() != other.getCallsTotal()) return false;
        if (this.getCallsBlocksTotal() != other.getCallsBlocksTotal()) return false;
        if (this.getCallsDropsTotal() != other.getCallsDropsTotal()) return false;
        if (this.getCallSetUpTimeTotal() != other.getCallSetUpTimeTotal()) return false;
        if (this.getConnectionTimePassive2g() != other.getConnectionTimePassive2g()) return false;
        if (this.getConnectionTimePassive3g() != other.getConnectionTimePassive3g()) return false;
        if (this.getConnectionTimePassive4g() != other.getConnectionTimePassive4g()) return false;
        if (this.getConnectionTimePassive5g() != other.getConnectionTimePassive5g()) return false;
        if (this.getConnectionTimePassiveWifi() != other.getConnectionTimePassiveWifi())
            return false;
        if (this.getNoConnectionTimePassive() != other.getNoConnectionTimePassive()) return false;
        if (this.getTotalTimePassive() != other.getTotalTimePassive()) return false;
        if (this.getConnectionTimeActive2g() != other.getConnectionTimeActive2g()) return false;
        if (this.getConnectionTimeActive3g() != other.getConnectionTimeActive3g()) return false;
        if (this.getConnectionTimeActive4g() != other.getConnectionTimeActive4g()) return false;
        if (this.getConnectionTimeActive5g() != other.getConnectionTimeActive5g()) return false;
        if (this.getConnectionTimeActiveWifi() != other.getConnectionTimeActiveWifi())
            return false;
        if (this.getNoConnectionTimeActive() != other.getNoConnectionTimeActive()) return false;
        if (this.getTotalTimeActive() != other.getTotalTimeActive()) return false;
        return true;
    }

    /**
     * Starts from super.hashCode() instead of 1 so that superclass state feeds the hash, then adds
     * each counter as it is. For example, with a superclass hash of 1 and videoFailsToStartTotal
     * of 2, the first step gives 1*59+2 = 61. Any field added to equals has to be added here as
     * well.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        result = result * PRIME + this.getVideoFailsToStartTotal();
        result = result * PRIME + this.getPageFailsToLoadTotal();
        result = result * PRIME + this.getCallsTotal();
        result = result * PRIME + this.getCallsBlocksTotal();
        result = result * PRIME + this.getCallsDropsTotal();
        result = result * PRIME + this.getCallSetUpTimeTotal();
        result = result * PRIME + this.getConnectionTimePassive2g();
        result = result * PRIME + this.getConnectionTimePassive3g();
        result = result * PRIME + this.getConnectionTimePassive4g();
        result = result * PRIME + this.getConnectionTimePassive5g();
        result = result * PRIME + this.getConnectionTimePassiveWifi();
        result = result * PRIME + this.getNoConnectionTimePassive();
        result = result * PRIME + this.getTotalTimePassive();
        result = result * PRIME + this.getConnectionTimeActive2g();
        result = result * PRIME + this.getConnectionTimeActive3g();
        result = result * PRIME + this.getConnectionTimeActive4g();
        result = result * PRIME + this.getConnectionTimeActive5g();
        result = result * PRIME + this.getConnectionTimeActiveWifi();
        result = result * PRIME + this.getNoConnectionTimeActive();
        result = result * PRIME + this.getTotalTimeActive();
        return result;
    }

    public int getConnectionTimePassive3g() {
        return connectionTimePassive3g;
    }

    public int getConnectionTimePassive4g() {
        return connectionTimePassive4g;
    }

    public int getConnectionTimePassive5g() {
        return connectionTimePassive5g;
    }

    public int getConnectionTimePassiveWifi() {
        return connectionTimePassiveWifi;
    }

    public int getNoConnectionTimeActive() {
        return noConnectionTimeActive;
    }

    public int getNoConnectionTimePassive() {
        return noConnectionTimePassive;
    }

    public int getPageFailsToLoadTotal() {
        return pageFailsToLoadTotal;
    }

    public int getTotalTimeActive() {
        return totalTimeActive;
    }

    public int getTotalTimePassive() {
        return totalTimePassive;
    }

    public int getVideoFailsToStartTotal() {
        return videoFailsToStartTotal;
    }

    /**
     * Sets the value only on this in-memory object; nothing reaches the database until reset()
     * inserts it.
     */
    public ConnectionMetric setConnectionTimePassive2g(int connectionTimePassive2g) {
        this.connectionTimePassive2g = connectionTimePassive2g;
        return this;
    }

    /**
     * Puts super.toString() first, so superclass fields appear ahead of the twenty counters.
     */
    @Override
    public String toString() {
        return "ConnectionMetric(super=" + super.toString() + ", videoFailsToStartTotal=" + this.getVideoFailsToStartTotal() + ", pageFailsToLoadTotal=" + this.getPageFailsToLoadTotal() + ", callsTotal=" + this.getCallsTotal() + ", callsBlocksTotal=" + this.getCallsBlocksTotal() + ", callsDropsTotal=" + this.getCallsDropsTotal() + ", callSetUpTimeTotal=" + this.getCallSetUpTimeTotal() + ", connectionTimePassive2g=" + this.getConnectionTimePassive2g() + ", connectionTimePassive3g=" + this.getConnectionTimePassive3g() + ", connectionTimePassive4g=" + this.getConnectionTimePassive4g() + ", connectionTimePassive5g=" + this.getConnectionTimePassive5g() + ", connectionTimePassiveWifi=" + this.getConnectionTimePassiveWifi() + ", noConnectionTimePassive=" + this.getNoConnectionTimePassive() + ", totalTimePassive=" + this.getTotalTimePassive() + ", connectionTimeActive2g=" + this.getConnectionTimeActive2g() + ", connectionTimeActive3g=" + this.getConnectionTimeActive3g() + ", connectionTimeActive4g=" + this.getConnectionTimeActive4g() + ", connectionTimeActive5g=" + this.getConnectionTimeActive5g() + ", connectionTimeActiveWifi=" + this.getConnectionTimeActiveWifi() + ", noConnectionTimeActive=" + this.getNoConnectionTimeActive() + ", totalTimeActive=" + this.getTotalTimeActive() + ")";
    }

    public ConnectionMetric setConnectionTimePassive3g(int connectionTimePassive3g) {
        this.connectionTimePassive3g = connectionTimePassive3g;
        return this;
    }

    public ConnectionMetric setConnectionTimePassive4g(int connectionTimePassive4g) {
        this.connectionTimePassive4g = connectionTimePassive4g;
        return this;
    }

    public ConnectionMetric setConnectionTimePassiveWifi(int connectionTimePassiveWifi) {
        this.connectionTimePassiveWifi = connectionTimePassiveWifi;
        return this;
    }

    public ConnectionMetric setNoConnectionTimePassive(int noConnectionTimePassive) {
        this.noConnectionTimePassive = noConnectionTimePassive;
        return this;
    }

    /**
     * Stores the given value with no check against the sum of the per-network passive times;
     * keeping the two consistent is the caller's job.
     */
    public ConnectionMetric setTotalTimePassive(int totalTimePassive) {
        this.totalTimePassive = totalTimePassive;
        return this;
    }

    public int getCallSetUpTimeTotal() {
        return callSetUpTimeTotal;
    }
}
