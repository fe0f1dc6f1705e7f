/*
 * Holds one snapshot of a cellular measurement: SIM and serving-network identifiers, radio signal
 * readings, GPS position, device details and a readable timestamp. Each field marked @Expose
 * carries a @SerializedName key, so Gson writes and reads it under that JSON name when Gson is set
 * to require @Expose. The fields id and isSending have no @Expose and so stay out of that JSON.
 * Lombok generates accessors, equals/hashCode and toString over the fields, and updateReadableDate
 * fills readableDate from an epoch time in milliseconds.
 */
package app.cell.metrics;

import android.text.format.DateFormat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Locale;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
@EqualsAndHashCode
@ToString
public class BaseMetric {

    public long id;

    @Expose
    @SerializedName("mobileClientId")
    public String mobileClientId;

    @Expose
    @SerializedName("advertisingId")
    public String advertisingId;

    @Expose
    @SerializedName("measurementSequenceId")
    public String measurementSequenceId;


    @Expose
    @SerializedName("clientIp")
    public String clientIp;

    @Expose
    @SerializedName("dateTimeOfMeasurement")
    public String dateTimeOfMeasurement;

    @Expose
    @SerializedName("stateDuringMeasurement")
    public int stateDuringMeasurement;

    @Expose
    @SerializedName("accessTechnology")
    public String accessTechnology;

    @Expose
    @SerializedName("accessTypeRaw")
    public String accessTypeRaw;

    @Expose
    @SerializedName("signalStrength")
    public int signalStrength;

    @Expose
    @SerializedName("interference")
    public int interference;

    @Expose
    @SerializedName("simMCC")
    public String simMCC;

    @Expose
    @SerializedName("simMNC")
    public String simMNC;

    /**
     * The Java name differs from the JSON key: this field is written and read as simMCC2, and
     * secondarySimMNC below as simMNC2.
     */
    @Expose
    @SerializedName("simMCC2")
    public String secondarySimMCC;

    @Expose
    @SerializedName("simMNC2")
    public String secondarySimMNC;

    /**
     * Written as simSlots. Being a primitive, it always appears in the JSON and reads 0 until set,
     * the same as the other int and double fields.
     */
    @Expose
    @SerializedName("simSlots")
    public int numberOfSimSlots;

    /**
     * Written as dataSlotNumber rather than under its Java name.
     */
    @Expose
    @SerializedName("dataSlotNumber")
    public int dataSimSlotNumber;

    @Expose
    @SerializedName("networkMCC")
    public String networkMCC;

    @Expose
    @SerializedName("networkMNC")
    public String networkMNC;

    @Expose
    @SerializedName("latitude")
    public double latitude;

    @Expose
    @SerializedName("longitude")
    public double longitude;

    @Expose
    @SerializedName("gpsAccuracy")
    public double gpsAccuracy;

    @Expose
    @SerializedName("cellId")
    public String cellId;

    @Expose
    @SerializedName("lacId")
    public String lacId;

    @Expose
    @SerializedName("deviceBrand")
    public String deviceBrand;

    @Expose
    @SerializedName("deviceModel")
    public String deviceModel;

    @Expose
    @SerializedName("deviceVersion")
    public String deviceVersion;

    @Expose
    @SerializedName("sdkVersionNumber")
    public String sdkVersionNumber;

    @Expose
    @SerializedName("carrierName")
    public String carrierName;

    /**
     * Written as carrierName2, which pairs it with carrierName above.
     */
    @Expose
    @SerializedName("carrierName2")
    public String secondaryCarrierName;

    @Expose
    @SerializedName("networkOperatorName")
    public String networkOperatorName;

    @Expose
    @SerializedName("os")
    public String os;

    @Expose
    @SerializedName("osVersion")
    public String osVersion;

    @Expose
    @SerializedName("readableDate")
    public String readableDate;

    /**
     * From here on, many readings are boxed Integer, Boolean or Float values, so they can stay
     * null when no value was read. By default Gson leaves null fields out of its output, while
     * primitive fields such as signalStrength always appear.
     */
    @Expose
    @SerializedName("physicalCellId")
    public Integer physicalCellId;

    @Expose
    @SerializedName("absoluteRfChannelNumber")
    public Integer absoluteRfChannelNumber;

