/*
 * Implements ConfigRepository mostly by passing calls to SessionManager. Night mode is read
 * through NightModeManager, and asset downloads are started through AssetDownloaderWorker, both
 * using the App instance. Provisioning can be read, written or observed as a Flowable, and all
 * three go to the same SessionManager store.
 */
package gr.bribenor.com.clickdelivery.data.repository

import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.presentation.background.worker.AssetDownloaderWorker
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.utils.NightModeManager
import com.bribenor.domain.repository.ConfigRepository
import reminders.Provisioning
import io.reactivex.rxjava3.core.Flowable

class AppStateRepository(
    private val appState: SessionManager,
    private val app: App
) : ConfigRepository {

    override val httpHeaderLanguage: String
        get() = appState.getLanguage().httpHeaderLanguage

    override fun getProvisioning(): Provisioning? = appState.getProvisioning()

    override fun setProvisioning(provisioningData: Provisioning?) = appState.setProvisioning(provisioningData)

    override val provisioningFlowable: Flowable<Provisioning>
        get() = appState.getProvisioningFlowable()

    override fun isDarkModeActive(): Boolean {
        return NightModeManager.isNightModeEnabled(app)
    }

    override fun isHybrid(): Boolean {
        return appState.isHybrid()
    }

    override fun setCarrier(carrier: String?) {
        // Removes every character outside printable ASCII (space through tilde), so "AB\tC"
        // becomes "ABC". A null carrier stays null and is still stored.
        val sanitized = carrier?.replace(Regex("[^\\u0020-\\u007e]"), "")
        appState.setCarrier(sanitized)
    }

    override fun setUiTestingScenario(id: Int, active: Boolean) {
        appState.setUiTestingScenario(id, active)
    }

    override fun startAssetDownloadWorker(jobId: String, themeName: String, themeHash: String) {
        // Starting the worker is left to AssetDownloaderWorker.start, which gets the application
        // context along with the job id, theme name and hash.
        AssetDownloaderWorker.start(app, jobId, themeName, themeHash)
    }
}
