/*
 * Holds the measurements of one video playback session: start and buffering figures, failure
 * flags, time spent at each resolution from 144p to 2160p, the access technology at start and end,
 * and byte counts. Callers fill it through fluent setters that return the same instance, so calls
 * can be chained. reset() replaces null access-technology strings with UNKNOWN and then inserts
 * the object through the SDK database's video metric DAO. equals, hashCode and toString first
 * delegate to BaseMetric and then walk the same field list in the same order, so those three
 * methods must be edited together.
 */
package app.cell.metrics;

import com.obrazo.sdk.database.ConnectionType;
import com.obrazo.sdk.database.SdkDatabase;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Adds video fields to BaseMetric. Fields are public and also have getters and setters, so a value
 * can change without passing through a setter.
 */
public class VideoMetric extends BaseMetric {
    @Expose
    @SerializedName(value = "videoSource")
    public String videoSource;
    @Expose
    @SerializedName(value = "fileUrl")
    public String fileUrl;
    @Expose
    @SerializedName(value = "videoInitialBufferingTime")
    public long videoInitialBufferingTime;
    @Expose
    @SerializedName(value = "videoRebufferingTime")
    public long videoRebufferingTime;
    @Expose
    @SerializedName(value = "videoRebufferingCount")
    public int videoRebufferingCount;
    @Expose
    @SerializedName(value = "isVideoFailsToStart")
    public boolean isVideoFailsToStart;
    @Expose
    @SerializedName(value = "videoTimeToStart")
    public long videoTimeToStart;

    @Expose
    @SerializedName(value = "inStreamFailure")
    public boolean inStreamFailure;
    @Expose
    @SerializedName(value = "videoLength")
    public int videoLength;
    /**
     * Each of the eight per-resolution counters is compared, hashed and printed separately, so a
     * new resolution has to be added to equals, hashCode and toString as well as here.
     */
    @Expose
    @SerializedName(value = "videoQualityTime144p")
    public long videoQualityTime144p;
    @Expose
    @SerializedName(value = "videoQualityTime240p")
    public long videoQualityTime240p;
    @Expose
    @SerializedName(value = "videoQualityTime360p")
    public long videoQualityTime360p;
    @Expose
    @SerializedName(value = "videoQualityTime480p")
    public long videoQualityTime480p;
    @Expose
    @SerializedName(value = "videoQualityTime720p")
    public long videoQualityTime720p;
    @Expose
    @SerializedName(value = "videoQualityTime1080p")
    public long videoQualityTime1080p;
    @Expose
    @SerializedName(value = "videoQualityTime1440p")
    public long videoQualityTime1440p;
    @Expose
    @SerializedName(value = "videoQualityTime2160p")
    public long videoQualityTime2160p;
    /**
     * accessTechStart and accessTechEnd may stay null until reset(), which replaces a null value
     * with ConnectionType.UNKNOWN as a string.
     */
    @Expose
    @SerializedName(value = "accessTechStart")
    public String accessTechStart;
    @Expose
    @SerializedName(value = "accessTechEnd")
    public String accessTechEnd;
    /**
     * Stored as an int. No code here checks it against accessTechStart and accessTechEnd.
     */
    @Expose
    @SerializedName(value = "accessTechNumChanges")
    public int accessTechNumChanges;
    @Expose
    @SerializedName(value = "bytesSent")
    public long bytesSent;
    @Expose
    @SerializedName(value = "bytesReceived")
    public long bytesReceived;

    /**
     * Returns this so setters can be chained, for example new
     * VideoMetric().setVideoLength(30).setVideoRebufferingCount(2).
     */
    public VideoMetric setVideoQualityTime1080p(long videoQualityTime1080p) {
        this.videoQualityTime1080p = videoQualityTime1080p;
        return this;
    }

    public VideoMetric setIsVideoFailsToStart(boolean isVideoFailsToStart) {
        this.isVideoFailsToStart = isVideoFailsToStart;
        return this;
    }

    public VideoMetric setVideoInitialBufferingTime(long videoInitialBufferingTime) {
        this.videoInitialBufferingTime = videoInitialBufferingTime;
        return this;
    }

    public VideoMetric setAccessTechNumChanges(int accessTechNumChanges) {
        this.accessTechNumChanges = accessTechNumChanges;
        return this;
    }

    public VideoMetric setVideoQualityTime1440p(long videoQualityTime1440p) {
        this.videoQualityTime1440p = videoQualityTime1440p;
        return this;
    }

    public VideoMetric setVideoLength(int videoLength) {
        this.videoLength = videoLength;
        return this;
    }

    public VideoMetric setVideoQualityTime144p(long videoQualityTime144p) {
        this.videoQualityTime144p = videoQualityTime144p;
        return this;
    }

