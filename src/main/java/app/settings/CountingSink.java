/*
 * Wraps an OkHttp request body so the bytes written while it is sent are counted and the time of
 * the first completed write is recorded; length and media type come unchanged from the wrapped
 * body.
 */
package app.settings;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class CountingSink extends RequestBody {

    protected ByteCountingSink counter;
    // Set once, after the first write of the wrapped body
    public long startTime = 0;

    private RequestBody delegate;


    public CountingSink(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        // Each call builds a fresh counter, so counter reflects only the latest write and its byte
        // count starts again from zero.
        sink = Okio.buffer(counter = new ByteCountingSink(sink));

        delegate.writeTo(sink);

        // The zero check keeps the first write's time when writeTo runs again for the same body.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }

        sink.flush();
    }

    protected final class ByteCountingSink extends ForwardingSink {

        private long byteCount = 0;

        public ByteCountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            this.byteCount += byteCount;


        }
    }

}
