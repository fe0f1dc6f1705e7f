/*
 * Holds one cell-tower observation as a Gson-serializable record that is built in two steps.
 * First, fillFromCellInfo reads an Android CellInfo and fills the radio fields for whichever GSM,
 * WCDMA, LTE, NR or CDMA subclass it is. Then populateFrom copies device, SIM, location and
 * operator context from a BaseMetric. The order matters: populateFrom copies the NR and
 * carrier-aggregation details only when isRegistered is already true, and only fillFromCellInfo
 * sets that flag. Most radio fields are boxed, so a value the matching branch or API level does
 * not read stays null rather than zero.
 */
package app.cell.metrics;

import android.os.Build;
import android.os.SystemClock;
import android.telephony.CellIdentity;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthWcdma;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@ToString
@EqualsAndHashCode
@Accessors(chain = true)
public class CellInfoMetric {

	@Getter
	public long id;

	@Expose
	@SerializedName("mobileClientId")
	@Getter
	public String mobileClientId;

	@Expose
	@SerializedName("measurementSequenceId")
	@Getter
	public String measurementSequenceId;

	@Expose
	@SerializedName("sdkOrigin")
	@Getter
	public String sdkOrigin;

	/**
	 * Set only by fillFromCellInfo, and read by populateFrom to decide whether to copy the
	 * registered-cell network details; the hand-written isRegistered() below returns it.
	 */
	@Expose
	@SerializedName("registered")
	public boolean isRegistered;

	/**
	 * populateFrom writes this as whole Unix seconds in decimal text instead of copying it from
	 * the source metric; the chained setter lets callers replace it and returns this.
	 */
	@Expose
	@SerializedName("dateTimeOfMeasurement")
	@Getter
	@Setter
	public String dateTimeOfMeasurement;

	@Expose
	@SerializedName("simMCC")
	@Getter
	public String simMCC;

	@Expose
	@SerializedName("simMNC")
	@Getter
	public String simMNC;

	@Expose
	@SerializedName("simMCC2")
	@Getter
	public String secondarySimMCC;

	@Expose
	@SerializedName("simMNC2")
	@Getter
	public String secondarySimMNC;

	@Expose
	@SerializedName("simSlots")
	@Getter
	public int numberOfSimSlots;

	@Expose
	@SerializedName("dataSlotNumber")
	@Getter
	public int dataSimSlotNumber;

	@Expose
	@SerializedName("networkMCC")
	@Getter
	public String networkMCC;

	@Expose
	@SerializedName("networkMNC")
	@Getter
	public String networkMNC;

	@Expose
	@SerializedName("latitude")
	@Getter
	@Setter
	public double latitude;

	@Expose
	@SerializedName("longitude")
	@Getter
	@Setter
	public double longitude;

	@Expose
	@SerializedName("gpsAccuracy")
	@Getter
	@Setter
	public double gpsAccuracy;

	@Expose
	@SerializedName("deviceBrand")
	@Getter
	public String deviceBrand;

	@Expose
	@SerializedName("deviceModel")
	@Getter
	public String deviceModel;

	@Expose
	@SerializedName("deviceVersion")
	@Getter
	public String deviceVersion;

	@Expose
	@SerializedName("carrierName")
	@Getter
	public String carrierName;

	@Expose
	@SerializedName("carrierName2")
	@Getter
	public String secondaryCarrierName;

	@Expose
	@SerializedName("os")
	@Getter
	public String os;

	@Expose
	@SerializedName("osVersion")
	@Getter
	public String osVersion;

	/**
	 * Primitive, so it stays 0 when fillFromCellInfo runs below Android P or when the cell is none
	 * of the handled types.
	 */
	@Expose
	@SerializedName("cellConnectionStatus")
	public int cellConnectionStatus;

	/**
	 * One of GSM, WCDMA, LTE, 5G or CDMA as written by fillFromCellInfo; it stays null if no
	 * branch matched.
	 */
	@Expose
	@SerializedName("cellType")
	public String cellType;

