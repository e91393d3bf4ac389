/*
 * What the add-mobile screen asks of its presenter: init with an optional state and an event
 * origin, input checks, country code choice and the phone update. It redeclares BasePresenter's
 * attach, detach and tag members.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number

import country.code.CountryCode
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView

interface AddMobilePresenter : BasePresenter {

    fun init(state: PresenterState?, eventOrigin: String)

    /**
     * Three stateless singletons, so a when over PresenterState can be exhaustive.
     */
    sealed class PresenterState {
        object PresenterVerifyState : PresenterState()
        object PresenterSaveState : PresenterState()
        object PresenterTryAgainState : PresenterState()
    }

    fun checkUserInput(input: String?)

    fun setSelectedCountryCode(countryCode: CountryCode?)

    fun updateUserPhone(phone: String?)

    fun countryCodeClicked()

    override fun attachView(view: BaseView)

    override fun detach()

    override fun setTag(tag: String?)

    override fun getTag(): String?
}
