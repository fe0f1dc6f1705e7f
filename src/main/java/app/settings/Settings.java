/*
 * Holds one remote configuration for the app's measurement features: general switches, coverage,
 * connections, video, page load, file transfer, CDN download, data usage, reporting, connection
 * test and game pings. Most fields carry @SerializedName, so a JSON library such as Gson can fill
 * them by key. Most getters replace a null field with a fixed default: 0 for numbers, and false or
 * true for flags depending on the flag. Other getters return the raw boxed value, which may be
 * null. getConnectionTestSettings builds a ConnectionTestSettings from six plain fields the first
 * time it is called and keeps it, so those six fields must be set before that first call, and
 * toString makes that call too.
 */
package app.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every setting is a public boxed field, so null means the key was absent. Code that reads a field
 * directly skips the getter's default and can see null. Because the class is Serializable, Java
 * serialization of an instance with a non-null connectionTestSettings also needs
 * ConnectionTestSettings to be serializable, or writing throws NotSerializableException.
 */
public class Settings implements Serializable {

    //##########################
    //####### GENERAL ##########
    //##########################
    public long settingsId;

    /**
     * getMobileClientId returns this value unchanged, so it is null when the key is absent.
     */
    @SerializedName("mobileClientId")
    @Expose
    public String mobileClientId;

    /**
     * getAdvertisingIdCollection turns null into true, so collection stays on unless the payload
     * sends false.
     */
    @SerializedName("advertisingIdCollection")
    @Expose
    public Boolean advertisingIdCollection;

    /**
     * getAnonymize turns null into false.
     */
    @SerializedName("anonymize")
    @Expose
    public Boolean anonymize;

    /**
     * getBackgroundLocationEnabled turns null into false.
     */
    @SerializedName("backgroundLocationEnabled")
    @Expose
    public Boolean backgroundLocationEnabled;

    /**
     * Unlike the nearby location flag, getNoLocationMeasurementEnabled turns null into true.
     */
    @SerializedName("noLocationMeasurementEnabled")
    @Expose
    public Boolean noLocationMeasurementEnabled;

    /**
     * getCellInfoUpdateEnabled turns null into false.
     */
    @SerializedName("cellInfoUpdateEnabled")
    @Expose
    public Boolean cellInfoUpdateEnabled;

    /**
     * getWifiMeasurementsEnabled turns null into true.
     */
    @SerializedName("wifiMeasurementsEnabled")
    @Expose
    public Boolean wifiMeasurementsEnabled;

    /**
     * getWifiForegroundTimer returns 0 when this is null.
     */
    @SerializedName("wifiForegroundTimer")
    @Expose
    public Integer wifiForegroundTimer;

    /**
     * getAudioManagerEnabled turns null into true.
     */
    @SerializedName("audioManagerEnabled")
    @Expose
    public Boolean audioManagerEnabled;

    //##########################
    //#### COVERAGE ############
    //##########################
    @SerializedName("coverageMeasurements")
    @Expose
    public Boolean coverageMeasurements;

    /**
     * getBackgroundCoverageMeasurement and getCoverageMeasurements for the field above both turn
     * null into false.
     */
    @SerializedName("backgroundCoverageMeasurement")
    @Expose
    public Boolean backgroundCoverageMeasurement;

    /**
     * Neither sampling-interval getter has a default, so both can return null. Unboxing that
     * result into an int throws NullPointerException.
     */
    @SerializedName("foregroundSamplingInterval")
    @Expose
    public Integer foregroundSamplingInterval;

    @SerializedName("backgroundSamplingInterval")
    @Expose
    public Integer backgroundSamplingInterval;

    /**
     * This field and the two foreground coverage periodicities below read as 0 through their
     * getters when absent.
     */
    @SerializedName("coveragePeriodicity")
    @Expose
    public Integer coveragePeriodicity;

    @SerializedName("coverageForegroundPeriodicity")
    @Expose
    public Integer coverageForegroundPeriodicity;

    @SerializedName("wifiCoverageForegroundPeriodicity")
    @Expose
    public Integer wifiCoverageForegroundPeriodicity;

    /**
     * Both cell-info timeouts are returned raw and may be null. toString labels them
     * foregroundCoverageTimeout and backgroundCoverageTimeout.
     */
    @SerializedName("foregroundCellInfoTimeout")
    @Expose
    public Integer foregroundCellInfoTimeout;

    @SerializedName("backgroundCellInfoTimeout")
    @Expose
    public Integer backgroundCellInfoTimeout;

    //##########################
    //#### CONNECTIONS #########
    //##########################
    @SerializedName("connectionMeasurements")
    @Expose
    public Boolean connectionMeasurements;

    /**
     * This is an Integer, not a flag. getOnScreenMeasurement returns 0 when it is absent.
     */
    @SerializedName("onScreenMeasurement")
    @Expose
    public Integer onScreenMeasurement;

