/*
 * Holds a list of cell-info entries serialized by Gson under "cellInfoMetrics", plus a plain
 * string field cellInfoMetricsJSON. That string has no @Expose, so Gson drops it when configured
 * to keep only annotated fields, yet equals, hashCode and toString include it. Nothing in this
 * class keeps the list and the string in step.
 */
package app.cell.metrics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoverageMetric extends BaseMetric {
    @Expose
    @SerializedName("cellInfoMetrics")
    public List<CellInfoMetric> cellInfoMetrics;
    public String cellInfoMetricsJSON;

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof CoverageMetric;
    }

    /**
     * List.equals compares elements pairwise in order, so the same entries in a different order
     * make two metrics unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CoverageMetric)) return false;
        CoverageMetric other = (CoverageMetric) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        Object this$cellInfoMetrics = this.getCellInfoMetrics(), other$cellInfoMetrics = other.getCellInfoMetrics();
        if (this$cellInfoMetrics == null ? other$cellInfoMetrics != null : !this$cellInfoMetrics.equals(other$cellInfoMetrics))
            return false;
        Object this$cellInfoMetricsJSON = this.getCellInfoMetricsJSON(), other$cellInfoMetricsJSON = other.getCellInfoMetricsJSON();
        if (this$cellInfoMetricsJSON == null ? other$cellInfoMetricsJSON != null : !this$cellInfoMetricsJSON.equals(other$cellInfoMetricsJSON))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $cellInfoMetrics = this.getCellInfoMetrics();
        result = result * PRIME + ($cellInfoMetrics == null ? 43 : $cellInfoMetrics.hashCode());
        final Object $cellInfoMetricsJSON = this.getCellInfoMetricsJSON();
        result = result * PRIME + ($cellInfoMetricsJSON == null ? 43 : $cellInfoMetricsJSON.hashCode());
        return result;
    }

    public List<CellInfoMetric> getCellInfoMetrics() {
        return cellInfoMetrics;
    }

    public String getCellInfoMetricsJSON() {
        return cellInfoMetricsJSON;
    }

    @Override
    public String toString() {
        return "CoverageMetric(super=" + super.toString() + ", cellInfoMetrics=" + this.getCellInfoMetrics() + ", cellInfoMetricsJSON=" + this.getCellInfoMetricsJSON() + ")";
    }
}