    public VideoMetric setVideoRebufferingCount(int videoRebufferingCount) {
        this.videoRebufferingCount = videoRebufferingCount;
        return this;
    }

    public VideoMetric setVideoQualityTime2160p(long videoQualityTime2160p) {
        this.videoQualityTime2160p = videoQualityTime2160p;
        return this;
    }

    public VideoMetric setVideoQualityTime240p(long videoQualityTime240p) {
        this.videoQualityTime240p = videoQualityTime240p;
        return this;
    }

    public VideoMetric setVideoQualityTime360p(long videoQualityTime360p) {
        this.videoQualityTime360p = videoQualityTime360p;
        return this;
    }

    public VideoMetric setVideoQualityTime480p(long videoQualityTime480p) {
        this.videoQualityTime480p = videoQualityTime480p;
        return this;
    }

    public VideoMetric setVideoQualityTime720p(long videoQualityTime720p) {
        this.videoQualityTime720p = videoQualityTime720p;
        return this;
    }

    public VideoMetric setVideoRebufferingTime(long videoRebufferingTime) {
        this.videoRebufferingTime = videoRebufferingTime;
        return this;
    }

    public VideoMetric setVideoTimeToStart(long videoTimeToStart) {
        this.videoTimeToStart = videoTimeToStart;
        return this;
    }

    // Fills missing access technologies with UNKNOWN, then stores the metric in the database
    @Override
    public void reset() {
        // accessTechnology and setAccessTechnology come from BaseMetric; the same null-to-UNKNOWN
        // rule is applied to it as to the two fields declared here.
        if (accessTechnology == null) {
            setAccessTechnology(ConnectionType.UNKNOWN.toString());
        }
        if (accessTechStart == null) {
            setAccessTechStart(ConnectionType.UNKNOWN.toString());
        }
        if (accessTechEnd == null) {
            setAccessTechEnd(ConnectionType.UNKNOWN.toString());
        }
        // The defaults above are applied even when no database instance exists, in which case the
        // method returns without storing anything and does not report it.
        if (SdkDatabase.getInstance() == null) return;
        // Inserts this object as it is at this moment. Later changes to the fields are not written
        // by this call.
        SdkDatabase.getInstance().videoMetricDao().insert(this);
    }

    public String getAccessTechEnd() {
        return accessTechEnd;
    }

    public int getAccessTechNumChanges() {
        return accessTechNumChanges;
    }

