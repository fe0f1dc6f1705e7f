/*
 * Wraps an OkHttp response body so every read reports the running byte total to an optional
 * listener and records when the first read happened; the counting stream is built lazily in
 * source() and reused, so all reads share one total.
 */
package app.settings;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class CountingSource extends ResponseBody {

    private BufferedSource wrappedSource;
    private final ResponseBody source;
    private final ProgressListener listener;

    public long firstReadTime = 0;

    public CountingSource(ResponseBody source, ProgressListener listener) {
        super();
        this.source = source;
        this.listener = listener;
    }


    @Override
    public long contentLength() {
        return source.contentLength();
    }

    @Override
    public MediaType contentType() {
        return source.contentType();
    }

    @Override
    public BufferedSource source() {
        // Wrapping only once keeps a single buffer and count, since a new wrapper per call would
        // reset the total and lose bytes already buffered.
        if (wrappedSource == null) {
            wrappedSource = Okio.buffer(wrapSource(source.source()));
        }
        return wrappedSource;
    }

    private Source wrapSource(Source sink) {
        return new ForwardingSource(sink) {
            long byteCount = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {

                long bytesRead = super.read(sink, byteCount);

                // A read of -1 marks the end of the stream and adds nothing; reads of 8192, 100
                // and -1 give totals 8192, 8292 and 8292, with done true only for the last.
                this.byteCount += ((bytesRead != -1) ? bytesRead : 0L);

                if (firstReadTime == 0) {
                    firstReadTime = System.currentTimeMillis();
                }
                if (listener != null) {
                    listener.onProgress(this.byteCount, source.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }

    public interface ProgressListener {
        void onProgress(long bytesRead, long contentLength, boolean done);
    }

}
