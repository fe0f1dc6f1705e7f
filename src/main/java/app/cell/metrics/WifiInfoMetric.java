/*
 * Describes one Wi-Fi access point found in a scan: its BSSID, SSID, signal level and the age of
 * the reading in seconds. The object is filled in two independent steps. initFrom copies client
 * and access-technology fields from a BaseMetric and records the current time in epoch seconds.
 * fillFromScanResult copies the access point data from an Android ScanResult. The two methods
 * write separate fields, so they can be called in either order. equals, hashCode and toString
 * cover the same twelve fields, including id and isSending, which have no @Expose.
 */
package app.cell.metrics;

import android.net.wifi.ScanResult;
import android.os.SystemClock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Stands alone and does not extend BaseMetric. Common metric values arrive by copying them in
 * initFrom.
 */
public class WifiInfoMetric {
    public long id;
    @Expose
    @SerializedName(value = "mobileClientId")
    public String mobileClientId;
    @Expose
    @SerializedName(value = "measurementSequenceId")
    public String measurementSequenceId;
    @Expose
    @SerializedName(value = "dateTimeOfMeasurement")
    public String dateTimeOfMeasurement;
    @Expose
    @SerializedName(value = "accessTechnology")
    public String accessTechnology;
    @Expose
    @SerializedName(value = "bssid")
    public String bssid;
    @Expose
    @SerializedName(value = "ssid")
    public String ssid;
    /**
     * The JSON key differs from the field name: level is written as
     * referenceSignalStrengthIndicator.
     */
    @Expose
    @SerializedName(value = "referenceSignalStrengthIndicator")
    public int level;
    @Expose
    @SerializedName(value = "age")
    public long age;
    /**
     * A Boolean wrapper copied from BaseMetric, so it can be null; equals and hashCode treat null
     * separately.
     */
    @Expose
    @SerializedName(value = "anonymize")
    public Boolean anonymize;
    @Expose
    @SerializedName(value = "sdkOrigin")
    public String sdkOrigin;
    public boolean isSending;

    /**
     * Returns this so the flag can be set inside a chained expression.
     */
    public WifiInfoMetric setSending(boolean isSending) {
        this.isSending = isSending;
        return this;
    }

    public String getAccessTechnology() {
        return accessTechnology;
    }

    /**
     * Fills bssid, ssid, level and age from one scan entry. It does not touch the fields that
     * initFrom sets. Android reports ScanResult.level in dBm.
     */
    public void fillFromScanResult(ScanResult scanResult) {
        this.bssid = scanResult.BSSID;
        this.ssid = scanResult.SSID;
        this.level = scanResult.level;
        // scan timestamp is in microseconds since boot, deep sleep included; converted to ms
        long dateOfMeasurement = System.currentTimeMillis() - SystemClock.elapsedRealtime() + scanResult.timestamp / 1000;
        // The line above turns the boot-relative scan timestamp into wall-clock milliseconds: now
        // − elapsed realtime + timestamp/1000. For example, with now=1,000,000 ms, elapsed
        // realtime=400,000 ms and timestamp=350,000,000 µs, it gives 950,000 ms. Age is then
        // (1,000,000 − 950,000) / 1000 = 50 seconds, since integer division drops any fraction.
        // The two currentTimeMillis() calls may differ by a few milliseconds.
        this.age = (System.currentTimeMillis() - dateOfMeasurement) / 1000;
    }

    /**
     * Copies client id, anonymize flag, origin and access technology from the given BaseMetric. It
     * leaves id, measurementSequenceId and the scan fields unchanged.
     */
    public void initFrom(BaseMetric baseMetric) {
        this.mobileClientId = baseMetric.mobileClientId;
        this.anonymize = baseMetric.anonymize;
        this.sdkOrigin = baseMetric.sdkOrigin;
        // The current wall-clock time in whole seconds, as a string; for example 12,345,678 ms
        // becomes "12345", because integer division drops the remaining 678 ms.
        this.dateTimeOfMeasurement = String.valueOf(System.currentTimeMillis() / 1000);
        this.accessTechnology = baseMetric.accessTechnology;
    }