    /**
     * getVoiceCallsMeasurement returns this raw, so a caller that writes if
     * (s.getVoiceCallsMeasurement()) throws NullPointerException when the key is missing.
     */
    @SerializedName("voiceCallsMeasurement")
    @Expose
    public Boolean voiceCallsMeasurement;

    /**
     * getConnectionMeasurementPeriodicity returns 0 when this is null.
     */
    @SerializedName("connectionMeasurementPeriodicity")
    @Expose
    public Integer connectionMeasurementPeriodicity;

    /**
     * getConnectionMeasurementFrequency returns 0 when this is null.
     */
    @SerializedName("connectionMeasurementFrequency")
    @Expose
    public Integer connectionMeasurementFrequency;

    //##########################
    //##### VIDEO MEASURE ######
    //##########################
    @SerializedName("videoBackgroundMeasurement")
    @Expose
    public Boolean videoBackgroundMeasurement;

    /**
     * This field has a chained setter as well as a getter. The getter returns 0 when the field is
     * null.
     */
    @SerializedName("videoBackgroundPeriodicityMeasurement")
    @Expose
    public Integer videoBackgroundPeriodicityMeasurement;

    /**
     * getVideoBufferingThreshold has no default and may return null.
     */
    @SerializedName("videoBufferingThreshold")
    @Expose
    public Integer videoBufferingThreshold;

    /**
     * getVideoActiveMeasurement returns this raw, so it may be null.
     */
    @SerializedName("videoActiveMeasurement")
    @Expose
    public Boolean videoActiveMeasurement;

    /**
     * getVideoForegroundPeriodicityMeasurement returns 0 when this is absent.
     */
    @SerializedName("videoForegroundPeriodicityMeasurement")
    @Expose
    public Integer videoForegroundPeriodicityMeasurement;

    /**
     * getWifiVideoForegroundPeriodicity returns 0 when this is absent.
     */
    @SerializedName("wifiVideoForegroundPeriodicity")
    @Expose
    public Integer wifiVideoForegroundPeriodicity;

    /**
     * The video provider and URL below have no defaults; their getters may return null.
     */
    @SerializedName("videoProvider")
    @Expose
    public String videoProvider;

    @SerializedName("videoUrl")
    @Expose
    public String videoUrl;

    /**
     * The getters for this timer and for videoTimeoutFactor below both return 0 when the value is
     * absent.
     */
    @SerializedName("videoTimeoutTimer")
    @Expose
    public Integer videoTimeoutTimer;

    @SerializedName("videoTimeoutFactor")
    @Expose
    public Integer videoTimeoutFactor;

    //##########################
    //##### PAGE LOAD MEASURE #
    //##########################
    @SerializedName("isPageLoadMeasurement")
    @Expose
    public Boolean isPageLoadMeasurement;

    /**
     * getPageLoadBackgroundMeasurement returns this raw. getIsPageLoadMeasurement does the same
     * for the flag above.
     */
    @SerializedName("pageLoadBackgroundMeasurement")
    @Expose
    public Boolean pageLoadBackgroundMeasurement;

    /**
     * getPageLoadUrl returns this unchanged and may return null.
     */
    @SerializedName("pageLoadUrl")
    @Expose
    public String pageLoadUrl;

    /**
     * getPageLoadTimeoutTimer returns 0 when this is absent.
     */
    @SerializedName("pageLoadTimeoutTimer")
    @Expose
    public Integer pageLoadTimeoutTimer;

    /**
     * This field can be set in code through a setter that returns this. Its getter returns 0 when
     * the field is null.
     */
    @SerializedName("pageLoadPeriodicityMeasurement")
    @Expose
    public Integer pageLoadPeriodicityMeasurement;

    /**
     * This field and the Wi-Fi page-load periodicity below read as 0 through their getters when
     * absent.
     */
    @SerializedName("pageLoadForegroundPeriodicityMeasurement")
    @Expose
    public Integer pageLoadForegroundPeriodicityMeasurement;

    @SerializedName("wifiPageLoadForegroundPeriodicity")
    @Expose
    public Integer wifiPageLoadForegroundPeriodicity;

    //##########################
    //###### FILE MEASUREMENTS #
    //##########################
    @SerializedName("fileName")
    @Expose
    public String fileName;

    /**
     * getFileMeasurement returns this raw, as does getFileName for the field above.
     */
    @SerializedName("fileMeasurement")
    @Expose
    public Boolean fileMeasurement;

    /**
     * getFileTransferBackgroundMeasurement returns this raw, so it may be null.
     */
    @SerializedName("fileTransferBackgroundMeasurement")
    @Expose
    public Boolean fileTransferBackgroundMeasurement;

    /**
     * This field has a chained setter. Its getter returns 0 when the field is null.
     */
    @SerializedName("fileTransferPeriodicityTimer")
    @Expose
    public Integer fileTransferPeriodicityTimer;

