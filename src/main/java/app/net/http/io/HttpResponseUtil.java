/*
 * Drains a stream into memory and decodes it as UTF-8 without closing it; the stream stays in one
 * static field, shared by all callers, until release() closes it.
 */
package app.net.http.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an HTTP response body as UTF-8 text; release() closes the stream that was read last.
 */
public final class HttpResponseUtil {
    private static InputStream lastStream;

    public static String readResponse(InputStream in) throws IOException {
        // Recorded before reading, so release() can still close it when a read throws.
        lastStream = in;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public static void release() {
        if (lastStream != null) {
            try {
                lastStream.close();
            } catch (IOException ignored) {
            }
            lastStream = null;
        }
    }
}
