/*
 * Holds the result of pinging one game server: its names and URL, latency, ping and failure
 * counts, a running jitter value, and local sent and offline flags. updateJitter folds each new
 * ping pair into the jitter, and copy and copyTo duplicate the measured values. reset stores the
 * object through the game info DAO only when it has a URL, a game name, and positive latency and
 * ping count. markOffline writes it again as an offline row. Equality, hashing and toString cover
 * every field here plus BaseMetric.
 */
package app.cell.metrics;

import com.obrazo.sdk.database.SdkDatabase;
import com.obrazo.sdk.database.dao.MetricDao;

/**
 * A class that represents info about game measurement.
 */

public class GameInfoMetric extends BaseMetric implements Cloneable {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("serverName")
    public String serverName;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("gameName")
    public String gameName;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("serverUrl")
    public String serverUrl;
    /**
     * The numeric fields are boxed Floats that start at 0, so a metric from the no-argument
     * constructor already holds non-null values for the comparisons in reset, markOffline and
     * updateJitter.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("latency")
    public Float latency = 0F;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("pingsCount")
    public Float pingsCount = 0F;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("failedMeasurementsCount")
    public Float failedMeasurementsCount = 0F;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("jitter")
    public Float jitter = 0F;
    public boolean sent = false;
    public boolean offline = false;

    public GameInfoMetric() {}

    /**
     * Also clears the inherited sending flag. jitter keeps its initial 0, and sent and offline
     * stay false.
     */
    public GameInfoMetric(String gameName, String serverUrl, String serverName,
                          Float latency, Float pingsCount, Float failedMeasurementsCount) {
        this.gameName = gameName;
        this.serverUrl = serverUrl;
        this.serverName = serverName;
        this.latency = latency;
        this.pingsCount = pingsCount;
        this.failedMeasurementsCount = failedMeasurementsCount;
        this.sending = false;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof GameInfoMetric;
    }