    /**
     * This field is read through getFileTransferForegroundPeriodicity, a name without the Timer
     * suffix. That getter returns 0 when the field is null.
     */
    @SerializedName("fileTransferForegroundPeriodicityTimer")
    @Expose
    public Integer fileTransferForegroundPeriodicityTimer;

    /**
     * getWifiFileTransferForegroundPeriodicity returns 0 when this is absent.
     */
    @SerializedName("wifiFileTransferForegroundPeriodicity")
    @Expose
    public Integer wifiFileTransferForegroundPeriodicity;

    /**
     * getFileTransferTimeoutTimer returns 0 when this is absent.
     */
    @SerializedName("fileTransferTimeoutTimer")
    @Expose
    public Integer fileTransferTimeoutTimer;

    /**
     * getServerIdFileLoad returns this unchanged.
     */
    @SerializedName("serverIdFileLoad")
    @Expose
    public String serverIdFileLoad;

    //##########################
    //##### CDN FILE DOWNLOAD  #
    //##########################
    @SerializedName("cdnFileMeasurements")
    @Expose
    public Boolean cdnFileMeasurements;

    /**
     * getCdnBackgroundMeasurement returns this raw. getCdnFileMeasurements does the same for the
     * flag above.
     */
    @SerializedName("cdnBackgroundMeasurement")
    @Expose
    public Boolean cdnBackgroundMeasurement;

    /**
     * This field, the two CDN foreground periodicities and cdnFileDownloadTimeout all read as 0
     * through their getters when absent.
     */
    @SerializedName("cdnFileDownloadPeriodicity")
    @Expose
    public Integer cdnFileDownloadPeriodicity;

    @SerializedName("cdnFileDownloadForegroundPeriodicity")
    @Expose
    public Integer cdnFileDownloadForegroundPeriodicity;

    @SerializedName("wifiCdnFileDownloadForegroundPeriodicity")
    @Expose
    public Integer wifiCdnFileDownloadForegroundPeriodicity;

    @SerializedName("cdnFileDownloadTimeout")
    @Expose
    public Integer cdnFileDownloadTimeout;

    /**
     * This is one String even though toString prints it under the label cdnFileUrls. It is not
     * parsed here.
     */
    @SerializedName("cdnFileUrl")
    @Expose
    public String cdnFileUrl;

    /**
     * This is one String. toString labels it fileServerUrls, and it is not split or parsed in this
     * class.
     */
    @SerializedName("fileServerList")
    @Expose
    public String fileServerList;

    //##########################
    //#### DATA USAGE MEASUREM.#
    //##########################
    @SerializedName("timeInBetweenMeasurements")
    @Expose
    public Integer timeInBetweenMeasurements;

    /**
     * getDataUsage returns this raw, so it may be null. getTimeInBetweenMeasurements for the field
     * above returns 0 when absent.
     */
    @SerializedName("dataUsage")
    @Expose
    public Boolean dataUsage;

    /**
     * getDataUsageBackgroundMeasurement returns this raw.
     */
    @SerializedName("dataUsageBackgroundMeasurement")
    @Expose
    public Boolean dataUsageBackgroundMeasurement;

    /**
     * This field and the two data-usage foreground periodicities below read as 0 through their
     * getters when absent.
     */
    @SerializedName("dataUsagePeriodicity")
    @Expose
    public Integer dataUsagePeriodicity;

    @SerializedName("dataUsageForegroundPeriodicity")
    @Expose
    public Integer dataUsageForegroundPeriodicity;

    @SerializedName("wifiDataUsageForegroundPeriodicity")
    @Expose
    public Integer wifiDataUsageForegroundPeriodicity;

    /**
     * getForegroundPeriodicity returns 0 when this is null.
     */
    @SerializedName("foregroundPeriodicity")
    @Expose
    public Integer foregroundPeriodicity;

    //##########################
    //####### REPORTING ########
    //##########################
    @SerializedName("reportingPeriodicity")
    @Expose
    public Integer reportingPeriodicity;

    /**
     * No getter exists for reportingUrl, settingsUrl, sdkOrigin or secondaryReportingUrls, so
     * callers read these public fields directly and must handle null themselves.
     */
    @SerializedName("reportingUrl")
    @Expose
    public String reportingUrl;

    @SerializedName("settingsUrl")
    @Expose
    public String settingsUrl;

    @SerializedName("sdkOrigin")
    @Expose
    public String sdkOrigin;

    /**
     * This is a single String. Any list format it uses is not parsed in this class.
     */
    @SerializedName("secondaryReportingUrls")
    @Expose
    public String secondaryReportingUrls;

    //########################################################################
    //############# CONNECTION TEST ##########################################
    //########################################################################