	/**
	 * Seconds between the cell's timestamp and the moment fillFromCellInfo ran, truncated by
	 * integer division.
	 */
	@Expose
	@SerializedName("age")
	@Getter
	public long age;

	@Expose
	@SerializedName("bandwidth")
	@Getter
	public Integer bandwidth;

	/**
	 * Holds the CID for GSM and WCDMA, the CI for LTE and the base-station ID for CDMA; the NR
	 * branch never sets it.
	 */
	@Expose
	@SerializedName("cellId")
	@Getter
	public Integer cellId;

	/**
	 * Channel number whose kind follows the technology: ARFCN for GSM, UARFCN for WCDMA, EARFCN
	 * for LTE and NRARFCN for NR.
	 */
	@Expose
	@SerializedName("absoluteRfChannelNumber")
	@Getter
	public Integer arfc;

	@Expose
	@SerializedName("physicalCellId")
	@Getter
	public Integer pci;

	/**
	 * Text form of the LAC for GSM and WCDMA and of the TAC for LTE and NR; the CDMA branch leaves
	 * it null.
	 */
	@Expose
	@SerializedName("lac")
	@Getter
	public String lac;

	@Expose
	@SerializedName("asuLevel")
	@Getter
	public Integer asuLevel;

	@Expose
	@SerializedName("dbm")
	@Getter
	public Integer dbm;

	@Expose
	@SerializedName("channelQualityIndicator")
	@Getter
	public Integer cqi;

	@Expose
	@SerializedName("level")
	@Getter
	public Integer level;

	@Expose
	@SerializedName("referenceSignalReceivedPower")
	@Getter
	public Integer rsrp;

	@Expose
	@SerializedName("referenceSignalReceivedQuality")
	@Getter
	public Integer rsrq;

	@Expose
	@SerializedName("referenceSignalStrengthIndicator")
	@Getter
	public Integer rssi;

	@Expose
	@SerializedName("referenceSignalSignalToNoiseRatio")
	@Getter
	public Integer rssnr;

	@Expose
	@SerializedName("csiReferenceSignalReceivedPower")
	@Getter
	public Integer csiRsrp;

	@Expose
	@SerializedName("csiReferenceSignalToNoiseAndInterferenceRatio")
	@Getter
	public Integer csiSinr;

	@Expose
	@SerializedName("csiReferenceSignalReceivedQuality")
	@Getter
	public Integer csiRsrq;

	@Expose
	@SerializedName("ssReferenceSignalReceivedPower")
	@Getter
	public Integer ssRsrp;

	@Expose
	@SerializedName("ssReferenceSignalReceivedQuality")
	@Getter
	public Integer ssRsrq;

	@Expose
	@SerializedName("ssReferenceSignalToNoiseAndInterferenceRatio")
	@Getter
	public Integer ssSinr;

	/**
	 * Filled for GSM from Android O and for LTE at every supported level; the other technologies
	 * leave it null.
	 */
	@Expose
	@SerializedName("timingAdvance")
	public Integer timingAdvance;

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
	@Getter
	public Boolean isUsingCarrierAggregation;

	@Expose
	@SerializedName("vopsSupport")
	public Integer vopsSupport;

	@Expose
	@SerializedName("cellBandwidths")
	@Getter
	public String cellBandwidths;

	@Expose
	@SerializedName("additionalPlmns")
	public String additionalPlmns;

	@Expose
	@SerializedName("altitude")
	@Getter
	@Setter
	public double altitude;

	@Expose
	@SerializedName("locationSpeed")
	@Getter
	@Setter
	public Float locationSpeed;

	@Expose
	@SerializedName("locationSpeedAccuracy")
	@Getter
	@Setter
	public Float locationSpeedAccuracy;

	@Expose
	@SerializedName("locationAge")
	@Getter
	@Setter
	public int locationAge;

	@Expose
	@SerializedName("sdkVersionNumber")
	@Getter
	public String sdkVersionNumber;

	@Expose
	@SerializedName("advertisingId")
	@Getter
	public String advertisingId;

