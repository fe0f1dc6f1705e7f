/*
 * Holds the result of one page load measurement: the URL, size, load and first-byte times, a
 * failure flag, the access technology at start and end with a change count, and byte counters, on
 * top of BaseMetric. Values are set through public fields or through chaining setters that return
 * this. reset() fills null access technology strings with the unknown connection type, then
 * inserts the object through the page load DAO when a database instance exists. equals, hashCode
 * and toString include every field here and defer to BaseMetric for the rest.
 */
package app.cell.metrics;

import com.obrazo.sdk.database.ConnectionType;
import com.obrazo.sdk.database.SdkDatabase;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A class that represents info about page load measurement.
 */

public class PageLoadMetric extends BaseMetric {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("pageUrl")
    public String pageUrl;
    /**
     * pageSize has no setter and is written through the public field. pageSize and pageLoadTime
     * are ints, while firstByteTime and the byte counters are longs.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("pageSize")
    public int pageSize;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("pageLoadTime")
    public int pageLoadTime;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("firstByteTime")
    public long firstByteTime;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("isPageFailsToLoad")
    public boolean isPageFailsToLoad;

    /**
     * reset() fills this with the unknown connection type when it is still null, and does the same
     * for accessTechEnd.
     */
    @Expose
    @SerializedName("accessTechStart")
    public String accessTechStart;

    @Expose
    @SerializedName("accessTechEnd")
    public String accessTechEnd;

    @Expose
    @SerializedName("accessTechNumChanges")
    public int accessTechNumChanges;

    @Expose
    @SerializedName("bytesSent")
    public long bytesSent;

    @Expose
    @SerializedName("bytesReceived")
    public long bytesReceived;

    /**
     * Returns this so calls can be chained, for example new
     * PageLoadMetric().setPageUrl(url).setPageLoadTime(800).
     */
    public PageLoadMetric setAccessTechStart(String accessTechStart) {
        this.accessTechStart = accessTechStart;
        return this;
    }


    public String getPageUrl() {
        return this.pageUrl;
    }