    // not serialized; used to build connectionTestSettings when it is missing
    public String connectionTestVideoUrl;
    /**
     * These six plain fields are read only once, on the first call to getConnectionTestSettings,
     * and only when the deserialized object is null. Any later change to them does not reach the
     * cached object.
     */
    public Integer connectionTestVideoTimeout;
    public Integer connectionTestVideoScore;

    public String connectionTestPageLoadUrl;
    public Integer connectionTestPageLoadTimeout;
    public Integer connectionTestPageLoadScore;

    /**
     * This field is private, so getConnectionTestSettings is the only way to read it. That getter
     * fills it lazily and keeps the result.
     */
    @SerializedName("connectionTestSettings")
    @Expose
    private ConnectionTestSettings connectionTestSettings;

    /**
     * The no-argument constructor leaves every boxed field null and settingsId at 0, so the getter
     * defaults apply until the fields are filled.
     */
    public Settings() {
    }

    //#######################################################################
    //#### GAME MEASUREMENT #################################################
    //#######################################################################

    @SerializedName("gameCacheRefresh")
    @Expose
    public Integer gameCacheRefresh;

    /**
     * getGamePingsPerServer has no default and may return null.
     */
    @SerializedName("gamePingsPerServer")
    @Expose
    public Integer gamePingsPerServer;

    /**
     * getGameServersCache returns 0 when this is null. getGameCacheRefresh does the same for the
     * field above.
     */
    @SerializedName("gameServersCache")
    @Expose
    public Integer gameServersCache;

    /**
     * getGameTimeoutTimer returns this raw and may return null.
     */
    @SerializedName("gameTimeoutTimer")
    @Expose
    public Integer gameTimeoutTimer;

    /**
     * This field and the Wi-Fi game periodicity below both read as 0 through their getters when
     * absent.
     */
    @SerializedName("foregroundGamePeriodicity")
    @Expose
    public Integer foregroundGamePeriodicity;

    @SerializedName("wifiGameForegroundPeriodicity")
    @Expose
    public Integer wifiGameForegroundPeriodicity;

    /**
     * This field and the background game reporting periodicity below both read as 0 when absent.
     */
    @SerializedName("backgroundGamePeriodicity")
    @Expose
    public Integer backgroundGamePeriodicity;

    @SerializedName("backgroundGameReportingPeriodicity")
    @Expose
    public Integer backgroundGameReportingPeriodicity;

    /**
     * Both game measurement flags read as false through their getters when absent.
     */
    @SerializedName("foregroundGameMeasurement")
    @Expose
    public Boolean foregroundGameMeasurement;

    @SerializedName("backgroundGameMeasurement")
    @Expose
    public Boolean backgroundGameMeasurement;

    //##########################
    //###### FOREGROUND UPDATE #
    //##########################
    @SerializedName("foregroundListenerEnabled")
    @Expose
    public Boolean foregroundListenerEnabled;

    //##########################
    //###### GETTERS/SETTER ####
    //##########################
    public Boolean getConnectionMeasurements() {
        // This getter returns the raw Boolean, so callers must check for null before unboxing.
        return connectionMeasurements;
    }

    public Integer getOnScreenMeasurement() {
        // A missing value reads as 0 here. For example, a payload without onScreenMeasurement
        // yields 0 rather than null.
        if (this.onScreenMeasurement == null) return 0;
        else return this.onScreenMeasurement;
    }

    public Boolean getVoiceCallsMeasurement() {
        return voiceCallsMeasurement;
    }

    public Integer getConnectionMeasurementPeriodicity() {
        if (this.connectionMeasurementPeriodicity == null) return 0;
        else return this.connectionMeasurementPeriodicity;
    }

    public Integer getConnectionMeasurementFrequency() {
        if (this.connectionMeasurementFrequency == null) return 0;
        else return this.connectionMeasurementFrequency;
    }

    public long getSettingsId() {
        return settingsId;
    }

    public Boolean getVideoBackgroundMeasurement() {
        return videoBackgroundMeasurement;
    }

    public Boolean getVideoActiveMeasurement() {
        return videoActiveMeasurement;
    }

    public Boolean getAdvertisingIdCollection() {
        // Defaults to true when the key is absent.
        if (this.advertisingIdCollection == null) return true;
        else return this.advertisingIdCollection;
    }

    /**
     * Returns this so that setters can be chained, as in
     * s.setVideoBackgroundPeriodicityMeasurement(5).setPageLoadPeriodicityMeasurement(10).
     */
    public Settings setVideoBackgroundPeriodicityMeasurement(Integer videoBackgroundPeriodicityMeasurement) {
        this.videoBackgroundPeriodicityMeasurement = videoBackgroundPeriodicityMeasurement;
        return this;
    }

    public Integer getVideoBackgroundPeriodicityMeasurement() {
        if (this.videoBackgroundPeriodicityMeasurement == null) return 0;
        else return this.videoBackgroundPeriodicityMeasurement;
    }

