package com.bribenor.domain.repository;

import io.reactivex.rxjava3.core.Flowable;

import reminders.Provisioning;

/**
 * Provisioning is offered both as a Flowable stream and as a direct getter.
 */
public interface ConfigRepository {
    boolean isDarkModeActive();
    boolean isHybrid();
    void setCarrier(String carrier);
    void setProvisioning(Provisioning provisioningData);
    void startAssetDownloadWorker(String assetId, String variation, String resVariation);
    Flowable<Provisioning> getProvisioningFlowable();
    String getHttpHeaderLanguage();
    Provisioning getProvisioning();
    void setUiTestingScenario(int screenId, boolean isLazyLoad);
}