	@Expose
	@SerializedName("wcdmaEcNo")
	@Getter
	public Integer wcdmaEcNo;

	@Expose
	@SerializedName("networkOperatorName")
	@Getter
	public String networkOperatorName;

	@Expose
	@SerializedName("stateDuringMeasurement")
	@Getter
	public int stateDuringMeasurement;

	@Expose
	@SerializedName("overrideNetworkType")
	@Getter
	public Integer overrideNetworkType;

	@Expose
	@SerializedName("anonymize")
	@Getter
	public Boolean anonymize;

	@Getter
	@Setter
	public boolean isSending;

	/**
	 * Leaves every field at its default until fillFromCellInfo and then populateFrom fill it.
	 */
	public CellInfoMetric() {
	}

	public boolean isRegistered() {
		return this.isRegistered;
	}

	/**
	 * Copies the registration flag, the age, and the identity and signal readings for one
	 * technology from cellInfo. Each technology has its own independent instanceof check, and the
	 * CellInfo subclasses are distinct types, so only the matching block runs. Reads that need a
	 * newer API than the device has are skipped, which leaves those fields at their prior values
	 * (null on a fresh object). cellInfo is dereferenced right after the version check, so it must
	 * not be null.
	 */
	public void fillFromCellInfo(CellInfo cellInfo) {

		// Below KitKat the method returns before touching anything, so isRegistered stays false
		// and populateFrom skips the registered-only fields.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return;
		}

		this.isRegistered = cellInfo.isRegistered();
		// age of the cell info in seconds
		long elapsedTimeNs = SystemClock.elapsedRealtime() - (cellInfo.getTimeStamp() / 1000000L);
		// elapsedRealtime is milliseconds since boot and getTimeStamp is nanoseconds since boot,
		// so dividing the timestamp by 1,000,000 puts both values in milliseconds, and dividing
		// the difference by 1000 gives seconds. Example: 120000 ms now and a 115000000000 ns
		// timestamp give 5000 ms and an age of 5.
		this.age = elapsedTimeNs / 1000L;