    public Integer getVideoForegroundPeriodicityMeasurement() {
        if (this.videoForegroundPeriodicityMeasurement == null) return 0;
        else return this.videoForegroundPeriodicityMeasurement;
    }

    public Integer getWifiVideoForegroundPeriodicity() {
        if (this.wifiVideoForegroundPeriodicity == null) return 0;
        else return this.wifiVideoForegroundPeriodicity;
    }

    /**
     * This getter has no null check, unlike the video periodicity getters around it.
     */
    public Integer getVideoBufferingThreshold() {
        return videoBufferingThreshold;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoProvider() {
        return videoProvider;
    }

    public Integer getVideoTimeoutTimer() {
        if (this.videoTimeoutTimer == null) return 0;
        else return this.videoTimeoutTimer;
    }

    public Integer getVideoTimeoutFactor() {
        if (this.videoTimeoutFactor == null) return 0;
        else return this.videoTimeoutFactor;
    }

    public Boolean getIsPageLoadMeasurement() {
        return isPageLoadMeasurement;
    }

    public Boolean getPageLoadBackgroundMeasurement() {
        return pageLoadBackgroundMeasurement;
    }

    public String getPageLoadUrl() {
        return pageLoadUrl;
    }

    public Integer getPageLoadTimeoutTimer() {
        if (this.pageLoadTimeoutTimer == null) return 0;
        else return this.pageLoadTimeoutTimer;
    }

    /**
     * Chained setter; the stored value is read back through the 0-defaulting getter below.
     */
    public Settings setPageLoadPeriodicityMeasurement(Integer pageLoadPeriodicityMeasurement) {
        this.pageLoadPeriodicityMeasurement = pageLoadPeriodicityMeasurement;
        return this;
    }

    public Integer getPageLoadPeriodicityMeasurement() {
        if (this.pageLoadPeriodicityMeasurement == null) return 0;
        else return this.pageLoadPeriodicityMeasurement;
    }

    public Integer getPageLoadForegroundPeriodicityMeasurement() {
        if (this.pageLoadForegroundPeriodicityMeasurement == null) return 0;
        else return this.pageLoadForegroundPeriodicityMeasurement;
    }

    public Integer getWifiPageLoadForegroundPeriodicity() {
        if (this.wifiPageLoadForegroundPeriodicity == null) return 0;
        else return this.wifiPageLoadForegroundPeriodicity;
    }

    public String getFileName() {
        return fileName;
    }

    public Boolean getFileMeasurement() {
        return fileMeasurement;
    }

    public Boolean getFileTransferBackgroundMeasurement() {
        return fileTransferBackgroundMeasurement;
    }

    /**
     * Chained setter; passing null makes getFileTransferPeriodicityTimer report 0.
     */
    public Settings setFileTransferPeriodicityTimer(Integer fileTransferPeriodicityTimer) {
        this.fileTransferPeriodicityTimer = fileTransferPeriodicityTimer;
        return this;
    }

    public Integer getFileTransferPeriodicityTimer() {
        if (this.fileTransferPeriodicityTimer == null) return 0;
        else return this.fileTransferPeriodicityTimer;
    }

    public Integer getFileTransferForegroundPeriodicity() {
        // Reads fileTransferForegroundPeriodicityTimer, whose name differs from this getter's.
        if (this.fileTransferForegroundPeriodicityTimer == null) return 0;
        else return this.fileTransferForegroundPeriodicityTimer;
    }

    public Integer getWifiFileTransferForegroundPeriodicity() {
        if (this.wifiFileTransferForegroundPeriodicity == null) return 0;
        else return this.wifiFileTransferForegroundPeriodicity;
    }

    public Integer getFileTransferTimeoutTimer() {
        if (this.fileTransferTimeoutTimer == null) return 0;
        else return this.fileTransferTimeoutTimer;
    }

    public String getServerIdFileLoad() {
        return serverIdFileLoad;
    }

    public Boolean getCdnFileMeasurements() {
        return cdnFileMeasurements;
    }

    public Boolean getCdnBackgroundMeasurement() {
        return cdnBackgroundMeasurement;
    }

    public Integer getCdnFileDownloadPeriodicity() {
        if (this.cdnFileDownloadPeriodicity == null) return 0;
        else return this.cdnFileDownloadPeriodicity;
    }

    public Integer getCdnFileDownloadForegroundPeriodicity() {
        if (this.cdnFileDownloadForegroundPeriodicity == null) return 0;
        else return this.cdnFileDownloadForegroundPeriodicity;
    }

    public Integer getWifiCdnFileDownloadForegroundPeriodicity() {
        if (this.wifiCdnFileDownloadForegroundPeriodicity == null) return 0;
        else return this.wifiCdnFileDownloadForegroundPeriodicity;
    }

    public Integer getCdnFileDownloadTimeout() {
        if (this.cdnFileDownloadTimeout == null) return 0;
        else return this.cdnFileDownloadTimeout;
    }

    public String getFileServerList() {
        return fileServerList;
    }

    public String getCdnFileUrl() {
        return cdnFileUrl;
    }

    public Integer getTimeInBetweenMeasurements() {
        if (this.timeInBetweenMeasurements == null) return 0;
        else return this.timeInBetweenMeasurements;
    }

    public Boolean getDataUsage() {
        return dataUsage;
    }

    public Boolean getDataUsageBackgroundMeasurement() {
        return dataUsageBackgroundMeasurement;
    }

    public Integer getDataUsagePeriodicity() {
        if (this.dataUsagePeriodicity == null) return 0;
        else return this.dataUsagePeriodicity;
    }

    public Integer getDataUsageForegroundPeriodicity() {
        if (this.dataUsageForegroundPeriodicity == null) return 0;
        else return this.dataUsageForegroundPeriodicity;
    }

    public Integer getWifiDataUsageForegroundPeriodicity() {
        if (this.wifiDataUsageForegroundPeriodicity == null) return 0;
        else return this.wifiDataUsageForegroundPeriodicity;
    }

    public Integer getForegroundPeriodicity() {
        if (this.foregroundPeriodicity == null) return 0;
        else return this.foregroundPeriodicity;
    }

    public Boolean getCoverageMeasurements() {
        // Coverage is off unless the payload explicitly enables it.
        if (this.coverageMeasurements == null) return false;
        else return this.coverageMeasurements;
    }

    public Boolean getBackgroundCoverageMeasurement() {
        if (this.backgroundCoverageMeasurement == null) return false;
        else return this.backgroundCoverageMeasurement;
    }

    public Integer getCoveragePeriodicity() {
        if (this.coveragePeriodicity == null) return 0;
        else return this.coveragePeriodicity;
    }

    public Integer getCoverageForegroundPeriodicity() {
        if (this.coverageForegroundPeriodicity == null) return 0;
        else return this.coverageForegroundPeriodicity;
    }

    public Integer getWifiCoverageForegroundPeriodicity() {
        if (this.wifiCoverageForegroundPeriodicity == null) return 0;
        else return this.wifiCoverageForegroundPeriodicity;
    }

    public Integer getForegroundCellInfoTimeout() {
        // Returned without a default, unlike the coverage periodicity getters above.
        return foregroundCellInfoTimeout;
    }

    public Integer getBackgroundCellInfoTimeout() {
        return backgroundCellInfoTimeout;
    }

    public Integer getForegroundSamplingInterval() {
        return foregroundSamplingInterval;
    }

    public Integer getBackgroundSamplingInterval() {
        return backgroundSamplingInterval;
    }

    public Integer getReportingPeriodicity() {
        if (this.reportingPeriodicity == null) return 0;
        else return this.reportingPeriodicity;
    }

    /**
     * The six connection-test setters each return this. Their values reach connectionTestSettings
     * only if they are set before its first build.
     */
    public Settings setConnectionTestVideoUrl(String connectionTestVideoUrl) {
        this.connectionTestVideoUrl = connectionTestVideoUrl;
        return this;
    }

    public String getConnectionTestVideoUrl() {
        return connectionTestVideoUrl;
    }

    public Settings setConnectionTestVideoTimeout(Integer connectionTestVideoTimeout) {
        this.connectionTestVideoTimeout = connectionTestVideoTimeout;
        return this;
    }

    public Integer getConnectionTestVideoTimeout() {
        return connectionTestVideoTimeout;
    }

    public Settings setConnectionTestVideoScore(Integer connectionTestVideoScore) {
        this.connectionTestVideoScore = connectionTestVideoScore;
        return this;
    }

    public Integer getConnectionTestVideoScore() {
        return connectionTestVideoScore;
    }

    public Settings setConnectionTestPageLoadUrl(String connectionTestPageLoadUrl) {
        this.connectionTestPageLoadUrl = connectionTestPageLoadUrl;
        return this;
    }

    public String getConnectionTestPageLoadUrl() {
        return connectionTestPageLoadUrl;
    }

    public Settings setConnectionTestPageLoadTimeout(Integer connectionTestPageLoadTimeout) {
        this.connectionTestPageLoadTimeout = connectionTestPageLoadTimeout;
        return this;
    }

    public Integer getConnectionTestPageLoadTimeout() {
        return connectionTestPageLoadTimeout;
    }

    public Settings setConnectionTestPageLoadScore(Integer connectionTestPageLoadScore) {
        this.connectionTestPageLoadScore = connectionTestPageLoadScore;
        return this;
    }

    public Integer getConnectionTestPageLoadScore() {
        return connectionTestPageLoadScore;
    }

    public ConnectionTestSettings getConnectionTestSettings() {
        // Once the object exists, whether deserialized or built on an earlier call, it is returned
        // unchanged and the plain fields are ignored.
        if (this.connectionTestSettings != null)
            return this.connectionTestSettings;

        // The new object is stored in the field before it is filled, so every later call returns
        // this same instance.
        this.connectionTestSettings = new ConnectionTestSettings();

        // Null plain fields are passed through as null. No defaults are substituted at this step.
        this.connectionTestSettings.setVideoUrl(connectionTestVideoUrl);
        this.connectionTestSettings.setVideoTimeout(connectionTestVideoTimeout);
        this.connectionTestSettings.setVideoScore(connectionTestVideoScore);

        // Page-load values are copied the same way as the video values above.
        this.connectionTestSettings.setPageLoadUrl(connectionTestPageLoadUrl);
        this.connectionTestSettings.setPageLoadTimeout(connectionTestPageLoadTimeout);
        this.connectionTestSettings.setPageLoadScore(connectionTestPageLoadScore);

        return this.connectionTestSettings;
    }

    public Boolean getAnonymize() {
        if (this.anonymize == null) return false;
        else return this.anonymize;
    }

    public Boolean getBackgroundLocationEnabled() {
        if (this.backgroundLocationEnabled == null) return false;
        else return this.backgroundLocationEnabled;
    }

    public Boolean getNoLocationMeasurementEnabled() {
        // Defaults to true when absent, unlike most flags here, which default to false.
        if (this.noLocationMeasurementEnabled == null) return true;
        else return this.noLocationMeasurementEnabled;
    }

    public Boolean getCellInfoUpdateEnabled() {
        if (this.cellInfoUpdateEnabled == null) return false;
        else return this.cellInfoUpdateEnabled;
    }

    public Boolean getWifiMeasurementsEnabled() {
        // Defaults to true when absent.
        if (this.wifiMeasurementsEnabled == null) return true;
        else return this.wifiMeasurementsEnabled;
    }

    public Integer getWifiForegroundTimer() {
        if (this.wifiForegroundTimer == null) return 0;
        else return this.wifiForegroundTimer;
    }

    public Boolean getAudioManagerEnabled() {
        // Reads the field without this. but behaves like the other defaulting getters; a null
        // value yields true.
        if (audioManagerEnabled == null) return true;
        else return audioManagerEnabled;
    }

    public Integer getForegroundGamePeriodicity() {
        if (this.foregroundGamePeriodicity == null) return 0;
        else return this.foregroundGamePeriodicity;
    }

    public Integer getWifiGameForegroundPeriodicity() {
        if (this.wifiGameForegroundPeriodicity == null) return 0;
        else return this.wifiGameForegroundPeriodicity;
    }

    public Boolean getForegroundListenerEnabled() {
        // Defaults to false when absent.
        if (this.foregroundListenerEnabled == null) return false;
        else return this.foregroundListenerEnabled;
    }

    public Integer getGameCacheRefresh() {
        if (this.gameCacheRefresh == null) return 0;
        else return this.gameCacheRefresh;
    }

    public Integer getGamePingsPerServer() {
        // Returned raw and may be null, unlike most game getters.
        return gamePingsPerServer;
    }

    public Integer getGameServersCache() {
        if (this.gameServersCache == null) return 0;
        else return this.gameServersCache;
    }

    public Integer getGameTimeoutTimer() {
        // Returned raw and may be null.
        return gameTimeoutTimer;
    }

    public Integer getBackgroundGamePeriodicity() {
        if (this.backgroundGamePeriodicity == null) return 0;
        else return this.backgroundGamePeriodicity;
    }

    public Integer getBackgroundGameReportingPeriodicity() {
        if (this.backgroundGameReportingPeriodicity == null) return 0;
        else return this.backgroundGameReportingPeriodicity;
    }

    public Boolean getForegroundGameMeasurement() {
        // Both game measurement getters treat null as false.
        if (this.foregroundGameMeasurement == null) return false;
        else return this.foregroundGameMeasurement;
    }

    public Boolean getBackgroundGameMeasurement() {
        if (this.backgroundGameMeasurement == null) return false;
        else return this.backgroundGameMeasurement;
    }

    public String getMobileClientId() {
        // No default is substituted, so this can be null.
        return this.mobileClientId;
    }

    @Override
    public String
    toString() {
        // Builds the text through the getters, so defaulted fields print their defaults: an absent
        // connectionMeasurementFrequency prints 0, while raw getters such as getVideoUrl print
        // null. Calling getConnectionTestSettings here has a side effect. Printing an instance
        // whose connectionTestSettings is null builds and caches one from the current plain
        // fields, and later setter calls no longer reach it. Some labels differ from the field
        // names, and fields such as advertisingIdCollection, anonymize and reportingUrl are not
        // printed.
        return
                "Settings(" +
                        "id=" + getSettingsId() +
                        ", mobileClientId=" + getMobileClientId() +
                        ", connectionMeasurements=" + getConnectionMeasurements() +
                        ", connectionMeasurementPeriodicity=" + getConnectionMeasurementPeriodicity() +
                        ", connectionMeasurementFrequency=" + getConnectionMeasurementFrequency() +
                        ", onScreenMeasurement=" + getOnScreenMeasurement() +
                        ", voiceCallsMeasurement=" + getVoiceCallsMeasurement() +
                        ", videoBackgroundMeasurement=" + getVideoBackgroundMeasurement() +
                        ", videoActiveMeasurement=" + getVideoActiveMeasurement() +
                        ", videoBackgroundPeriodicityMeasurement=" + getVideoBackgroundPeriodicityMeasurement() +
                        ", videoBufferingThreshold=" + getVideoBufferingThreshold() +
                        ", videoUrl=" + getVideoUrl() +
                        ", videoProvider=" + getVideoProvider() +
                        ", videoTimeoutTimer=" + getVideoTimeoutTimer() +
                        ", videoTimeoutFactor=" + getVideoTimeoutFactor() +
                        ", isPageLoadMeasurement=" + getIsPageLoadMeasurement() +
                        ", pageLoadBackgroundMeasurement=" + getPageLoadBackgroundMeasurement() +
                        ", pageLoadUrl=" + getPageLoadUrl() +
                        ", pageLoadTimeoutTimer=" + getPageLoadTimeoutTimer() +
                        ", pageLoadPeriodicityMeasurement=" + getPageLoadPeriodicityMeasurement() +
                        ", fileName=" + getFileName() +
                        ", fileMeasurement=" + getFileMeasurement() +
                        ", fileTransferBackgroundMeasurement=" + getFileTransferBackgroundMeasurement() +
                        ", fileTransferPeriodicityTimer=" + getFileTransferPeriodicityTimer() +
                        ", fileTransferTimeoutTimer=" + getFileTransferTimeoutTimer() +
                        ", serverIdFileLoad=" + getServerIdFileLoad() +
                        ", fileServerUrls=" + getFileServerList() +
                        ", cdnFileMeasurements=" + getCdnFileMeasurements() +
                        ", cdnBackgroundMeasurement=" + getCdnBackgroundMeasurement() +
                        ", cdnFileDownloadPeriodicity=" + getCdnFileDownloadPeriodicity() +
                        ", cdnFileDownloadTimeout=" + getCdnFileDownloadTimeout() +
                        ", cdnFileUrls=" + getCdnFileUrl() +
                        ", timeInBetweenMeasurements=" + getTimeInBetweenMeasurements() +
                        ", dataUsage=" + getDataUsage() +
                        ", dataUsageBackgroundMeasurement=" + getDataUsageBackgroundMeasurement() +
                        ", dataUsagePeriodicity=" + getDataUsagePeriodicity() +
                        ", foregroundPeriodicity=" + getForegroundPeriodicity() +
                        ", coverageMeasurement=" + getCoverageMeasurements() +
                        ", backgroundCoverageMeasurement=" + getBackgroundCoverageMeasurement() +
                        ", coveragePeriodicity=" + getCoveragePeriodicity() +
                        ", foregroundCoverageTimeout=" + getForegroundCellInfoTimeout() +
                        ", backgroundCoverageTimeout=" + getBackgroundCellInfoTimeout() +
                        ", foregroundCoverageSamplingInterval=" + getForegroundSamplingInterval() +
                        ", backgroundCoverageSamplingInterval=" + getBackgroundSamplingInterval() +
                        ", reportingPeriodicity=" + getReportingPeriodicity() +
                        ", connectionTestSettings=" + getConnectionTestSettings() +
                        ", gameCacheRefresh=" + getGameCacheRefresh() +
                        ", gamePingsPerServer=" + getGamePingsPerServer() +
                        ", gameServersCache=" + getGameServersCache() +
                        ", gameTimeoutTimer=" + getGameTimeoutTimer() +
                        ", backgroundGamePeriodicity=" + getBackgroundGamePeriodicity() +
                        ", backgroundGameReportingPeriodicity=" + getBackgroundGameReportingPeriodicity() +
                        ", foregroundGameMeasurement=" + getForegroundGameMeasurement() +
                        ", backgroundGameMeasurement=" + getBackgroundGameMeasurement() +
                        ", connectionTestVideoUrl=" + getConnectionTestVideoUrl() +
                        ", connectionTestVideoTimeout=" + getConnectionTestVideoTimeout() +
                        ", connectionTestVideoScore=" + getConnectionTestVideoScore() +
                        ", connectionTestPageLoadUrl=" + getConnectionTestPageLoadUrl() +
                        ", connectionTestPageLoadTimeout=" + getConnectionTestPageLoadTimeout() +
                        ", connectionTestPageLoadScore=" + getConnectionTestPageLoadScore() +
                        ")";
    }

}
