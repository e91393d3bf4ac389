/*
 * Wraps a request body stream, forwarding each write, flush and close while recording the running
 * count of bytes written on the HttpMetric. close reports the total, if any writes happened, and
 * the request end time before closing the wrapped stream. An IOException from the wrapped stream
 * sets the response end time, passes the metric to MetricsReporter.logError and is rethrown.
 */
package net.ixredor;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.OutputStream;

import perf.HttpMetric;

import timing.Clock;

public final class TrackingOutputStream extends OutputStream {

    @NonNull
    private final OutputStream stream;

    @NonNull
    HttpMetric metric;

    @NonNull
    private final Clock clock;
    // -1 until the first write
    long bytesWritten = -1;

    public TrackingOutputStream(@NonNull OutputStream stream,
                                @NonNull HttpMetric metric,
                                @NonNull Clock clock) {
        this.stream = stream;
        this.metric = metric;
        this.clock = clock;
    }

    @Override
    public void close() throws IOException {
        // Bytes and end time are recorded before the wrapped close runs, so they are set even if
        // that close then throws.
        if (bytesWritten != -1)
            metric.setRequestBytes(bytesWritten);
        metric.setRequestEndTime(clock.now());
        try {
            stream.close();
        } catch (IOException e) {
            metric.setResponseEndTime(clock.now());
            MetricsReporter.logError(metric);
            throw e;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            stream.flush();
        } catch (IOException e) {
            metric.setResponseEndTime(clock.now());
            MetricsReporter.logError(metric);
            throw e;
        }
    }

    @Override
    public void write(int i) throws IOException {
        try {
            stream.write(i);
            // The count advances only after the wrapped write returns, so a failed write is not
            // counted.
            metric.setRequestBytes(++bytesWritten);
        } catch (IOException e) {
            metric.setResponseEndTime(clock.now());
            MetricsReporter.logError(metric);
            throw e;
        }
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        try {
            stream.write(bytes);
            // Adds the whole array length, since this overload writes every element.
            metric.setRequestBytes(bytesWritten += bytes.length);
        } catch (IOException e) {
            metric.setResponseEndTime(clock.now());
            MetricsReporter.logError(metric);
            throw e;
        }
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        try {
            stream.write(bytes, offset, length);
            // Adds the requested length, not the array size. For example, offset 4 and length 10
            // on a 64-byte array adds 10.
            metric.setRequestBytes(bytesWritten += length);
        } catch (IOException e) {
            metric.setResponseEndTime(clock.now());
            MetricsReporter.logError(metric);
            throw e;
        }
    }
}