    public String getAccessTechStart() {
        return accessTechStart;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public boolean getInStreamFailure() {
        return inStreamFailure;
    }

    public boolean getIsVideoFailsToStart() {
        return isVideoFailsToStart;
    }

    public VideoMetric setAccessTechEnd(String accessTechEnd) {
        this.accessTechEnd = accessTechEnd;
        return this;
    }

    public long getVideoInitialBufferingTime() {
        return videoInitialBufferingTime;
    }

    public VideoMetric setAccessTechStart(String accessTechStart) {
        this.accessTechStart = accessTechStart;
        return this;
    }

    public int getVideoLength() {
        return videoLength;
    }

    /**
     * Checks run in a fixed order: identity, type, canEqual, BaseMetric fields through
     * super.equals, and then every field declared here. The first mismatch returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof VideoMetric)) {
            return false;
        }
        final VideoMetric other = (VideoMetric) o;
        // canEqual is called on the other object, not on this one. A subclass that overrides
        // canEqual can therefore refuse equality with a plain VideoMetric, and the result stays
        // the same whichever side is compared first.
        if (!other.canEqual(this)) {
            return false;
        }
        // Fields inherited from BaseMetric are compared only through this call. Two objects with
        // equal video fields but different base fields are not equal.
        if (!super.equals(o)) {
            return false;
        }
        final Object this$videoSource = this.getVideoSource();
        final Object other$videoSource = other.getVideoSource();
        // Null-safe comparison: two null strings count as equal, and a null string never equals a
        // non-null one. The same pattern is used for fileUrl, accessTechStart and accessTechEnd.
        if (this$videoSource == null ? other$videoSource != null : !this$videoSource.equals(other$videoSource)) {
            return false;
        }
        final Object this$fileUrl = this.getFileUrl();
        final Object other$fileUrl = other.getFileUrl();
        if (this$fileUrl == null ? other$fileUrl != null : !this$fileUrl.equals(other$fileUrl)) {
            return false;
        }
        // Primitive fields are compared by value with !=, so no null handling is needed.
        if (this.getVideoInitialBufferingTime() != other.getVideoInitialBufferingTime()) {
            return false;
        }
        if (this.getVideoRebufferingTime() != other.getVideoRebufferingTime()) {
            return false;
        }
        if (this.getVideoRebufferingCount() != other.getVideoRebufferingCount()) {
            return false;
        }
        if (this.getIsVideoFailsToStart() != other.getIsVideoFailsToStart()) {
            return false;
        }
        if (this.getVideoTimeToStart() != other.getVideoTimeToStart()) {
            return false;
        }
        if (this.getInStreamFailure() != other.getInStreamFailure()) {
            return false;
        }
        if (this.getVideoLength() != other.getVideoLength()) {
            return false;
        }
        if (this.getVideoQualityTime144p() != other.getVideoQualityTime144p()) {
            return false;
        }
        if (this.getVideoQualityTime240p() != other.getVideoQualityTime240p()) {
            return false;
        }
        if (this.getVideoQualityTime360p() != other.getVideoQualityTime360p()) {
            return false;
        }
        if (this.getVideoQualityTime480p() != other.getVideoQualityTime480p()) {
            return false;
        }
        if (this.getVideoQualityTime720p() != other.getVideoQualityTime720p()) {
            return false;
        }
        if (this.getVideoQualityTime1080p() != other.getVideoQualityTime1080p()) {
            return false;
        }
        if (this.getVideoQualityTime1440p() != other.getVideoQualityTime1440p()) {
            return false;
        }
        if (this.getVideoQualityTime2160p() != other.getVideoQualityTime2160p()) {
            return false;
        }
        final Object this$accessTechStart = this.getAccessTechStart();
        final Object other$accessTechStart = other.getAccessTechStart();
        if (this$accessTechStart == null ? other$accessTechStart != null : !this$accessTechStart.equals(other$accessTechStart)) {
            return false;
        }
        final Object this$accessTechEnd = this.getAccessTechEnd();
        final Object other$accessTechEnd = other.getAccessTechEnd();
        if (this$accessTechEnd == null ? other$accessTechEnd != null : !this$accessTechEnd.equals(other$accessTechEnd)) {
            return false;
        }
        if (this.getAccessTechNumChanges() != other.getAccessTechNumChanges()) {
            return false;
        }
        if (this.getBytesSent() != other.getBytesSent()) {
            return false;
        }
        if (this.getBytesReceived() != other.getBytesReceived()) {
            return false;
        }
        return true;
    }

    /**
     * Answers true for any VideoMetric, including subclasses, unless a subclass overrides it.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof VideoMetric;
    }

    /**
     * Mixes the BaseMetric hash with every field that equals compares, multiplying by 59 before
     * each addition. Objects that are equal therefore get the same hash. Integer overflow simply
     * wraps around.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        final Object $videoSource = this.getVideoSource();
        // A null string adds the constant 43 instead of calling hashCode on null.
        result = result * 59 + ($videoSource == null ? 43 : $videoSource.hashCode());
        final Object $fileUrl = this.getFileUrl();
        result = result * 59 + ($fileUrl == null ? 43 : $fileUrl.hashCode());
        final long $videoInitialBufferingTime = this.getVideoInitialBufferingTime();
        // Because >>> binds tighter than ^, this folds the high 32 bits into the low 32 bits
        // before the int cast. For 5,000,000,000, x>>>32 is 1, the XOR gives 0x12A05F201, and the
        // cast keeps 0x2A05F201, which is 705,032,705.
        result = result * 59 + (int) ($videoInitialBufferingTime ^ $videoInitialBufferingTime >>> 32);
        final long $videoRebufferingTime = this.getVideoRebufferingTime();
        result = result * 59 + (int) ($videoRebufferingTime ^ $videoRebufferingTime >>> 32);
        // An int field is added directly, so a negative value lowers the running sum.
        result = result * 59 + this.getVideoRebufferingCount();
        // A boolean adds 79 when true and 97 when false, so the two values hash differently.
        result = result * 59 + (this.getIsVideoFailsToStart() ? 79 : 97);
        final long $videoTimeToStart = this.getVideoTimeToStart();
        result = result * 59 + (int) ($videoTimeToStart ^ $videoTimeToStart >>> 32);
        result = result * 59 + (this.getInStreamFailure() ? 79 : 97);
        result = result * 59 + this.getVideoLength();
        final long $videoQualityTime144p = this.getVideoQualityTime144p();
        result = result * 59 + (int) ($videoQualityTime144p ^ $videoQualityTime144p >>> 32);
        final long $videoQualityTime240p = this.getVideoQualityTime240p();
        result = result * 59 + (int) ($videoQualityTime240p ^ $videoQualityTime240p >>> 32);
        final long $videoQualityTime360p = this.getVideoQualityTime360p();
        result = result * 59 + (int) ($videoQualityTime360p ^ $videoQualityTime360p >>> 32);
        final long $videoQualityTime480p = this.getVideoQualityTime480p();
        result = result * 59 + (int) ($videoQualityTime480p ^ $videoQualityTime480p >>> 32);
        final long $videoQualityTime720p = this.getVideoQualityTime720p();
        result = result * 59 + (int) ($videoQualityTime720p ^ $videoQualityTime720p >>> 32);
        final long $videoQualityTime1080p = this.getVideoQualityTime1080p();
        result = result * 59 + (int) ($videoQualityTime1080p ^ $videoQualityTime1080p >>> 32);
        final long $videoQualityTime1440p = this.getVideoQualityTime1440p();
        result = result * 59 + (int) ($videoQualityTime1440p ^ $videoQualityTime1440p >>> 32);
        final long $videoQualityTime2160p = this.getVideoQualityTime2160p();
        result = result * 59 + (int) ($videoQualityTime2160p ^ $videoQualityTime2160p >>> 32);
        final Object $accessTechStart = this.getAccessTechStart();
        result = result * 59 + ($accessTechStart == null ? 43 : $accessTechStart.hashCode());
        final Object $accessTechEnd = this.getAccessTechEnd();
        result = result * 59 + ($accessTechEnd == null ? 43 : $accessTechEnd.hashCode());
        result = result * 59 + this.getAccessTechNumChanges();
        final long $bytesSent = this.getBytesSent();
        result = result * 59 + (int) ($bytesSent ^ $bytesSent >>> 32);
        final long $bytesReceived = this.getBytesReceived();
        result = result * 59 + (int) ($bytesReceived ^ $bytesReceived >>> 32);
        return result;
    }

    public VideoMetric setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }

    public long getVideoQualityTime1080p() {
        return videoQualityTime1080p;
    }

    public VideoMetric setVideoSource(String videoSource) {
        this.videoSource = videoSource;
        return this;
    }

    public long getVideoQualityTime1440p() {
        return videoQualityTime1440p;
    }

    public long getVideoQualityTime144p() {
        return videoQualityTime144p;
    }

    public long getVideoQualityTime2160p() {
        return videoQualityTime2160p;
    }

    public long getVideoQualityTime240p() {
        return videoQualityTime240p;
    }

    public long getVideoQualityTime360p() {
        return videoQualityTime360p;
    }

    public long getVideoQualityTime480p() {
        return videoQualityTime480p;
    }

    public long getVideoQualityTime720p() {
        return videoQualityTime720p;
    }

    public int getVideoRebufferingCount() {
        return videoRebufferingCount;
    }

    @Override
    public String toString() {
        // Built from the getters, with BaseMetric's text first. A null string prints as "null".
        return "VideoMetric(super=" + super.toString() + ", videoSource=" + this.getVideoSource() + ", fileUrl=" + this.getFileUrl() + ", videoInitialBufferingTime=" + this.getVideoInitialBufferingTime() + ", videoRebufferingTime=" + this.getVideoRebufferingTime() + ", videoRebufferingCount=" + this.getVideoRebufferingCount() + ", isVideoFailsToStart=" + this.getIsVideoFailsToStart() + ", videoTimeToStart=" + this.getVideoTimeToStart() + ", inStreamFailure=" + this.getInStreamFailure() + ", videoLength=" + this.getVideoLength() + ", videoQualityTime144p=" + this.getVideoQualityTime144p() + ", videoQualityTime240p=" + this.getVideoQualityTime240p() + ", videoQualityTime360p=" + this.getVideoQualityTime360p() + ", videoQualityTime480p=" + this.getVideoQualityTime480p() + ", videoQualityTime720p=" + this.getVideoQualityTime720p() + ", videoQualityTime1080p=" + this.getVideoQualityTime1080p() + ", videoQualityTime1440p=" + this.getVideoQualityTime1440p() + ", videoQualityTime2160p=" + this.getVideoQualityTime2160p() + ", accessTechStart=" + this.getAccessTechStart() + ", accessTechEnd=" + this.getAccessTechEnd() + ", accessTechNumChanges=" + this.getAccessTechNumChanges() + ", bytesSent=" + this.getBytesSent() + ", bytesReceived=" + this.getBytesReceived() + ")";
    }

    public long getVideoRebufferingTime() {
        return videoRebufferingTime;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public long getVideoTimeToStart() {
        return videoTimeToStart;
    }

    /**
     * Fluent setter; its value is part of equals, hashCode and toString.
     */
    public VideoMetric setBytesReceived(long bytesReceived) {
        this.bytesReceived = bytesReceived;
        return this;
    }

    /**
     * Fluent setter for the in-stream failure flag, which equals and hashCode compare separately
     * from isVideoFailsToStart.
     */
    public VideoMetric setInStreamFailure(boolean inStreamFailure) {
        this.inStreamFailure = inStreamFailure;
        return this;
    }

    public VideoMetric setBytesSent(long bytesSent) {
        this.bytesSent = bytesSent;
        return this;
    }
}