    @Expose
    @SerializedName("channelQualityIndicator")
    public Integer channelQualityIndicator;

    @Expose
    @SerializedName("referenceSignalSignalToNoiseRatio")
    public Integer referenceSignalSignalToNoiseRatio;

    @Expose
    @SerializedName("referenceSignalReceivedPower")
    public Integer referenceSignalReceivedPower;

    @Expose
    @SerializedName("referenceSignalReceivedQuality")
    public Integer referenceSignalReceivedQuality;

    @Expose
    @SerializedName("csiReferenceSignalReceivedPower")
    public Integer csiReferenceSignalReceivedPower;

    @Expose
    @SerializedName("csiReferenceSignalToNoiseAndInterferenceRatio")
    public Integer csiReferenceSignalToNoiseAndInterferenceRatio;

    @Expose
    @SerializedName("csiReferenceSignalReceivedQuality")
    public Integer csiReferenceSignalReceivedQuality;

    @Expose
    @SerializedName("ssReferenceSignalReceivedPower")
    public Integer ssReferenceSignalReceivedPower;

    @Expose
    @SerializedName("ssReferenceSignalReceivedQuality")
    public Integer ssReferenceSignalReceivedQuality;

    @Expose
    @SerializedName("ssReferenceSignalToNoiseAndInterferenceRatio")
    public Integer ssReferenceSignalToNoiseAndInterferenceRatio;

    @Expose
    @SerializedName("timingAdvance")
    public Integer timingAdvance;

    @Expose
    @SerializedName("signalStrengthAsu")
    public Integer signalStrengthAsu;

    @Expose
    @SerializedName("dbm")
    public Integer dbm;

    @Expose
    @SerializedName("debugString")
    public String debugString;

    @Expose
    @SerializedName("isDcNrRestricted")
    public Boolean isDcNrRestricted;

    @Expose
    @SerializedName("isNrAvailable")
    public Boolean isNrAvailable;

    @Expose
    @SerializedName("isEnDcAvailable")
    public Boolean isEnDcAvailable;

    @Expose
    @SerializedName("nrState")
    public String nrState;

    @Expose
    @SerializedName("nrFrequencyRange")
    public Integer nrFrequencyRange;

    @Expose
    @SerializedName("isUsingCarrierAggregation")
    public Boolean isUsingCarrierAggregation;

    @Expose
    @SerializedName("vopsSupport")
    public Integer vopsSupport;

    @Expose
    @SerializedName("cellBandwidths")
    public String cellBandwidths;

    @Expose
    @SerializedName("additionalPlmns")
    public String additionalPlmns;

    @Expose
    @SerializedName("altitude")
    public double altitude;

    @Expose
    @SerializedName("locationSpeed")
    public Float locationSpeed;

    @Expose
    @SerializedName("locationSpeedAccuracy")
    public Float locationSpeedAccuracy;

    @Expose
    @SerializedName("locationAge")
    public int locationAge;

    @Expose
    @SerializedName("overrideNetworkType")
    public Integer overrideNetworkType;

    @Expose
    @SerializedName("anonymize")
    public Boolean anonymize;

    @Expose
    @SerializedName("sdkOrigin")
    public String sdkOrigin;

    /**
     * Returns the same flag as the Lombok getter for isSending. Both accessors read the one field,
     * so they always agree.
     */
    public boolean getSending() {
        return isSending;
    }

    public boolean isSending;

    /**
     * Written by hand and returns this, matching the chained setters; because this method exists,
     * Lombok generates no second setSending.
     */
    public BaseMetric setSending(boolean sending) {
        this.isSending = sending;
        return this;
    }

    /**
     * The body is empty here, so calling it changes no field.
     */
    public void reset(){}

    //update for readable date string
    public void updateReadableDate(long currentTimeMillis) {
        // The Calendar uses the default time zone, so the same millis give different text on
        // devices set to different zones.
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(currentTimeMillis);
        // The pattern gives a day-month-year date and a 24-hour time, so a moment at 2:05:09 PM
        // gives the time part 14:05:09, not 02:05:09.
        this.readableDate = DateFormat.format("dd-MM-yyyy HH:mm:ss", cal).toString();
    }
}
