/*
 * Runs real OkHttp calls against a MockWebServer with TimingEventListener attached and checks
 * which durations it fills in. Each duration starts at -1, so a value of at least 0 shows the
 * listener wrote it, and -1 shows it did not. Over HTTPS the DNS, connect and TLS durations are
 * all written and the two connect fields agree. Over plain HTTP only the DNS duration is written.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Test;

public class TimingEventListenerTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aTlsCallSetsTheDnsConnectAndTlsDurations() throws Exception {
        // The certificate names the canonical host name of localhost, which is the host in the
        // URLs the server hands out, so hostname verification passes.
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName(InetAddress.getByName("localhost").getCanonicalHostName())
                .build();
        // false means no tunnel proxy sits in front of the server.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        // The client trusts only this one certificate.
        HandshakeCertificates client = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build();
        TimingEventListener timing = call(new OkHttpClient.Builder()
                .sslSocketFactory(client.sslSocketFactory(), client.trustManager()));

        assertTrue(timing.dnsDuration >= 0);
        assertTrue(timing.connectDuration >= 0);
        assertEquals(timing.connectDuration, timing.connectDurationAlt);
        assertTrue(timing.tlsDuration >= 0);
    }

    @Test
    public void aPlainHttpCallLeavesTheConnectDurationUnset() throws Exception {
        TimingEventListener timing = call(new OkHttpClient.Builder());
        assertTrue(timing.dnsDuration >= 0);
        assertEquals(-1, timing.connectDuration);
        assertEquals(-1, timing.tlsDuration);
    }

    /** One call to the server with the listener, its durations marked unset (-1) beforehand. */
    private TimingEventListener call(OkHttpClient.Builder client) throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        TimingEventListener timing = new TimingEventListener();
        timing.dnsDuration = timing.connectDuration = timing.connectDurationAlt = timing.tlsDuration = -1;
        // The body is read to its end inside the try block, so the call has finished before the
        // durations are checked.
        try (Response response = client.eventListener(timing).build()
                .newCall(new Request.Builder().url(server.url("/")).build()).execute()) {
            assertEquals("ok", response.body().string());
        }
        return timing;
    }
}
