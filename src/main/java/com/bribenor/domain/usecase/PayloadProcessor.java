package com.bribenor.domain.usecase;

import java.util.Map;

import common.Callback;

public interface PayloadProcessor {
    void updateToken(String token, Callback cb);
    void updateLanguage();
    /**
     * The payload is string key/value pairs. The outcome is reported through the callback, not
     * returned.
     */
    void processPayload(Map<String, String> payload, Callback cb);
}
