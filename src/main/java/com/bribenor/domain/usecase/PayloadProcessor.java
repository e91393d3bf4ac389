package com.bribenor.domain.usecase;

import java.util.Map;

import push.PushProvider;

public interface PayloadProcessor {
    void updateToken(String token, PushProvider serviceType);
    void updateLanguage();
    /**
     * The payload is string key/value pairs, from the push service named by serviceType.
     */
    void processPayload(Map<String, String> payload, PushProvider serviceType);
}
