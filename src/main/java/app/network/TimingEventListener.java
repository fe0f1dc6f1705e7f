/*
 * OkHttp event listener that measures how long the DNS lookup, TCP connect and TLS handshake take
 * for a call, and exposes each as whole milliseconds in public fields. Every callback passes a
 * name to recordEvent, which stores start times as offsets from callStart and computes a duration
 * when the matching end event arrives. All timing state lives on the instance, so each call needs
 * its own listener to keep timings from mixing. A phase that does not happen, such as DNS on a
 * pooled connection, leaves its field at 0 or at its earlier value.
 */
package app.network;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;

public final class TimingEventListener extends EventListener {

    public int dnsDuration;
    public int connectDuration;
    public int tlsDuration;
    public int connectDurationAlt;

    private long callStartNanos;
    private long dnsStartNanos;
    private long dnsEndNanos;
    private long connectStartNanos;
    private long secureConnectStartNanos;
    private long secureConnectEndNanos;

    // Event times are kept as offsets from callStart; durations are in milliseconds.
    private void recordEvent(String name) {

        long now = System.nanoTime();

        if (name.equals("callStart")) {
            callStartNanos = now;
        }

        // For callStart itself this is 0; for every later event it is the time since the call
        // began.
        long elapsedNanos = now - callStartNanos;

        if (name.equals("dnsStart")) {
            dnsStartNanos = elapsedNanos;
        }

        if (name.equals("dnsEnd")) {
            dnsEndNanos = elapsedNanos;
            // Dividing by 1,000,000 and casting truncates: dnsStart at 2,400,000 ns and dnsEnd at
            // 17,900,000 ns give 15,500,000 ns, which is stored as 15.
            dnsDuration = (int)((elapsedNanos - dnsStartNanos) / 1000000.0);
        }

        if (name.equals("connectStart")) {
            connectStartNanos = elapsedNanos;
        }

        if (name.equals("secureConnectStart")) {
            secureConnectStartNanos = elapsedNanos;
            // Connect time is measured up to the start of TLS, so a plain HTTP call, which fires
            // no secureConnectStart, never sets it.
            connectDuration = (int)((elapsedNanos - connectStartNanos) / 1000000.0);
            connectDurationAlt = connectDuration;
        }

        if (name.equals("secureConnectEnd")) {
            secureConnectEndNanos = elapsedNanos;
            tlsDuration = (int)((elapsedNanos - secureConnectStartNanos) / 1000000.0);
        }
    }

    @Override
    public void callStart(Call call) {
        recordEvent("callStart");
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        recordEvent("dnsStart");
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        recordEvent("dnsEnd");
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        recordEvent("connectStart");
    }

    @Override
    public void secureConnectStart(Call call) {
        recordEvent("secureConnectStart");
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        recordEvent("secureConnectEnd");
    }
}
