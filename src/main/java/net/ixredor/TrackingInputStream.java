/*
 * Wraps a response body stream so each read, skip and close also updates an HttpMetric with byte
 * counts and timing, while the data passes through as the wrapped stream returns it. The start
 * time comes from the metric at construction and is stamped on the first read or skip only if it
 * is -1. The end time is stamped when a read first reports end of stream, or at close otherwise.
 * Reads that reach end of stream and close both call metric.build(). An IOException from the
 * wrapped stream sets the response end time, passes the metric to MetricsReporter.logError and is
 * rethrown.
 */
package net.ixredor;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

import perf.HttpMetric;

import timing.Clock;

public final class TrackingInputStream extends InputStream {
    @NonNull
    private final HttpMetric metric;
    @NonNull
    private final Clock clock;

    // -1 marks a value that has not been recorded yet
    private long bytesRead = -1;
    /**
     * Seeded from the metric at construction. It stays -1 only if the metric itself returned -1,
     * and in that case the first read or skip supplies it.
     */
    private long startTime;
    /**
     * Set once, either by the first end-of-stream read or by close; later closes keep the first
     * value.
     */
    private long endTime = -1;

    @NonNull
    private final InputStream stream;

    public TrackingInputStream(@NonNull InputStream stream, @NonNull HttpMetric metric, @NonNull Clock clock) {
        this.clock = clock;
        this.stream = stream;
        this.metric = metric;

        startTime = metric.getResponseStartTime();
    }

    @Override
    public int available() throws IOException {
        try {
            return stream.available();
        } catch (IOException e) {
            metric.setResponseEndTime(clock.now());
            MetricsReporter.logError(metric);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        // The time is read before the wrapped close. It replaces endTime only if no end-of-stream
        // read recorded one earlier.
        long endTime = clock.now();

        if (this.endTime == -1)
            this.endTime = endTime;

        try {
            stream.close();

            // The recorded values are written back only after the wrapped close succeeds; a
            // failing close takes the error path instead.
            if (bytesRead != -1)
                metric.setResponseBytes(bytesRead);

            if (startTime != -1)
                metric.setResponseStartTime(startTime);

            metric.setResponseEndTime(this.endTime);

            // Runs after bytes, start and end are set, so the built metric carries the final
            // values.
            metric.build();
        } catch (IOException e) {
            metric.setResponseEndTime(clock.now());
            MetricsReporter.logError(metric);
            throw e;
        }
    }

    /**
     * mark and markSupported pass straight through and record nothing. reset also records nothing
     * on success, so bytes read again after a reset are added to the total once more.
     */
    @Override
    public void mark(int i) {
        stream.mark(i);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            int result = stream.read();

            long now = clock.now();

            if (startTime == -1)
                startTime = now;

            // A -1 result means end of stream. The first one fixes endTime and builds the metric;
            // every other result updates the running byte total.
            if (result == -1 && endTime == -1) {
                endTime = now;
                metric.setResponseEndTime(endTime);
                metric.build();
            } else {
                metric.setResponseBytes(++bytesRead);
            }

            return result;
        } catch (IOException e) {
            metric.setResponseEndTime(clock.now());
            MetricsReporter.logError(metric);
            throw e;
        }
    }

    @Override
    public void reset() throws IOException {
        try {
            stream.reset();
        } catch (IOException e) {
            metric.setResponseEndTime(clock.now());
            MetricsReporter.logError(metric);
            throw e;
        }
    }

    @Override
    public long skip(long l) throws IOException {
        try {
            // Skipped bytes are added to the same total as read bytes, so the count covers
            // everything consumed either way.
            long result = stream.skip(l);

            long now = clock.now();
            if (startTime == -1)
                startTime = now;

            // Unlike the read methods, this end branch sets the end time without calling build.
            if (result == -1 && endTime == -1) {
                endTime = now;
                metric.setResponseEndTime(endTime);
            } else {
                metric.setResponseBytes(bytesRead += result);
            }
            return result;
        } catch (IOException e) {
            metric.setResponseEndTime(clock.now());
            MetricsReporter.logError(metric);
            throw e;
        }
    }

    @Override
    public int read(byte[] bytes, int offset, int length) throws IOException {
        try {
            // The count added below is what the wrapped stream returned, which may be less than
            // length.
            int result = stream.read(bytes, offset, length);

            long now = clock.now();
            if (startTime == -1)
                startTime = now;

            if (result == -1 && endTime == -1) {
                endTime = now;
                metric.setResponseEndTime(endTime);
                metric.build();
            } else {
                metric.setResponseBytes(bytesRead += result);
            }

            return result;
        } catch (IOException e) {
            metric.setResponseEndTime(clock.now());
            MetricsReporter.logError(metric);
            throw e;
        }
    }

    @Override
    public int read(byte[] bytes) throws IOException {
        try {
            int result = stream.read(bytes);

            long now = clock.now();
            if (startTime == -1)
                startTime = now;

            if (result == -1 && endTime == -1) {
                endTime = now;
                metric.setResponseEndTime(endTime);
                metric.build();
            } else {
                metric.setResponseBytes(bytesRead += result);
            }

            return result;
        } catch (IOException e) {
            metric.setResponseEndTime(clock.now());
            MetricsReporter.logError(metric);
            throw e;
        }
    }
}