    /**
     * Any WifiInfoMetric, including a subclass that does not override this method, passes the
     * check.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof WifiInfoMetric;
    }

    /**
     * Compares id, then every string and number field, and finally isSending. It does not call
     * super.equals, because the only superclass is Object.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WifiInfoMetric)) {
            return false;
        }

        final WifiInfoMetric other = (WifiInfoMetric) o;
        if (!other.canEqual(this)) {
            return false;
        }

        // Ids are compared first, so objects with different ids are unequal even when every
        // reading matches.
        if (this.getId() != other.getId()) {
            return false;
        }
        final Object this$mobileClientId = this.getMobileClientId();
        final Object other$mobileClientId = other.getMobileClientId();
        if (this$mobileClientId == null ? other$mobileClientId != null : !this$mobileClientId.equals(other$mobileClientId)) {
            return false;
        }
        final Object this$measurementSequenceId = this.getMeasurementSequenceId();
        final Object other$measurementSequenceId = other.getMeasurementSequenceId();
        if (this$measurementSequenceId == null ? other$measurementSequenceId != null : !this$measurementSequenceId.equals(other$measurementSequenceId)) {
            return false;
        }
        final Object this$dateTimeOfMeasurement = this.getDateTimeOfMeasurement();
        final Object other$dateTimeOfMeasurement = other.getDateTimeOfMeasurement();
        if (this$dateTimeOfMeasurement == null ? other$dateTimeOfMeasurement != null : !this$dateTimeOfMeasurement.equals(other$dateTimeOfMeasurement)) {
            return false;
        }
        final Object this$accessTechnology = this.getAccessTechnology();
        final Object other$accessTechnology = other.getAccessTechnology();
        if (this$accessTechnology == null ? other$accessTechnology != null : !this$accessTechnology.equals(other$accessTechnology)) {
            return false;
        }
        final Object this$bssid = this.getBssid();
        final Object other$bssid = other.getBssid();
        if (this$bssid == null ? other$bssid != null : !this$bssid.equals(other$bssid)) {
            return false;
        }
        final Object this$ssid = this.getSsid();
        final Object other$ssid = other.getSsid();
        if (this$ssid == null ? other$ssid != null : !this$ssid.equals(other$ssid)) {
            return false;
        }
        if (this.getLevel() != other.getLevel()) {
            return false;
        }
        if (this.getAge() != other.getAge()) {
            return false;
        }
        // anonymize is compared through Boolean.equals after a null check, so null equals only
        // null.
        final Object this$anonymize = this.getAnonymize();
        final Object other$anonymize = other.getAnonymize();
        if (this$anonymize == null ? other$anonymize != null : !this$anonymize.equals(other$anonymize)) {
            return false;
        }
        final Object this$sdkOrigin = this.getSdkOrigin();
        final Object other$sdkOrigin = other.getSdkOrigin();
        if (this$sdkOrigin == null ? other$sdkOrigin != null : !this$sdkOrigin.equals(other$sdkOrigin)) {
            return false;
        }
        if (this.isSending() != other.isSending()) {
            return false;
        }
        return true;
    }

    public long getAge() {
        return age;
    }

    public Boolean getAnonymize() {
        return anonymize;
    }

    public String getBssid() {
        return bssid;
    }

    /**
     * Starts at 1 because there is no superclass hash to include. It then multiplies by 59 and
     * adds each field in the order equals checks them.
     */
    @Override
    public int hashCode() {
        long id = this.getId();
        int result = 1;
        // Folds the high half of the long id into the low half, as is done for age below.
        result = result * 59 + (int) (id ^ id >>> 32);
        final Object $mobileClientId = this.getMobileClientId();
        result = result * 59 + ($mobileClientId == null ? 43 : $mobileClientId.hashCode());
        final Object $measurementSequenceId = this.getMeasurementSequenceId();
        result = result * 59 + ($measurementSequenceId == null ? 43 : $measurementSequenceId.hashCode());
        final Object $dateTimeOfMeasurement = this.getDateTimeOfMeasurement();
        result = result * 59 + ($dateTimeOfMeasurement == null ? 43 : $dateTimeOfMeasurement.hashCode());
        final Object $accessTechnology = this.getAccessTechnology();
        result = result * 59 + ($accessTechnology == null ? 43 : $accessTechnology.hashCode());
        final Object $bssid = this.getBssid();
        result = result * 59 + ($bssid == null ? 43 : $bssid.hashCode());
        final Object $ssid = this.getSsid();
        result = result * 59 + ($ssid == null ? 43 : $ssid.hashCode());
        // The level, usually a negative dBm value, is added directly; overflow wraps and does no
        // harm to a hash.
        result = result * 59 + this.getLevel();
        final long $age = this.getAge();
        result = result * 59 + (int) ($age ^ $age >>> 32);
        final Object $anonymize = this.getAnonymize();
        result = result * 59 + ($anonymize == null ? 43 : $anonymize.hashCode());
        final Object $sdkOrigin = this.getSdkOrigin();
        result = result * 59 + ($sdkOrigin == null ? 43 : $sdkOrigin.hashCode());
        // A true flag adds 79 and a false flag adds 97.
        result = result * 59 + (this.isSending() ? 79 : 97);
        return result;
    }

    public String getDateTimeOfMeasurement() {
        return dateTimeOfMeasurement;
    }

    public long getId() {
        return id;
    }

    public boolean isSending() {
        return isSending;
    }

    public int getLevel() {
        return level;
    }

    public String getMeasurementSequenceId() {
        return measurementSequenceId;
    }

    public String getMobileClientId() {
        return mobileClientId;
    }

    public String getSdkOrigin() {
        return sdkOrigin;
    }

    public String getSsid() {
        return ssid;
    }

    @Override
    public String toString() {
        // Prints every field through its getter, including id and isSending, which Gson leaves out
        // when exposure is enforced.
        return "WifiInfoMetric(id=" + this.getId() + ", mobileClientId=" + this.getMobileClientId() + ", measurementSequenceId=" + this.getMeasurementSequenceId() + ", dateTimeOfMeasurement=" + this.getDateTimeOfMeasurement() + ", accessTechnology=" + this.getAccessTechnology() + ", bssid=" + this.getBssid() + ", ssid=" + this.getSsid() + ", level=" + this.getLevel() + ", age=" + this.getAge() + ", anonymize=" + this.getAnonymize() + ", sdkOrigin=" + this.getSdkOrigin() + ", isSending=" + this.isSending() + ")";
    }
}