		if (cellInfo instanceof CellInfoGsm) {
			cellType = "GSM";
			final CellInfoGsm gsmCellInfo = (CellInfoGsm) cellInfo;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				// getCellConnectionStatus exists only from Android P; on earlier versions the
				// field stays 0, and the same guard repeats in every branch.
				cellConnectionStatus = gsmCellInfo.getCellConnectionStatus();
			}
			CellIdentityGsm identityGsmCell = gsmCellInfo.getCellIdentity();
			CellSignalStrengthGsm gsmStrength = gsmCellInfo.getCellSignalStrength();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// getArfcn needs Android N; on older versions arfc stays null.
				arfc = identityGsmCell.getArfcn();
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				timingAdvance = gsmStrength.getTimingAdvance();
			}
			asuLevel = gsmStrength.getAsuLevel();
			dbm = gsmStrength.getDbm();
			level = gsmStrength.getLevel();
			cellId = identityGsmCell.getCid();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				// From Android P the string getters are used, and a null they return is stored as
				// is. Before P the integer getters are converted with String.valueOf, so an
				// unavailable value is stored as the platform's placeholder number in text form
				// rather than as null.
				networkMCC = identityGsmCell.getMccString();
				networkMNC = identityGsmCell.getMncString();
			} else {
				networkMCC = String.valueOf(identityGsmCell.getMcc());
				networkMNC =  String.valueOf(identityGsmCell.getMnc());
			}

			lac = String.valueOf(identityGsmCell.getLac());
		}

		if (cellInfo instanceof CellInfoWcdma) {
			cellType = "WCDMA";
			final CellInfoWcdma wcdmaCellInfo = (CellInfoWcdma) cellInfo;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				cellConnectionStatus = wcdmaCellInfo.getCellConnectionStatus();
			}
			CellIdentityWcdma identityWcdmaCell = wcdmaCellInfo.getCellIdentity();
			CellSignalStrengthWcdma wcdmaStrength = wcdmaCellInfo.getCellSignalStrength();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				// getEcNo needs Android R, so earlier versions leave wcdmaEcNo null.
				wcdmaEcNo = wcdmaStrength.getEcNo();
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				arfc = identityWcdmaCell.getUarfcn();
			}
			asuLevel = wcdmaStrength.getAsuLevel();
			dbm = wcdmaStrength.getDbm();
			level = wcdmaStrength.getLevel();
			cellId = identityWcdmaCell.getCid();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				networkMCC = identityWcdmaCell.getMccString();
				networkMNC = identityWcdmaCell.getMncString();
			} else {
				networkMCC = String.valueOf(identityWcdmaCell.getMcc());
				networkMNC =  String.valueOf(identityWcdmaCell.getMnc());
			}
			lac = String.valueOf(identityWcdmaCell.getLac());
		}

		if (cellInfo instanceof CellInfoLte) {
			cellType = "LTE";
			final CellInfoLte lteCell = (CellInfoLte) cellInfo;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				cellConnectionStatus = lteCell.getCellConnectionStatus();
			}
			CellIdentityLte identityLteCell = lteCell.getCellIdentity();
			CellSignalStrengthLte lteStrength = lteCell.getCellSignalStrength();

			pci = identityLteCell.getPci();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				arfc = identityLteCell.getEarfcn();
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// CQI, RSSNR, RSRP and RSRQ each sit behind the same Android O guard, so all four
				// are read or none is.
				cqi = lteStrength.getCqi();
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				rssnr = lteStrength.getRssnr();
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				rsrp = lteStrength.getRsrp();
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				rsrq = lteStrength.getRsrq();
			}
			timingAdvance = lteStrength.getTimingAdvance();
			asuLevel = lteStrength.getAsuLevel();
			dbm = lteStrength.getDbm();
			level = lteStrength.getLevel();
			cellId = identityLteCell.getCi();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				// getBandwidth needs Android P; otherwise bandwidth stays null.
				bandwidth = identityLteCell.getBandwidth();
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				networkMCC = identityLteCell.getMccString();
				networkMNC = identityLteCell.getMncString();
			} else {
				networkMCC = String.valueOf(identityLteCell.getMcc());
				networkMNC =  String.valueOf(identityLteCell.getMnc());
			}

			// For LTE the tracking area code goes into lac.
			lac = String.valueOf(identityLteCell.getTac());
		}

		// The NR block runs only from Android Q. Any exception thrown inside it is caught and
		// dropped. Fields assigned before the failure keep their new values, the rest keep their
		// old ones, and the CDMA check below still runs.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				if (cellInfo instanceof CellInfoNr) {
					cellType = "5G";
					final CellInfoNr nrCell = (CellInfoNr) cellInfo;

					cellConnectionStatus = nrCell.getCellConnectionStatus();
					CellIdentity cellIdentity = nrCell.getCellIdentity();
					CellSignalStrength cellSignalStrength = nrCell.getCellSignalStrength();

					// CellInfoNr exposes its identity as the base CellIdentity type, so the NR
					// getters are reached only after this instanceof check; if the check fails,
					// the identity fields stay as they were.
					if (cellIdentity instanceof CellIdentityNr) {
						CellIdentityNr nrIdentity = (CellIdentityNr) cellIdentity;
						pci = nrIdentity.getPci();
						arfc = nrIdentity.getNrarfcn();
						networkMCC = nrIdentity.getMccString();
						networkMNC = nrIdentity.getMncString();
						lac = String.valueOf(nrIdentity.getTac());
					}

					// The signal strength is likewise typed as the base class and must be checked
					// before the NR-specific readings are cast out of it.
					if (cellSignalStrength instanceof CellSignalStrengthNr) {
						CellSignalStrengthNr signalStrengthNr = (CellSignalStrengthNr) cellSignalStrength;
						csiSinr = signalStrengthNr.getCsiSinr();
						csiRsrp = signalStrengthNr.getCsiRsrp();
						csiRsrq = signalStrengthNr.getCsiRsrq();
						ssSinr = signalStrengthNr.getSsSinr();
						ssRsrp = signalStrengthNr.getSsRsrp();
						ssRsrq = signalStrengthNr.getSsRsrq();
						asuLevel = signalStrengthNr.getAsuLevel();
						dbm = signalStrengthNr.getDbm();
						level = signalStrengthNr.getLevel();
					}
				}
			}
		} catch (Exception e) {

		}

		// For CDMA, only signal values and the base-station ID are stored; channel, PCI, lac and
		// the network MCC and MNC stay unset.
		if (cellInfo instanceof CellInfoCdma) {
			cellType = "CDMA";
			final CellInfoCdma cdma = (CellInfoCdma) cellInfo;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				cellConnectionStatus = cdma.getCellConnectionStatus();
			}
			CellIdentityCdma cellIdentityCdma = cdma.getCellIdentity();
			CellSignalStrengthCdma signalCdma = cdma.getCellSignalStrength();

			asuLevel = signalCdma.getAsuLevel();
			dbm = signalCdma.getDbm();
			level = signalCdma.getLevel();
			cellId = cellIdentityCdma.getBasestationId();
		}
	}

	/**
	 * Copies device, SIM, location and operator context from a BaseMetric and stamps the current
	 * time; it leaves the radio fields from fillFromCellInfo alone. metric must not be null, since
	 * its fields are read directly. The stamp is System.currentTimeMillis divided by 1000 as text,
	 * so 12345678 ms becomes "12345".
	 */
	public void populateFrom(BaseMetric metric) {
		this.simMNC = metric.simMNC;
		this.simMCC = metric.simMCC;
		this.dateTimeOfMeasurement = String.valueOf(System.currentTimeMillis() / 1000);
		this.latitude = metric.latitude;
		this.longitude = metric.longitude;
		this.gpsAccuracy = metric.gpsAccuracy;
		this.deviceBrand = metric.deviceBrand;
		this.deviceModel = metric.deviceModel;
		this.deviceVersion = metric.deviceVersion;
		this.carrierName = metric.carrierName;
		this.os = metric.os;
		this.osVersion = metric.osVersion;
		this.secondarySimMCC = metric.secondarySimMCC;
		this.secondarySimMNC = metric.secondarySimMNC;
		this.secondaryCarrierName = metric.secondaryCarrierName;
		this.numberOfSimSlots = metric.numberOfSimSlots;
		this.dataSimSlotNumber = metric.dataSimSlotNumber;
		this.advertisingId = metric.advertisingId;
		this.sdkVersionNumber = metric.sdkVersionNumber;
		this.mobileClientId = metric.mobileClientId;
		this.anonymize = metric.anonymize;
		this.sdkOrigin = metric.sdkOrigin;

		// network details are only attached to the registered cell
		if (this.isRegistered) {
			// isRegistered comes from fillFromCellInfo, so calling populateFrom before it leaves
			// these nine fields at their prior values, which are null on a fresh object.
			this.isDcNrRestricted = metric.dcNrRestricted;
			this.isNrAvailable = metric.nrAvailable;
			this.isEnDcAvailable = metric.enDcAvailable;
			this.nrState = metric.nrState;
			this.nrFrequencyRange = metric.nrFrequencyRange;
			this.isUsingCarrierAggregation = metric.usingCarrierAggregation;
			this.vopsSupport = metric.vopsSupport;
			this.cellBandwidths = metric.cellBandwidths;
			this.additionalPlmns = metric.additionalPlmns;
		}

		// The location extras and operator state are copied for every cell, whether or not it is
		// registered.
		this.altitude = metric.altitude;
		this.locationSpeed = metric.locationSpeed;
		this.locationSpeedAccuracy = metric.locationSpeedAccuracy;
		this.locationAge = metric.locationAge;

		this.networkOperatorName = metric.networkOperatorName;
		this.stateDuringMeasurement = metric.stateDuringMeasurement;
		this.overrideNetworkType = metric.overrideNetworkType;
	}

}
