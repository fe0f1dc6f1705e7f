/*
 * Holds the identification data sent with an authentication request: client keys, device and OS
 * details, network code, app id and token, serialized by Gson under the names in the
 * @SerializedName annotations. Callers fill it through chained setters that each return the same
 * instance, so one expression can set several fields. token starts as an empty string, while
 * sdkOrigin and appKey are copied from SdkInfo when the object is constructed. equals, hashCode
 * and toString read all twelve fields through their getters in one fixed order, and equals and
 * hashCode must keep covering the same fields.
 */
package app.cell.metrics;

import com.obrazo.sdk.utils.SdkInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthRequestModel {

    @Expose
    @SerializedName("mobileClientId")
    private String mobileClientId;

    /**
     * The JSON key is "sdkClientKey" while the Java field is clientKey, so renaming the field
     * leaves the wire format unchanged and only editing the annotation changes it.
     */
    @Expose
    @SerializedName("sdkClientKey")
    private String clientKey;

    @Expose
    @SerializedName("os")
    private String os;

    @Expose @SerializedName("deviceBrand")
    private String deviceBrand;

    @Expose @SerializedName("deviceModel")
    private String deviceModel;

    @Expose @SerializedName("deviceVersion")
    private String deviceVersion;

    /**
     * Starts as "" rather than null and has no setter in this class, so a request built here
     * serializes an empty token; equals treats this "" as different from a null token.
     */
    @Expose @SerializedName("token")
    private String token = "";

    /**
     * Read from SdkInfo once per instance at construction, so a later change in what SdkInfo
     * returns does not reach objects that already exist.
     */
    @Expose @SerializedName("sdkOrigin")
    private String sdkOrigin = SdkInfo.getSdkOrigin();

    /**
     * Final and without a setter, so the key taken from SdkInfo at construction is the one this
     * object carries.
     */
    @Expose
    @SerializedName("appKey")
    private final String appKey = SdkInfo.getAppKey();

    @Expose @SerializedName("networkMcc")
    private String networkMcc;

    @Expose @SerializedName("appId")
    private String appId;

    @Expose @SerializedName("tac")
    private String tac;

    /**
     * Each setter stores its argument unchecked (null allowed) and returns this, e.g. new
     * AuthRequestModel().setAppId(a).setOs(b) sets two fields in one chain.
     */
    public AuthRequestModel setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * equals calls other.canEqual(this), so a subclass that overrides this can refuse equality
     * with a plain AuthRequestModel and keep equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AuthRequestModel;
    }

    public AuthRequestModel setClientKey(String clientKey) {
        this.clientKey = clientKey;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Compares all twelve fields with null-safe checks and returns false at the first mismatch:
     * two nulls are equal, and null versus a value is not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AuthRequestModel)) return false;
        AuthRequestModel other = (AuthRequestModel) o;
        // The instanceof test above lets subclasses through; asking the other object whether it
        // accepts this one closes that gap in both directions.
        if (!other.canEqual(this)) return false;
        Object this$mobileClientId = this.getMobileClientId(), other$mobileClientId = other.getMobileClientId();
        if (this$mobileClientId == null ? other$mobileClientId != null : !this$mobileClientId.equals(other$mobileClientId))
            return false;
        Object this$clientKey = this.getClientKey(), other$clientKey = other.getClientKey();
        if (this$clientKey == null ? other$clientKey != null : !this$clientKey.equals(other$clientKey))
            return false;
        Object this$os = this.getOs(), other$os = other.getOs();
        if (this$os == null ? other$os != null : !this$os.equals(other$os)) return false;
        Object this$deviceBrand = this.getDeviceBrand(), other$deviceBrand = other.getDeviceBrand();
        if (this$deviceBrand == null ? other$deviceBrand != null : !this$deviceBrand.equals(other$deviceBrand))
            return false;
        Object this$deviceModel = this.getDeviceModel(), other$deviceModel = other.getDeviceModel();
        if (this$deviceModel == null ? other$deviceModel != null : !this$deviceModel.equals(other$deviceModel))
            return false;
        Object this$deviceVersion = this.getDeviceVersion(), other$deviceVersion = other.getDeviceVersion();
        if (this$deviceVersion == null ? other$deviceVersion != null : !this$deviceVersion.equals(other$deviceVersion))
            return false;
        Object this$token = this.getToken(), other$token = other.getToken();
        if (this$token == null ? other$token != null : !this$token.equals(other$token))
            return false;
        Object this$sdkOrigin = this.getSdkOrigin(), other$sdkOrigin = other.getSdkOrigin();
        if (this$sdkOrigin == null ? other$sdkOrigin != null : !this$sdkOrigin.equals(other$sdkOrigin))
            return false;
        Object this$appKey = this.getAppKey(), other$appKey = other.getAppKey();
        if (this$appKey == null ? other$appKey != null : !this$appKey.equals(other$appKey))
            return false;
        Object this$networkMcc = this.getNetworkMcc(), other$networkMcc = other.getNetworkMcc();
        if (this$networkMcc == null ? other$networkMcc != null : !this$networkMcc.equals(other$networkMcc))
            return false;
        Object this$appId = this.getAppId(), other$appId = other.getAppId();
        if (this$appId == null ? other$appId != null : !this$appId.equals(other$appId))
            return false;
        Object this$tac = this.getTac(), other$tac = other.getTac();
        if (this$tac == null ? other$tac != null : !this$tac.equals(other$tac))
            return false;
        return true;
    }

    public AuthRequestModel setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
        return this;
    }

    public String getClientKey() {
        return clientKey;
    }

    public AuthRequestModel setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    /**
     * Folds the same twelve fields as equals, in the same order, so equal objects get equal
     * hashes. Each step is result * 59 plus the field's hash, or 43 when it is null. With
     * mobileClientId and clientKey both null, result goes 1 → 1*59+43 = 102 → 102*59+43 = 6061.
     * int overflow simply wraps. Calling a setter changes the hash, so an instance changed while
     * stored in a hash-based collection can no longer be found there.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $mobileClientId = this.getMobileClientId();
        result = result * PRIME + ($mobileClientId == null ? 43 : $mobileClientId.hashCode());
        final Object $clientKey = this.getClientKey();
        result = result * PRIME + ($clientKey == null ? 43 : $clientKey.hashCode());
        final Object $os = this.getOs();
        result = result * PRIME + ($os == null ? 43 : $os.hashCode());
        final Object $deviceBrand = this.getDeviceBrand();
        result = result * PRIME + ($deviceBrand == null ? 43 : $deviceBrand.hashCode());
        final Object $deviceModel = this.getDeviceModel();
        result = result * PRIME + ($deviceModel == null ? 43 : $deviceModel.hashCode());
        final Object $deviceVersion = this.getDeviceVersion();
        result = result * PRIME + ($deviceVersion == null ? 43 : $deviceVersion.hashCode());
        final Object $token = this.getToken();
        result = result * PRIME + ($token == null ? 43 : $token.hashCode());
        final Object $sdkOrigin = this.getSdkOrigin();
        result = result * PRIME + ($sdkOrigin == null ? 43 : $sdkOrigin.hashCode());
        final Object $appKey = this.getAppKey();
        result = result * PRIME + ($appKey == null ? 43 : $appKey.hashCode());
        final Object $networkMcc = this.getNetworkMcc();
        result = result * PRIME + ($networkMcc == null ? 43 : $networkMcc.hashCode());
        final Object $appId = this.getAppId();
        result = result * PRIME + ($appId == null ? 43 : $appId.hashCode());
        final Object $tac = this.getTac();
        result = result * PRIME + ($tac == null ? 43 : $tac.hashCode());
        return result;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public AuthRequestModel setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
        return this;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public AuthRequestModel setMobileClientId(String mobileClientId) {
        this.mobileClientId = mobileClientId;
        return this;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public AuthRequestModel setNetworkMcc(String networkMcc) {
        this.networkMcc = networkMcc;
        return this;
    }

    public String getMobileClientId() {
        return mobileClientId;
    }

    public AuthRequestModel setOs(String os) {
        this.os = os;
        return this;
    }

    public String getNetworkMcc() {
        return networkMcc;
    }

    public AuthRequestModel setTac(String tac) {
        this.tac = tac;
        return this;
    }

    public String getOs() {
        return os;
    }

    public String getSdkOrigin() {
        return sdkOrigin;
    }

    /**
     * Lists every field in declaration order, clientKey, token and appKey included, and prints
     * null fields as "null".
     */
    @Override
    public String toString() {
        return "AuthRequestModel(mobileClientId=" + this.getMobileClientId() + ", clientKey=" + this.getClientKey() + ", os=" + this.getOs() + ", deviceBrand=" + this.getDeviceBrand() + ", deviceModel=" + this.getDeviceModel() + ", deviceVersion=" + this.getDeviceVersion() + ", token=" + this.getToken() + ", sdkOrigin=" + this.getSdkOrigin() + ", appKey=" + this.getAppKey() + ", networkMcc=" + this.getNetworkMcc() + ", appId=" + this.getAppId() + ", tac=" + this.getTac() + ")";
    }

    public String getTac() {
        return tac;
    }

    public String getToken() {
        return token;
    }
}
