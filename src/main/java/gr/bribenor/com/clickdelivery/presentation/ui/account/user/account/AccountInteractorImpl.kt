/*
 * Forwards each account interactor call unchanged to the user, configuration or loyalty use case,
 * and adds no caching, threading or error handling of its own. The Single results come straight
 * from the use cases.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account

import com.bribenor.domain.usecase.LoyaltyUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import reminders.Provisioning
import io.reactivex.rxjava3.core.Single
import resource.Resource

class AccountInteractorImpl(
    private val userUseCase: com.bribenor.domain.usecase.user.UserUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val loyaltyUseCase: LoyaltyUseCase
) : AccountInteractor {

    override fun getLoyaltyBanners(): Single<Resource<*>> {
        return loyaltyUseCase.getLoyaltyBanners()
    }

    override fun getProvisioning(): Single<Resource<*>> =
        configurationUseCase.getProvisioning()

    override fun isUserLoggedIn() = userUseCase.isUserLoggedIn()

    override fun updateProvisioning(provisioning: Provisioning) {
        configurationUseCase.updateProvisioning(provisioning)
    }
}
