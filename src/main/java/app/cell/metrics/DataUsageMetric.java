/*
 * Holds Wi-Fi and cellular sent and received totals plus a time period as public long fields,
 * serialized by Gson under their @SerializedName names. The chained setters return this so a
 * caller can fill every value in one expression. reset() then passes the object to the data-usage
 * DAO of SdkDatabase, and it skips that insert when no database instance exists. equals and
 * hashCode extend the superclass versions, and both cover all five long fields.
 */
package app.cell.metrics;

import com.obrazo.sdk.database.SdkDatabase;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataUsageMetric extends BaseMetric {

    @Expose
    @SerializedName("wiFiSentUsage")
    public long wiFiSentUsage;

    @Expose
    @SerializedName("wiFiReceivedUsage")
    public long wiFiReceivedUsage;

    @Expose @SerializedName("cellularSentUsage")
    public long cellularSentUsage;

    @Expose @SerializedName("cellularReceivedUsage")
    public long cellularReceivedUsage;

    @Expose @SerializedName("timePeriod")
    public long timePeriod;

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof DataUsageMetric;
    }

    /**
     * Inserts the current values and leaves the fields untouched. When SdkDatabase has no instance
     * it returns at once, so the data is not stored and no error is raised.
     */
    @Override
    public void reset() {
        if (SdkDatabase.getInstance() == null) {
            return;
        }
        SdkDatabase.getInstance().dataUsageMetricDAO().insert(this);
    }

    /**
     * Checks canEqual and super.equals first, then compares the five longs directly; any
     * difference returns false at once.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DataUsageMetric)) return false;
        DataUsageMetric other = (DataUsageMetric) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        if (this.getWiFiSentUsage() != other.getWiFiSentUsage()) return false;
        if (this.getWiFiReceivedUsage() != other.getWiFiReceivedUsage()) return false;
        if (this.getCellularSentUsage() != other.getCellularSentUsage()) return false;
        if (this.getCellularReceivedUsage() != other.getCellularReceivedUsage()) return false;
        if (this.getTimePeriod() != other.getTimePeriod()) return false;
        return true;
    }

    /**
     * Each long is folded into an int by XOR-ing its high 32 bits into its low 32 bits (>>> binds
     * tighter than ^). For 5,000,000,000 the high half is 1 and the low half is 0x2A05F200, so the
     * step adds 0x2A05F201, or 705032705, after multiplying result by 59.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final long $wiFiSentUsage = this.getWiFiSentUsage();
        result = result * PRIME + (int) ($wiFiSentUsage >>> 32 ^ $wiFiSentUsage);
        final long $wiFiReceivedUsage = this.getWiFiReceivedUsage();
        result = result * PRIME + (int) ($wiFiReceivedUsage >>> 32 ^ $wiFiReceivedUsage);
        final long $cellularSentUsage = this.getCellularSentUsage();
        result = result * PRIME + (int) ($cellularSentUsage >>> 32 ^ $cellularSentUsage);
        final long $cellularReceivedUsage = this.getCellularReceivedUsage();
        result = result * PRIME + (int) ($cellularReceivedUsage >>> 32 ^ $cellularReceivedUsage);
        final long $timePeriod = this.getTimePeriod();
        result = result * PRIME + (int) ($timePeriod >>> 32 ^ $timePeriod);
        return result;
    }

    public DataUsageMetric setCellularReceivedUsage(long cellularReceivedUsage) {
        this.cellularReceivedUsage = cellularReceivedUsage;
        return this;
    }

    public DataUsageMetric setCellularSentUsage(long cellularSentUsage) {
        this.cellularSentUsage = cellularSentUsage;
        return this;
    }

    /**
     * Stores the value unchecked: zero or negative values are accepted as given.
     */
    public DataUsageMetric setTimePeriod(long timePeriod) {
        this.timePeriod = timePeriod;
        return this;
    }

    public DataUsageMetric setWiFiReceivedUsage(long wiFiReceivedUsage) {
        this.wiFiReceivedUsage = wiFiReceivedUsage;
        return this;
    }

    public DataUsageMetric setWiFiSentUsage(long wiFiSentUsage) {
        this.wiFiSentUsage = wiFiSentUsage;
        return this;
    }

    public long getCellularReceivedUsage() {
        return cellularReceivedUsage;
    }

    public long getCellularSentUsage() {
        return cellularSentUsage;
    }

    public long getTimePeriod() {
        return timePeriod;
    }

    public long getWiFiReceivedUsage() {
        return wiFiReceivedUsage;
    }

    public long getWiFiSentUsage() {
        return wiFiSentUsage;
    }

    /**
     * Puts super.toString() first and prints the longs in decimal.
     */
    @Override
    public String toString() {
        return "DataUsageMetric(super=" + super.toString() + ", wiFiSentUsage=" + this.getWiFiSentUsage() + ", wiFiReceivedUsage=" + this.getWiFiReceivedUsage() + ", cellularSentUsage=" + this.getCellularSentUsage() + ", cellularReceivedUsage=" + this.getCellularReceivedUsage() + ", timePeriod=" + this.getTimePeriod() + ")";
    }
}