    /**
     * Stores only a complete measurement: both text keys must be present and latency and
     * pingsCount must be above zero, otherwise nothing happens. Both values are unboxed in the
     * test, so they must be non-null when this runs.
     */
    @Override
    public void reset() {
        if(this.serverUrl != null &&
                this.gameName != null &&
                this.latency > 0 &&
                this.pingsCount > 0)
        {
            if(SdkDatabase.getDatabase() == null) return;

            MetricDao metricDao = SdkDatabase.getDatabase().gameInfoMetricDao();
            // The delete keyed on gameName and serverUrl runs before the insert, so the DAO
            // receives the removal for that game and server before the new row.
            metricDao.delete(this.gameName, this.serverUrl);
            metricDao.insert(this);
        }
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GameInfoMetric)) return false;
        final GameInfoMetric other = (GameInfoMetric) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$serverName = this.getServerName();
        final Object other$serverName = other.getServerName();
        if (this$serverName == null ? other$serverName != null : !this$serverName.equals(other$serverName))
            return false;
        final Object this$gameName = this.getGameName();
        final Object other$gameName = other.getGameName();
        if (this$gameName == null ? other$gameName != null : !this$gameName.equals(other$gameName))
            return false;
        final Object this$serverUrl = this.getServerUrl();
        final Object other$serverUrl = other.getServerUrl();
        if (this$serverUrl == null ? other$serverUrl != null : !this$serverUrl.equals(other$serverUrl))
            return false;
        // The Float fields are compared with Float.equals. Unlike ==, this matches NaN with NaN
        // and tells 0.0 apart from -0.0.
        final Object this$latency = this.getLatency();
        final Object other$latency = other.getLatency();
        if (this$latency == null ? other$latency != null : !this$latency.equals(other$latency))
            return false;
        final Object this$pingsCount = this.getPingsCount();
        final Object other$pingsCount = other.getPingsCount();
        if (this$pingsCount == null ? other$pingsCount != null : !this$pingsCount.equals(other$pingsCount))
            return false;
        final Object this$failedMeasurementsCount = this.getFailedMeasurementsCount();
        final Object other$failedMeasurementsCount = other.getFailedMeasurementsCount();
        if (this$failedMeasurementsCount == null ? other$failedMeasurementsCount != null : !this$failedMeasurementsCount.equals(other$failedMeasurementsCount))
            return false;
        final Object this$jitter = this.getJitter();
        final Object other$jitter = other.getJitter();
        if (this$jitter == null ? other$jitter != null : !this$jitter.equals(other$jitter))
            return false;
        if (this.isSent() != other.isSent()) return false;
        if (this.isOffline() != other.isOffline()) return false;
        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        final Object $serverName = this.getServerName();
        result = result * 59 + ($serverName == null ? 43 : $serverName.hashCode());
        final Object $gameName = this.getGameName();
        result = result * 59 + ($gameName == null ? 43 : $gameName.hashCode());
        final Object $serverUrl = this.getServerUrl();
        result = result * 59 + ($serverUrl == null ? 43 : $serverUrl.hashCode());
        final Object $latency = this.getLatency();
        result = result * 59 + ($latency == null ? 43 : $latency.hashCode());
        final Object $pingsCount = this.getPingsCount();
        result = result * 59 + ($pingsCount == null ? 43 : $pingsCount.hashCode());
        final Object $failedMeasurementsCount = this.getFailedMeasurementsCount();
        result = result * 59 + ($failedMeasurementsCount == null ? 43 : $failedMeasurementsCount.hashCode());
        final Object $jitter = this.getJitter();
        result = result * 59 + ($jitter == null ? 43 : $jitter.hashCode());
        result = result * 59 + (this.isSent() ? 79 : 97);
        result = result * 59 + (this.isOffline() ? 79 : 97);
        return result;
    }

    public String getServerUrl() {
        return this.serverUrl;
    }

    /**
     * Writes this metric's measured values, sent flag and id into the given object and returns
     * that same object. jitter and offline on the target keep their previous values.
     */
    public GameInfoMetric copyTo(GameInfoMetric copyball) {
        copyball.serverName = this.serverName;
        copyball.gameName = this.gameName;
        copyball.serverUrl = this.serverUrl;
        copyball.latency = this.latency;
        copyball.pingsCount = this.pingsCount;
        copyball.failedMeasurementsCount = this.failedMeasurementsCount;
        copyball.sent = this.sent;
        copyball.id = this.id;

        return copyball;
    }

    /**
     * Updates jitter from the gap between the current and previous ping. A pair counts only when
     * both pings are non-zero and ping is below 999. The first counted gap becomes jitter
     * directly, and later gaps are averaged in using pingsCount as the weight, which is left
     * unchanged here. For example, jitter 1.5, pingsCount 2 and pings 50 and 46 give (3 + 4) / 3 =
     * 2.33.
     */
    public void updateJitter(int ping, int lastPing) {
        String pingMessage = "GET PING PING " + ping;
        String lastPingMessage = "GET PING LAST " + lastPing;

        if ((lastPing != 0) && (ping != 0) && (ping < 999)) {
            float latenceDelta = Math.abs(ping - lastPing);

            if ((this.jitter == null) || (this.jitter == 0X0p0F)) {
                this.jitter = latenceDelta;
            } else {
                // running average of the ping deltas, weighted by the number of pings so far
                double jitter = ((this.jitter * this.pingsCount) + latenceDelta) / (this.pingsCount + 1.0F);
                // Rounds to two decimals by scaling by 100, applying Math.round, then dividing
                // back: 2.3333 becomes 233, then 2.33.
                this.jitter = (float) (Math.round(jitter * 100) / 100.0F);
            }
        } else if (this.jitter == null) {
            this.jitter = 0F;
        }

        String jitterMessage = "GET PING JITTER " + this.jitter;
    }

    public GameInfoMetric setSent(boolean sent) {
        this.sent = sent;
        return this;
    }

    /**
     * Builds a fresh object through the six-argument constructor and then adds jitter. id, sent,
     * offline and the BaseMetric fields are not carried over.
     */
    public GameInfoMetric copy() {
        GameInfoMetric copyball = new GameInfoMetric(
                this.gameName,
                this.serverUrl,
                this.serverName,
                this.latency,
                this.pingsCount,
                this.failedMeasurementsCount
        );
        copyball.jitter = jitter;
        return copyball;
    }

    public Float getFailedMeasurementsCount() {
        return this.failedMeasurementsCount;
    }

    public String getGameName() {
        return this.gameName;
    }

    public boolean isOffline() {
        return this.offline;
    }

    public boolean isSent() {
        return this.sent;
    }

    public Float getJitter() {
        return this.jitter;
    }

    public Float getLatency() {
        return this.latency;
    }

    public String toString() {
        return "GameInfoMetric(super=" + super.toString() + ", serverName=" + this.getServerName() + ", gameName=" + this.getGameName() + ", serverUrl=" + this.getServerUrl() + ", latency=" + this.getLatency() + ", pingsCount=" + this.getPingsCount() + ", failedMeasurementsCount=" + this.getFailedMeasurementsCount() + ", jitter=" + this.getJitter() + ", isSent=" + this.isSent() + ", isOffline=" + this.isOffline() + ")";
    }

    public Float getPingsCount() {
        return this.pingsCount;
    }

    /**
     * Stores the metric as an offline entry when latency and ping count are both positive. id is
     * set to 0 before the insert so the row is not written under the id this object held. offline
     * and id are changed even when no database instance exists.
     */
    public void markOffline() {
        if(this.latency > 0 && this.pingsCount > 0) {
            this.offline = true;
            this.id = 0L;

            if(SdkDatabase.getDatabase() == null) return;
            SdkDatabase.getDatabase().gameInfoMetricDao().insert(this);
        }
    }

    public String getServerName() {
        return this.serverName;
    }
}
