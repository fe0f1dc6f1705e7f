/*
 * Tests the two OkHttp body wrappers. CountingSink passes a request body through while counting
 * the bytes written, and CountingSource reports read progress to a callback while a response body
 * is consumed. Both record when the transfer started.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;

public class CountingBodiesTest {

    private static final MediaType TEXT = MediaType.get("text/plain; charset=utf-8");

    @Test
    public void countingSinkCountsTheBytesOfTheRequestBodyItPassesOn() throws Exception {
        CountingSink body = new CountingSink(RequestBody.create("hello, counter", TEXT));
        Buffer wire = new Buffer();
        body.writeTo(wire);

        assertEquals("hello, counter", wire.readUtf8());
        // 14 is the byte length of the ASCII text.
        assertEquals(14, body.contentLength());
        assertEquals(TEXT, body.contentType());
        // byteCount is read by reflection, so renaming that field in the counter's class breaks
        // this test.
        Field count = body.counter.getClass().getDeclaredField("byteCount");
        count.setAccessible(true);
        assertEquals(14L, count.get(body.counter));
        assertNotEquals(0, body.startTime);
    }

    @Test
    public void countingSourceReportsProgressAndDoneAtTheEnd() throws Exception {
        // 20,000 bytes exceed one 8192-byte Okio segment, so the body arrives in several reads and
        // the callback fires more than once.
        byte[] content = new byte[20000];
        List<long[]> progress = new ArrayList<>();
        List<Boolean> done = new ArrayList<>();
        CountingSource body = new CountingSource(ResponseBody.create(content, TEXT), (read, length, finished) -> {
            progress.add(new long[] {read, length});
            done.add(finished);
        });

        assertEquals(20000, body.source().readByteArray().length);
        assertTrue(progress.size() >= 2);
        assertEquals(20000, progress.get(progress.size() - 1)[0]);
        assertEquals(20000, progress.get(0)[1]);
        assertTrue(done.get(done.size() - 1));
        // finished is true only on the last report.
        assertFalse(done.subList(0, done.size() - 1).contains(true));
        assertNotEquals(0, body.firstReadTime);
    }
}
