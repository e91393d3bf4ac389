/*
 * Sets up the full-screen auth page: init shows the view and requests fresh provisioning for the
 * background, and the view later asks for login buttons, a cached background and compliance link
 * handling.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment

import logging.Logger
import reminders.Provisioning
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class AuthFullPresenterImpl(interactor: AuthFullInteractorImpl) :
    BasePresenterImpl<AuthFullView, AuthFullInteractor>(interactor), AuthFullPresenter {

    private var backEnabled = false

    /**
     * Errors are only logged; on success the background uses backEnabled as read when the result
     * arrives on the main thread, not when the request starts.
     */
    private fun refreshProvisioning() {
        interactor.getProvisioning().observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Logger.debug("AuthFullFragment >> Could not load provisioning new provisioning")
            }, onSuccess = {
                view?.setBackground(it.data as Provisioning?, backEnabled)
            }).addTo(compositeDisposable)
    }

    override fun init(backEnabled: Boolean?) {
        refreshProvisioning()
        // A null argument counts as false.
        this.backEnabled = backEnabled == true
        view?.onInit(this.backEnabled)
    }

    override fun loadBackground() {
        view?.setBackground(interactor.getCurrentProvisioning(), backEnabled)
    }

    override fun onComplianceLinkClicked(urlString: String?) {
        // Only exact matches of the three constants act; null or any other string is just logged.
        when (urlString) {
            LINK_PRIVACY -> view?.showPrivacyPolicy()
            LINK_TOS -> view?.showTermsOfService()
            LINK_INFO -> view?.showComplianceLinkInfoDialog()
            else -> Logger.log("AuthFullPresenter > onComplianceLinkClicked > Invalid link with url = $urlString")
        }
    }

    /**
     * Email login is set up unconditionally; each social button receives the interactor's enabled
     * flag for it.
     */
    override fun setUpLoginMethods() {
        view?.setUpEmailLoginRegister()
        view?.setUpFacebookLogin(interactor.isFacebookLoginEnabled())
        view?.setUpGoogleLogin(interactor.isGoogleLoginEnabled())
        view?.setUpHuaweiLogin(interactor.isHuaweiLoginEnabled())
    }

    companion object {
        private const val LINK_PRIVACY = "privacy"
        private const val LINK_TOS = "tos"
        private const val LINK_INFO = "information"
    }
}
