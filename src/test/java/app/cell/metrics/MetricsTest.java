/*
 * Checks the metric classes under Robolectric. It covers a WifiInfoMetric filled from a ScanResult
 * and then from a client BaseMetric, equality and hashing that take in the sending flag and id,
 * and BaseMetric's readable date. The clock shadow sets the time since boot that the scan age is
 * measured against.
 */
package app.cell.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.wifi.ScanResult;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MetricsTest {

    @Test
    public void wifiMetricIsFilledFromAScanResultAndTheClientFields() {
        // Moving the clock five minutes forward keeps elapsedRealtime above the 50,000 ms
        // subtracted below, so the timestamp stays positive.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        // scan timestamps count from boot, deep sleep included
        ShadowSystemClock.simulateDeepSleep(Duration.ofHours(1));
        ScanResult scan = new ScanResult();
        scan.BSSID = "00:11:22:33:44:55";
        scan.SSID = "warung";
        scan.level = -61;
        // Scan timestamps are in microseconds: 50,000 ms before now, times 1000, makes a scan 50
        // seconds old, which getAge reports as 50.
        scan.timestamp = (SystemClock.elapsedRealtime() - 50_000) * 1000;
        BaseMetric client = new BaseMetric();
        client.mobileClientId = "client-1";
        client.anonymize = true;
        client.sdkOrigin = "ramalan";
        client.accessTechnology = "LTE";
        client.measurementSequenceId = "seq-9";

        WifiInfoMetric wifi = new WifiInfoMetric();
        wifi.fillFromScanResult(scan);
        wifi.initFrom(client);

        assertEquals("00:11:22:33:44:55", wifi.getBssid());
        assertEquals("warung", wifi.getSsid());
        assertEquals(-61, wifi.getLevel());
        assertEquals(50, wifi.getAge());
        assertEquals("client-1", wifi.getMobileClientId());
        assertTrue(wifi.getAnonymize());
        assertEquals("ramalan", wifi.getSdkOrigin());
        assertEquals("LTE", wifi.getAccessTechnology());
        // initFrom copies the client fields asserted above but not measurementSequenceId, even
        // though the client sets it.
        assertNull(wifi.getMeasurementSequenceId());
        // The measurement time is epoch seconds as text, allowed one second of drift from the
        // clock read here.
        long seconds = Long.parseLong(wifi.getDateTimeOfMeasurement());
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - seconds) <= 1);
    }

    @Test
    public void wifiMetricsAreEqualByTheirFieldsAndSendingFlag() {
        WifiInfoMetric a = new WifiInfoMetric();
        WifiInfoMetric b = new WifiInfoMetric();
        a.bssid = b.bssid = "aa";
        a.level = b.level = -50;
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.setSending(true);
        // Setting sending on one side alone breaks equality; once the flags match again, a
        // different id still breaks it.
        assertNotEquals(a, b);
        a.setSending(true);
        b.id = 2;
        assertNotEquals(a, b);
    }

    @Test
    public void baseMetricReadableDateAndEquality() {
        BaseMetric metric = new BaseMetric();
        long millis = 1_615_800_000_000L;
        metric.updateReadableDate(millis);
        // Both sides format with the default time zone, so the expected text matches wherever the
        // test runs.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(millis)), metric.getReadableDate());

        BaseMetric other = new BaseMetric();
        other.updateReadableDate(millis);
        assertEquals(metric, other);
        assertEquals(metric.hashCode(), other.hashCode());
        other.setSending(true);
        assertNotEquals(metric, other);
    }
}