    /**
     * Lets equals ask the other object whether it accepts a PageLoadMetric, so equality stays
     * symmetric when a subclass narrows it.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof PageLoadMetric;
    }

    public PageLoadMetric() {}

    /**
     * Stores the measurement rather than clearing it. accessTechnology, accessTechStart and
     * accessTechEnd each get the unknown connection type only if they are null, and then the
     * object is inserted. With no database instance the defaults are still applied and the method
     * returns without storing.
     */
    @Override
    public void reset() {
        if (this.accessTechnology == null) {
            this.setAccessTechnology(ConnectionType.UNKNOWN.toString());
        }
        if (this.accessTechStart == null) {
            this.setAccessTechStart(ConnectionType.UNKNOWN.toString());
        }
        if (this.accessTechEnd == null) {
            this.setAccessTechEnd(ConnectionType.UNKNOWN.toString());
        }

        if(SdkDatabase.getDatabase() == null) return;

        SdkDatabase.getDatabase().pageLoadMetricDao().insert(this);
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PageLoadMetric)) return false;
        final PageLoadMetric other = (PageLoadMetric) o;
        // Calling canEqual on the other object lets a subclass that accepts only its own type
        // refuse equality here as well.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$pageUrl = this.getPageUrl();
        final Object other$pageUrl = other.getPageUrl();
        if (this$pageUrl == null ? other$pageUrl != null : !this$pageUrl.equals(other$pageUrl))
            return false;
        if (this.getPageSize() != other.getPageSize()) return false;
        if (this.getPageLoadTime() != other.getPageLoadTime()) return false;
        if (this.getFirstByteTime() != other.getFirstByteTime()) return false;
        if (this.isPageFailsToLoad() != other.isPageFailsToLoad()) return false;
        final Object this$accessTechStart = this.getAccessTechStart();
        final Object other$accessTechStart = other.getAccessTechStart();
        if (this$accessTechStart == null ? other$accessTechStart != null : !this$accessTechStart.equals(other$accessTechStart))
            return false;
        final Object this$accessTechEnd = this.getAccessTechEnd();
        final Object other$accessTechEnd = other.getAccessTechEnd();
        if (this$accessTechEnd == null ? other$accessTechEnd != null : !this$accessTechEnd.equals(other$accessTechEnd))
            return false;
        if (this.getAccessTechNumChanges() != other.getAccessTechNumChanges()) return false;
        if (this.getBytesSent() != other.getBytesSent()) return false;
        if (this.getBytesReceived() != other.getBytesReceived()) return false;
        return true;
    }

    /**
     * Starts from the BaseMetric hash and multiplies by 59 before adding each field. A null counts
     * as 43, a boolean as 79 or 97, and int fields are added as they are; the field order matches
     * equals.
     */
    public int hashCode() {
        int result = super.hashCode();
        final Object $pageUrl = this.getPageUrl();
        result = result * 59 + ($pageUrl == null ? 43 : $pageUrl.hashCode());
        result = result * 59 + this.getPageSize();
        result = result * 59 + this.getPageLoadTime();
        final long $firstByteTime = this.getFirstByteTime();
        // firstByteTime is folded by XORing its high and low 32 bits, so a value below 2^32, such
        // as 1,200, hashes to itself.
        result = result * 59 + (int) ($firstByteTime >>> 32 ^ $firstByteTime);
        result = result * 59 + (this.isPageFailsToLoad() ? 79 : 97);
        final Object $accessTechStart = this.getAccessTechStart();
        result = result * 59 + ($accessTechStart == null ? 43 : $accessTechStart.hashCode());
        final Object $accessTechEnd = this.getAccessTechEnd();
        result = result * 59 + ($accessTechEnd == null ? 43 : $accessTechEnd.hashCode());
        result = result * 59 + this.getAccessTechNumChanges();
        final long $bytesSent = this.getBytesSent();
        result = result * 59 + (int) ($bytesSent >>> 32 ^ $bytesSent);
        final long $bytesReceived = this.getBytesReceived();
        result = result * 59 + (int) ($bytesReceived >>> 32 ^ $bytesReceived);
        return result;
    }

    /**
     * Accepts any string, including null, which equals and hashCode treat as a distinct value.
     */
    public PageLoadMetric setPageUrl(String url) {
        this.pageUrl = url;
        return this;
    }

    public PageLoadMetric setBytesReceived(long bytesReceived) {
        this.bytesReceived = bytesReceived;
        return this;
    }

    public PageLoadMetric setPageFailsToLoad(boolean pageFailsToLoad) {
        this.isPageFailsToLoad = pageFailsToLoad;
        return this;
    }

    public PageLoadMetric setBytesSent(long bytesSent) {
        this.bytesSent = bytesSent;
        return this;
    }

    public PageLoadMetric setFirstByteTime(long firstByteTime) {
        this.firstByteTime = firstByteTime;
        return this;
    }

    public PageLoadMetric setAccessTechNumChanges(int accessTechNumChanges) {
        this.accessTechNumChanges = accessTechNumChanges;
        return this;
    }

    public PageLoadMetric setPageLoadTime(int pageLoadTime) {
        this.pageLoadTime = pageLoadTime;
        return this;
    }

    public String getAccessTechEnd() {
        return this.accessTechEnd;
    }

    public int getAccessTechNumChanges() {
        return this.accessTechNumChanges;
    }

    public String getAccessTechStart() {
        return this.accessTechStart;
    }

    public long getBytesReceived() {
        return this.bytesReceived;
    }

    public long getBytesSent() {
        return this.bytesSent;
    }

    public long getFirstByteTime() {
        return this.firstByteTime;
    }

    public boolean isPageFailsToLoad() {
        return this.isPageFailsToLoad;
    }

    public int getPageLoadTime() {
        return this.pageLoadTime;
    }

    public PageLoadMetric setAccessTechEnd(String accessTechEnd) {
        this.accessTechEnd = accessTechEnd;
        return this;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    /**
     * Lists every field here after super.toString(), reading each one through its getter.
     */
    public String toString() {
        return "PageLoadMetric(super=" + super.toString() + ", pageUrl=" + this.getPageUrl() + ", pageSize=" + this.getPageSize() + ", pageLoadTime=" + this.getPageLoadTime() + ", firstByteTime=" + this.getFirstByteTime() + ", isPageFailsToLoad=" + this.isPageFailsToLoad() + ", accessTechStart=" + this.getAccessTechStart() + ", accessTechEnd=" + this.getAccessTechEnd() + ", accessTechNumChanges=" + this.getAccessTechNumChanges() + ", bytesSent=" + this.getBytesSent() + ", bytesReceived=" + this.getBytesReceived() + ")";
    }
}
