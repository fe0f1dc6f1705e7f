/*
 * Holds the results of one file transfer measurement: timings, byte counts, success flags,
 * latency, and the access technology seen at the start and end of each direction. These sit on top
 * of the common fields inherited from BaseMetric. Callers fill the object through its public
 * fields or through chaining setters, each of which returns this. reset() then replaces any
 * missing access technology string with the unknown connection type and inserts the object through
 * the file transfer DAO when a database instance exists. equals, hashCode and toString cover every
 * field declared here and defer to BaseMetric for the rest, and canEqual keeps equality symmetric
 * across subclasses.
 */
package app.cell.metrics;

import com.obrazo.sdk.database.ConnectionType;
import com.obrazo.sdk.database.SdkDatabase;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A class that represents info about file transfer measurement.
 */

public class FileTransferMetric extends BaseMetric {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("serverIdFileLoad")
    public String serverIdFileLoad;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("downLoadFileTime")
    public long downLoadFileTime;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("upLoadFileTime")
    public long upLoadFileTime;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("isFileDownLoaded")
    public boolean isFileDownLoaded;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("isFileUpLoaded")
    public boolean isFileUpLoaded;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("latency")
    public int latency;

    /**
     * The download and upload groups below mirror each other: a first-byte time, the access
     * technology at start and at end, and a count of technology changes. reset() replaces a null
     * start or end value with the unknown connection type.
     */
    @SerializedName("downloadFirstByteTime")
    @com.google.gson.annotations.Expose
    public long downloadFirstByteTime;
    @SerializedName("downloadAccessTechStart")
    @com.google.gson.annotations.Expose
    public String downloadAccessTechStart;
    @SerializedName("downloadAccessTechEnd")
    @com.google.gson.annotations.Expose
    public String downloadAccessTechEnd;
    @SerializedName("downloadAccessTechNumChanges")
    @com.google.gson.annotations.Expose
    public int downloadAccessTechNumChanges;

    @SerializedName("uploadFirstByteTime")
    @Expose
    public long uploadFirstByteTime;
    @SerializedName("uploadAccessTechStart")
    @Expose
    public String uploadAccessTechStart;
    @SerializedName("uploadAccessTechEnd")
    @Expose
    public String uploadAccessTechEnd;
    @SerializedName("uploadAccessTechNumChanges")
    @Expose
    public int uploadAccessTechNumChanges;

    /**
     * The byte counters are longs, so they hold counts well beyond 2,147,483,647. hashCode folds
     * each one into 32 bits before mixing it in.
     */
    @SerializedName("bytesSent")
    @Expose
    public long bytesSent;
    @SerializedName("bytesReceived")
    @Expose
    public long bytesReceived;

    /**
     * None of the three connection setup times has a setter, so they are written straight to the
     * public fields. equals, hashCode and toString still include them.
     */
    @SerializedName("dnsLookupTime")
    @com.google.gson.annotations.Expose
    public long dnsLookupTime;

    @SerializedName("tcpConnectTime")
    @com.google.gson.annotations.Expose
    public long tcpConnectTime;

    @SerializedName("tlsSetupTime")
    @com.google.gson.annotations.Expose
    public long tlsSetupTime;

    /**
     * fileSize also has only a getter and is set through the public field.
     */
    @SerializedName("fileSize")
    @Expose
    public long fileSize;

    /**
     * The setters return this so calls can be chained, for example new
     * FileTransferMetric().setLatency(40).setFileDownLoaded(true). The fields stay public and can
     * also be written directly.
     */
    public FileTransferMetric setDownLoadFileTime(long downLoadTime) {
        this.downLoadFileTime = downLoadTime;
        return this;
    }

    public FileTransferMetric setDownloadFirstByteTime(long downloadFirstByteTime) {
        this.downloadFirstByteTime = downloadFirstByteTime;
        return this;
    }

    public FileTransferMetric setDownloadAccessTechNumChanges(int downloadAccessTechNumChanges) {
        this.downloadAccessTechNumChanges = downloadAccessTechNumChanges;
        return this;
    }

    public FileTransferMetric setUpLoadFileTime(long upLoadTime) {
        this.upLoadFileTime = upLoadTime;
        return this;
    }

