/*
 * Tells the auth screen which sign-in options to offer, using cached provisioning from
 * ConfigurationUseCase and the flavor check in MapAndScanServices.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment

import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import gr.bribenor.com.clickdelivery.services.MapAndScanServices

class AuthFullInteractorImpl(
    private val configurationUseCase: ConfigurationUseCase
) : AuthFullInteractor {
    override fun getCurrentProvisioning() = configurationUseCase.provisioningCached
    override fun getProvisioning() = configurationUseCase.getProvisioning()
    override fun isHuaweiLoginEnabled(): Boolean = MapAndScanServices.isHmsFlavor()
    /**
     * When no provisioning is cached yet, Facebook and Google login both default to enabled.
     */
    override fun isFacebookLoginEnabled() = this.getCurrentProvisioning()?.isFacebookEnabled ?: true
    override fun isGoogleLoginEnabled() = this.getCurrentProvisioning()?.isGoogleEnabled ?: true
}
