/*
 * Stand-in for com.google.net.cronet.okhttptransport.CronetInterceptor (Google's cronet-okhttp bridge), which no
 * registry serves. Written from the app's call (RetrofitProvider: newBuilder(engine).build(), added as an OkHttp
 * interceptor). The real one sends each request through the Cronet engine; this one keeps the engine and lets
 * OkHttp send the request itself, so requests behave as without Cronet.
 */
package com.google.net.cronet.okhttptransport;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.chromium.net.CronetEngine;

public final class CronetInterceptor implements Interceptor {
    private final CronetEngine engine;

    private CronetInterceptor(CronetEngine engine) {
        this.engine = engine;
    }

    public static Builder newBuilder(CronetEngine engine) {
        return new Builder(engine);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    public static final class Builder {
        private final CronetEngine engine;

        Builder(CronetEngine engine) {
            this.engine = engine;
        }

        public CronetInterceptor build() {
            return new CronetInterceptor(engine);
        }
    }
}