    public FileTransferMetric setLatency(int latency) {
        this.latency = latency;
        return this;
    }
    public FileTransferMetric setUploadFirstByteTime(long delay) {
        this.uploadFirstByteTime = delay;
        return this;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public long getDnsLookupTime() {
        return dnsLookupTime;
    }

    public long getDownLoadFileTime() {
        return downLoadFileTime;
    }

    public String getDownloadAccessTechEnd() {
        return downloadAccessTechEnd;
    }

    public int getDownloadAccessTechNumChanges() {
        return downloadAccessTechNumChanges;
    }

    public String getDownloadAccessTechStart() {
        return downloadAccessTechStart;
    }

    public long getDownloadFirstByteTime() {
        return downloadFirstByteTime;
    }

    /**
     * Lets equals ask the other object whether it accepts a FileTransferMetric. A subclass that
     * overrides canEqual again will refuse equality with a plain FileTransferMetric in both
     * directions, which keeps equals symmetric.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof FileTransferMetric;
    }

    public FileTransferMetric setDownloadAccessTechEnd(String downloadAccessTechEnd) {
        this.downloadAccessTechEnd = downloadAccessTechEnd;
        return this;
    }

    /**
     * Leaves every field at its Java default (null, 0 or false) until setters or direct writes
     * fill it. reset() later supplies the unknown connection type for any access technology string
     * that is still null.
     */
    public FileTransferMetric() {}

    /**
     * Completes and stores the measurement rather than clearing it. Null access technology strings
     * are replaced and the object is inserted; values that are already non-null are left
     * unchanged.
     */
    @Override
    public void reset() {
        // The inherited accessTechnology follows the same rule. After these five checks none of
        // the access technology strings is null when the insert runs.
        if (this.accessTechnology == null) {
            this.setAccessTechnology(ConnectionType.UNKNOWN.toString());
        }
        if (this.uploadAccessTechStart == null) {
            this.setUploadAccessTechStart(ConnectionType.UNKNOWN.toString());
        }
        if (this.uploadAccessTechEnd == null) {
            this.setUploadAccessTechEnd(ConnectionType.UNKNOWN.toString());
        }
        if (this.downloadAccessTechStart == null) {
            this.setDownloadAccessTechStart(ConnectionType.UNKNOWN.toString());
        }
        if (this.downloadAccessTechEnd == null) {
            this.setDownloadAccessTechEnd(ConnectionType.UNKNOWN.toString());
        }

        // Without a database instance, the defaults above are still applied but nothing is stored
        // and no error is raised.
        if(SdkDatabase.getDatabase() == null) return;

        // The insert receives this object itself, so the stored row reflects the field values at
        // the moment of the call, including the defaults filled in just above.
        SdkDatabase.getDatabase().fileTransferMetricDao().insert(this);
    }

    public long getFileSize() {
        return fileSize;
    }

    public FileTransferMetric setDownloadAccessTechStart(String downloadAccessTechStart) {
        this.downloadAccessTechStart = downloadAccessTechStart;
        return this;
    }

    public boolean isFileDownLoaded() {
        return isFileDownLoaded;
    }

    /**
     * Compares in the same field order that hashCode mixes: an identity short-cut, the type check,
     * the canEqual handshake, the BaseMetric comparison, then each field declared here. Objects
     * that compare equal therefore produce the same hash.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FileTransferMetric)) return false;
        final FileTransferMetric other = (FileTransferMetric) o;
        // The call is other.canEqual(this) rather than this.canEqual(other), and that is what lets
        // a subclass opt out. If other is a subclass that accepts only its own type, this returns
        // false here just as the subclass's own equals would.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$serverIdFileLoad = this.getServerIdFileLoad();
        final Object other$serverIdFileLoad = other.getServerIdFileLoad();
        // String fields are compared null-safely: two nulls match, a null and a non-null do not,
        // and otherwise String.equals decides.
        if (this$serverIdFileLoad == null ? other$serverIdFileLoad != null : !this$serverIdFileLoad.equals(other$serverIdFileLoad))
            return false;
        if (this.getDownLoadFileTime() != other.getDownLoadFileTime()) return false;
        if (this.getUpLoadFileTime() != other.getUpLoadFileTime()) return false;
        if (this.isFileDownLoaded() != other.isFileDownLoaded()) return false;
        if (this.isFileUpLoaded() != other.isFileUpLoaded()) return false;
        if (this.getLatency() != other.getLatency()) return false;
        if (this.getDownloadFirstByteTime() != other.getDownloadFirstByteTime()) return false;
        final Object this$downloadAccessTechStart = this.getDownloadAccessTechStart();
        final Object other$downloadAccessTechStart = other.getDownloadAccessTechStart();
        if (this$downloadAccessTechStart == null ? other$downloadAccessTechStart != null : !this$downloadAccessTechStart.equals(other$downloadAccessTechStart))
            return false;
        final Object this$downloadAccessTechEnd = this.getDownloadAccessTechEnd();
        final Object other$downloadAccessTechEnd = other.getDownloadAccessTechEnd();
        if (this$downloadAccessTechEnd == null ? other$downloadAccessTechEnd != null : !this$downloadAccessTechEnd.equals(other$downloadAccessTechEnd))
            return false;
        if (this.getDownloadAccessTechNumChanges() != other.getDownloadAccessTechNumChanges()) return false;
        if (this.getUploadFirstByteTime() != other.getUploadFirstByteTime()) return false;
        final Object this$uploadAccessTechStart = this.getUploadAccessTechStart();
        final Object other$uploadAccessTechStart = other.getUploadAccessTechStart();
        if (this$uploadAccessTechStart == null ? other$uploadAccessTechStart != null : !this$uploadAccessTechStart.equals(other$uploadAccessTechStart))
            return false;
        final Object this$uploadAccessTechEnd = this.getUploadAccessTechEnd();
        final Object other$uploadAccessTechEnd = other.getUploadAccessTechEnd();
        if (this$uploadAccessTechEnd == null ? other$uploadAccessTechEnd != null : !this$uploadAccessTechEnd.equals(other$uploadAccessTechEnd))
            return false;
        if (this.getUploadAccessTechNumChanges() != other.getUploadAccessTechNumChanges()) return false;
        if (this.getBytesSent() != other.getBytesSent()) return false;
        if (this.getBytesReceived() != other.getBytesReceived()) return false;
        if (this.getDnsLookupTime() != other.getDnsLookupTime()) return false;
        if (this.getTcpConnectTime() != other.getTcpConnectTime()) return false;
        if (this.getTlsSetupTime() != other.getTlsSetupTime()) return false;
        if (this.getFileSize() != other.getFileSize()) return false;
        return true;
    }

    /**
     * Starts from the BaseMetric hash and, for each field in turn, multiplies by 59 and adds the
     * field's value. A null reference counts as 43, and a boolean counts as 79 for true or 97 for
     * false. Because the result depends on field order and on the set of fields, any field added
     * here must also be added to equals.
     */
    public int hashCode() {
        int result = super.hashCode();
        final Object $serverIdFileLoad = this.getServerIdFileLoad();
        result = result * 59 + ($serverIdFileLoad == null ? 43 : $serverIdFileLoad.hashCode());
        final long $downLoadFileTime = this.getDownLoadFileTime();
        // A long is folded to an int by XORing its high and low 32-bit halves. For 5,000,000,000
        // the high half is 1 and the low half is 705,032,704, giving 705,032,705.
        result = result * 59 + (int) ($downLoadFileTime >>> 32 ^ $downLoadFileTime);
        final long $upLoadFileTime = this.getUpLoadFileTime();
        result = result * 59 + (int) ($upLoadFileTime >>> 32 ^ $upLoadFileTime);
        result = result * 59 + (this.isFileDownLoaded() ? 79 : 97);
        result = result * 59 + (this.isFileUpLoaded() ? 79 : 97);
        // int fields such as latency are added unchanged. An overflow of result simply wraps,
        // which is acceptable for a hash.
        result = result * 59 + this.getLatency();
        final long $downloadFirstByteTime = this.getDownloadFirstByteTime();
        result = result * 59 + (int) ($downloadFirstByteTime >>> 32 ^ $downloadFirstByteTime);
        final Object $downloadAccessTechStart = this.getDownloadAccessTechStart();
        result = result * 59 + ($downloadAccessTechStart == null ? 43 : $downloadAccessTechStart.hashCode());
        final Object $downloadAccessTechEnd = this.getDownloadAccessTechEnd();
        result = result * 59 + ($downloadAccessTechEnd == null ? 43 : $downloadAccessTechEnd.hashCode());
        result = result * 59 + this.getDownloadAccessTechNumChanges();
        final long $uploadFirstByteTime = this.getUploadFirstByteTime();
        result = result * 59 + (int) ($uploadFirstByteTime >>> 32 ^ $uploadFirstByteTime);
        final Object $uploadAccessTechStart = this.getUploadAccessTechStart();
        result = result * 59 + ($uploadAccessTechStart == null ? 43 : $uploadAccessTechStart.hashCode());
        final Object $uploadAccessTechEnd = this.getUploadAccessTechEnd();
        result = result * 59 + ($uploadAccessTechEnd == null ? 43 : $uploadAccessTechEnd.hashCode());
        result = result * 59 + this.getUploadAccessTechNumChanges();
        final long $bytesSent = this.getBytesSent();
        result = result * 59 + (int) ($bytesSent >>> 32 ^ $bytesSent);
        final long $bytesReceived = this.getBytesReceived();
        result = result * 59 + (int) ($bytesReceived >>> 32 ^ $bytesReceived);
        final long $dnsLookupTime = this.getDnsLookupTime();
        result = result * 59 + (int) ($dnsLookupTime >>> 32 ^ $dnsLookupTime);
        final long $tcpConnectTime = this.getTcpConnectTime();
        result = result * 59 + (int) ($tcpConnectTime >>> 32 ^ $tcpConnectTime);
        final long $tlsSetupTime = this.getTlsSetupTime();
        result = result * 59 + (int) ($tlsSetupTime >>> 32 ^ $tlsSetupTime);
        final long $fileSize = this.getFileSize();
        result = result * 59 + (int) ($fileSize >>> 32 ^ $fileSize);
        return result;
    }

    public FileTransferMetric setServerIdFileLoad(String serverId) {
        this.serverIdFileLoad = serverId;
        return this;
    }

    public FileTransferMetric setUploadAccessTechEnd(String uploadAccessTechEnd) {
        this.uploadAccessTechEnd = uploadAccessTechEnd;
        return this;
    }

    public boolean isFileUpLoaded() {
        return this.isFileUpLoaded;
    }

    public int getLatency() {
        return this.latency;
    }

    public FileTransferMetric setUploadAccessTechStart(String uploadAccessTechStart) {
        this.uploadAccessTechStart = uploadAccessTechStart;
        return this;
    }

    public String getServerIdFileLoad() {
        return this.serverIdFileLoad;
    }

    public long getTcpConnectTime() {
        return this.tcpConnectTime;
    }

    public long getTlsSetupTime() {
        return this.tlsSetupTime;
    }

    public long getUpLoadFileTime() {
        return this.upLoadFileTime;
    }

    public String getUploadAccessTechEnd() {
        return this.uploadAccessTechEnd;
    }

    public int getUploadAccessTechNumChanges() {
        return this.uploadAccessTechNumChanges;
    }

    public String getUploadAccessTechStart() {
        return this.uploadAccessTechStart;
    }

    public long getUploadFirstByteTime() {
        return this.uploadFirstByteTime;
    }

    public FileTransferMetric setBytesReceived(long bytesReceived) {
        this.bytesReceived = bytesReceived;
        return this;
    }

    public FileTransferMetric setFileDownLoaded(boolean isFileDownLoaded) {
        this.isFileDownLoaded = isFileDownLoaded;
        return this;
    }

    public FileTransferMetric setBytesSent(long bytesSent) {
        this.bytesSent = bytesSent;
        return this;
    }

    public FileTransferMetric setFileUpLoaded(boolean isFileUpLoaded) {
        this.isFileUpLoaded = isFileUpLoaded;
        return this;
    }
    /**
     * Reads every value through its getter and includes super.toString() for the inherited fields,
     * so the text lists the same fields that equals compares.
     */
    public String toString() {
        return "FileTransferMetric(super=" + super.toString() + ", serverIdFileLoad=" + this.getServerIdFileLoad() + ", downLoadFileTime=" + this.getDownLoadFileTime() + ", upLoadFileTime=" + this.getUpLoadFileTime() + ", isFileDownLoaded=" + this.isFileDownLoaded() + ", isFileUpLoaded=" + this.isFileUpLoaded() + ", latency=" + this.getLatency() + ", downloadFirstByteTime=" + this.getDownloadFirstByteTime() + ", downloadAccessTechStart=" + this.getDownloadAccessTechStart() + ", downloadAccessTechEnd=" + this.getDownloadAccessTechEnd() + ", downloadAccessTechNumChanges=" + this.getDownloadAccessTechNumChanges() + ", uploadFirstByteTime=" + this.getUploadFirstByteTime() + ", uploadAccessTechStart=" + this.getUploadAccessTechStart() + ", uploadAccessTechEnd=" + this.getUploadAccessTechEnd() + ", uploadAccessTechNumChanges=" + this.getUploadAccessTechNumChanges() + ", bytesSent=" + this.getBytesSent() + ", bytesReceived=" + this.getBytesReceived() + ", dnsLookupTime=" + this.getDnsLookupTime() + ", tcpConnectTime=" + this.getTcpConnectTime() + ", tlsSetupTime=" + this.getTlsSetupTime() + ", fileSize=" + this.getFileSize() + ")";
    }
}
