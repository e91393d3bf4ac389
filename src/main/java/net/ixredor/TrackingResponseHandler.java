/*
 * Finishes an HttpMetric from an Apache HTTP client response before the wrapped handler processes
 * it. It records the end time and status code, plus content length and content type when
 * MetricsReporter returns them. It then builds the metric and returns whatever the delegate
 * returns.
 */
package net.ixredor;

import androidx.annotation.NonNull;

import java.io.IOException;

import perf.HttpMetric;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import timing.Clock;

public class TrackingResponseHandler implements ResponseHandler {

    @NonNull
    private final ResponseHandler delegate;

    @NonNull
    private final Clock clock;

    @NonNull
    private final HttpMetric metric;

    public TrackingResponseHandler(@NonNull ResponseHandler delegate,
                                   @NonNull Clock clock,
                                   @NonNull HttpMetric metric) {
        this.delegate = delegate;
        this.clock = clock;
        this.metric = metric;
    }

    @Override
    public Object handleResponse(HttpResponse httpResponse) throws IOException {
        // Taken before the delegate runs, so it marks when the response arrived rather than when
        // the delegate finished with it.
        metric.setResponseEndTime(clock.now());
        metric.setResponseCode(httpResponse.getStatusLine().getStatusCode());
        Long responseLength = MetricsReporter.getContentLength(httpResponse);

        // A null length leaves the metric's byte count unchanged.
        if (responseLength != null)
            metric.setResponseBytes(responseLength);

        String responseType = MetricsReporter.getContentType(httpResponse);

        if (responseType != null)
            metric.setContentType(responseType);

        metric.build();
        // Any delegate exception propagates unchanged, after the metric has already been built.
        return delegate.handleResponse(httpResponse);
    }
}
