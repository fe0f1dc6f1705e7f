/*
 * Bundles a list of GameInfoMetric results and a cell info JSON string under one BaseMetric
 * header. copyBaseFields fills that header from another metric, so the bundle carries the same
 * device, SIM, location and SDK details. equals, hashCode and toString cover the list and the
 * string on top of BaseMetric.
 */
package app.cell.metrics;

import java.util.List;

/**
 * A metric that holds a list of {@link GameInfoMetric} entries together with
 * the cell info metrics as JSON.
 */

public class GameMetric extends BaseMetric  {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("gameMetrics")
    public List<GameInfoMetric> gameMetrics;
    public String cellInfoMetricsJson;

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof GameMetric;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GameMetric)) return false;
        final GameMetric other = (GameMetric) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$games = this.getGameMetrics();
        final Object other$games = other.getGameMetrics();
        // The list is compared with List.equals, so element order matters and each GameInfoMetric
        // is checked with its own equals.
        if (this$games == null ? other$games != null : !this$games.equals(other$games))
            return false;
        final Object this$cellInfoMetricsJSON = this.getCellInfoMetricsJson();
        final Object other$cellInfoMetricsJSON = other.getCellInfoMetricsJson();
        if (this$cellInfoMetricsJSON == null ? other$cellInfoMetricsJSON != null : !this$cellInfoMetricsJSON.equals(other$cellInfoMetricsJSON))
            return false;
        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        final Object $games = this.getGameMetrics();
        result = result * 59 + ($games == null ? 43 : $games.hashCode());
        final Object $cellInfoMetricsJSON = this.getCellInfoMetricsJson();
        result = result * 59 + ($cellInfoMetricsJSON == null ? 43 : $cellInfoMetricsJSON.hashCode());
        return result;
    }

    /**
     * Copies the listed device, SIM, location and SDK fields from the given metric.
     * dateTimeOfMeasurement is not copied; it is stamped with the current time in whole seconds as
     * a string, so 12,345 ms gives "12". Base fields not named here keep this object's values, and
     * a null argument throws NullPointerException on the first read.
     */
    public void copyBaseFields(BaseMetric from) {
        this.mobileClientId = from.mobileClientId;
        this.anonymize = from.anonymize;
        this.sdkOrigin = from.sdkOrigin;
        this.sdkVersionNumber = from.sdkVersionNumber;
        this.dateTimeOfMeasurement = String.valueOf((System.currentTimeMillis() / 1000L));
        this.simMNC = from.simMNC;
        this.simMCC = from.simMCC;
        this.latitude = from.latitude;
        this.longitude = from.longitude;
        this.gpsAccuracy = from.gpsAccuracy;
        this.deviceBrand = from.deviceBrand;
        this.deviceModel = from.deviceModel;
        this.deviceVersion = from.deviceVersion;
        this.carrierName = from.carrierName;
        this.os = from.os;
        this.osVersion = from.osVersion;
        this.secondarySimMCC = from.secondarySimMCC;
        this.secondarySimMNC = from.secondarySimMNC;
        this.secondaryCarrierName = from.secondaryCarrierName;
        this.numberOfSimSlots = from.numberOfSimSlots;
        this.dataSimSlotNumber = from.dataSimSlotNumber;
    }

    public String getCellInfoMetricsJson() {
        return this.cellInfoMetricsJson;
    }

    public List<GameInfoMetric> getGameMetrics() {
        return this.gameMetrics;
    }

    public String toString() {
        return "GameMetric(super=" + super.toString() + ", games=" + this.getGameMetrics() + ", cellInfoMetricsJSON=" + this.getCellInfoMetricsJson() + ")";
    }
}
