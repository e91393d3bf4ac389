/*
 * Holds the session state that the configuration use case reads and writes: provisioning (stored,
 * read back and streamed), carrier, header language, display flags and UI-testing scenario.
 */
package com.bribenor.domain.repository

import io.reactivex.rxjava3.core.Flowable

import reminders.Provisioning

interface ConfigRepository {
    fun isDarkModeActive(): Boolean
    fun isHybrid(): Boolean
    fun setCarrier(carrier: String?)
    fun setProvisioning(provisioningData: Provisioning?)
    fun getProvisioning(): Provisioning?
    fun startAssetDownloadWorker(jobId: String, themeName: String, themeHash: String)
    val provisioningFlowable: Flowable<Provisioning>
    val httpHeaderLanguage: String
    fun setUiTestingScenario(id: Int, active: Boolean)
}
