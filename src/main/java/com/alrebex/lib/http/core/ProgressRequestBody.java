/*
 * Wraps another RequestBody and reports its type and length unchanged. writeTo places a counting
 * sink between the delegate and the real sink, so bytesWritten grows as the data passes through.
 */
package com.alrebex.lib.http.core;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Buffer;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A request body that sends the wrapped body and counts the bytes written so far.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody delegate;
    /**
     * Grows across every writeTo call on this instance; nothing resets it.
     */
    private long bytesWritten;

    public ProgressRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Counted after super.write returns, so a write that throws is not counted.
                bytesWritten += byteCount;
            }
        });
        delegate.writeTo(counting);
        // The Okio buffer holds bytes until it is flushed; without this flush the tail of the body
        // would stay in the buffer and never reach sink or the count.
        counting.flush();
    }
}
