/*
 * Drives the sign-in screens: init picks which flow the view shows from an AuthState, and the
 * login, logout and exit calls then route their outcomes back to the view. The chosen state is
 * kept in action and read again by onLoginSuccess, exitWithResult and requestLogout, so init must
 * run first or the default Auth state applies. Each social login passes a token Single to the
 * interactor, pairs the boolean outcome with user statistics and posts a tracking event on
 * success. Every subscription is added to compositeDisposable from BasePresenterImpl.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth

import app.optional.Optional
import com.bribenor.domain.usecase.LauncherUseCase
import domain.user.DomainUserStatistics
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.tracker.EmptyEventFour
import gr.bribenor.com.clickdelivery.tracker.UserLoginStatsEvent
import gr.bribenor.com.clickdelivery.tracker.UserScreenEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import org.greenrobot.eventbus.EventBus
import reminders.OrderAttribute
import social.login.SocialLoginResult
import social.login.SocialPlatform

class AuthFlowPresenterImpl constructor(interactor: AuthInteractorImpl) : BasePresenterImpl<AuthView, AuthInteractor>(interactor), AuthFlowPresenter {

    /**
     * Set only for a LoginWithTip state; when non-null, exitWithResult hands it back with
     * selectedValue.
     */
    private var orderAttributeId: String? = null

    private var selectedValue: OrderAttribute.Value? = null

    /**
     * The state chosen at init, later read by onLoginSuccess, exitWithResult and requestLogout.
     */
    private var action: AuthState = AuthState.Auth(false, true)

    override fun init(state: AuthState?) {
        // A null state keeps the default Auth state.
        state?.let {
            action = it
        }

        // Started for every state, before the flow is chosen.
        observeLanguageChangePrompt()

        when (val action = action) {
            is AuthState.Login -> {
                view?.initLoginFlow()
            }
            is AuthState.Logout -> {
                view?.initLogoutFlow()
            }
            is AuthState.Auth -> {
                view?.initAuthFlow(action.enableBack)
            }
            is AuthState.LoginWithTip -> {
                // Stored before the view starts so that exitWithResult can return the tip after
                // login.
                onActionHasSelectedTip(action.orderAttributeId, action.selectedValue)
                view?.initAuthFlow(action.enableBack)
            }
            is AuthState.ResetPassword -> {
                view?.initPasswordResetFlow(action.resetKey)
            }
            AuthState.MobileVerification -> {
                view?.initAddMobileNumberFlow()
            }
            AuthState.SmsVerification -> {
                view?.initOtpVerifyFlow()
            }

        }

    }

    override fun socialLogout(logoutSource: Completable) {
        // onErrorComplete drops any error, so a failed social logout never reaches the view.
        logoutSource
                .onErrorComplete()
                .subscribe()
                .addTo(compositeDisposable)
    }

    override fun onLoginSuccess() {
        // Only a Login state with goToLauncherAfterSuccess goes straight to the launcher; every
        // other state exits with a result.
        if (shouldGoToLauncher(action)) {
            view?.goToLauncher()
        } else {
            exitWithResult()
        }
    }

    override fun onPasswordResetSuccess() {
        interactor.resetUser()
    }

    override fun exitWithResult() {
        val attributeId = orderAttributeId
        // Checked in order: an Auth state with prefetchOnExit prefetches launcher data; otherwise
        // a stored tip, which only LoginWithTip sets, is returned; anything else exits plainly.
        when {
            prefetchOnExit(action) -> prefetchDataForLauncher()
            attributeId != null -> view?.exitWithSuccessAndUpdateTipValue(attributeId, selectedValue)
            else -> view?.exitWithSuccess()
        }
    }

    override fun requestLogout(logoutSourceList: List<Completable>, screenType: String) {
        // The event carries the cached user and is posted before any logout call starts.
        EventBus.getDefault().post(UserScreenEvent(interactor.getCurrentUser(), screenType))

        // Social logouts run with their errors dropped, separately from the remote logout below,
        // which is the one the view waits on.
        Completable.merge(logoutSourceList.map { it.onErrorComplete() })
            .subscribe()
            .addTo(compositeDisposable)

        // The view gets onLogoutCompleted on both success and failure; the interactor clears media
        // caches afterwards when a Logout state asks for it.
        interactor
            .logout(action)
            .subscribeBy(onError = {
                view?.onLogoutCompleted()
            }, onComplete = {
                view?.onLogoutCompleted()
            })
            .addTo(compositeDisposable)
    }

    override fun socialLogin(tokenSource: Single<SocialLoginResult>) {
        // The when is an expression, so each SocialPlatform must map to an interactor call
        // returning Single<Boolean>.
        val obs = { socialResult: SocialLoginResult.Success ->
            when (socialResult.platform) {
                SocialPlatform.Facebook -> interactor.facebookLogin(socialResult.token)
                SocialPlatform.Google -> interactor.googleLogin(socialResult.token)
                SocialPlatform.Huawei -> interactor.huaweiLogin(socialResult.token)
            }
        }
        fetchAndOnSuccessExecute(tokenSource, onSuccessTokenFetch = obs)
    }

    override fun prefetchDataForLauncher() {
        // Loading shows on subscribe; a failure falls back to the plain LAUNCHER route.
        interactor
            .prefetchDataForLauncher()
            .doOnSubscribe {
                view?.showLoading()
            }
            .subscribeBy(
                onError = {
                    handleLauncherNavigation(LauncherUseCase.LauncherNavigation.LAUNCHER)
                },
                onSuccess = {
                    handleLauncherNavigation(it)
                })
            .addTo(compositeDisposable)
    }

    private fun observeLanguageChangePrompt() {
        // EmptyEventFour is posted on every call, before the check.
        EventBus.getDefault().post(EmptyEventFour())
        // An error from the check means no language prompt and the cookie-consent prompt is
        // offered instead; an emitted language leads to the language prompt.
        interactor
                .shouldPromptLanguageSelection()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    Logger.i(it.localizedMessage)
                    view?.promptUserToCookieConsentIfNeeded()
                }, onSuccess = {
                    view?.promptUserToChangeLanguage()
                })
                .addTo(compositeDisposable)
    }

    private fun handleLauncherNavigation(navigationType: LauncherUseCase.LauncherNavigation) {
        // Only ADD_ADDRESS leads to address entry; every other value opens the launcher.
        when (navigationType) {
            LauncherUseCase.LauncherNavigation.ADD_ADDRESS -> view?.goToAddAddress()
            else -> view?.goToLauncher()
        }
    }

    private fun fetchAndOnSuccessExecute(source: Single<SocialLoginResult>, onSuccessTokenFetch: (SocialLoginResult.Success) -> Single<Boolean>) {
        // Errors of the token source are only logged; an Error result goes to the view and a
        // Canceled one does nothing.
        source
                .subscribeBy(onError = {
                    Logger.e(it)
                }, onSuccess = { socialResult ->
                    @Suppress("NON_EXHAUSTIVE_WHEN")
                    when (socialResult) {
                        is SocialLoginResult.Success -> {
                            onSuccessTokenFetch(socialResult).handleLoginResult(socialResult.platform)
                        }
                        is SocialLoginResult.Error -> {
                            view?.onSocialLoginError(socialResult)
                        }
                        is SocialLoginResult.Canceled -> {

                        }
                    }
                }).addTo(compositeDisposable)
    }

    /**
     * Example: a login emitting true posts UserLoginStatsEvent with the statistics and the
     * platform name, then calls onLoginSuccess; false, or an error anywhere in the chain, gives
     * onLoginError for that platform.
     */
    private fun Single<Boolean>.handleLoginResult(socialPlatform: SocialPlatform) {
        this
            .doOnSubscribe {
                view?.showLoading()
            }
            .flatMap { status ->
                // Pair the login status with the user's statistics for tracking
                val userStats = interactor.getUserStatistics()
                // The interactor turns statistics errors into Optional.justNull(), so the zip
                // fails only if the login itself fails.
                userStats.zipWith(Single.just(status)) { userStatisticsOpt: Optional<DomainUserStatistics>, loginStatus: Boolean ->
                    loginStatus to userStatisticsOpt.value
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                view?.onLoginError(socialPlatform)
            }, onSuccess = { (status, userStatistics) ->
                when (status) {
                    true -> {
                        EventBus.getDefault().post(UserLoginStatsEvent(userStatistics, socialPlatform.toString()))
                        view?.onLoginSuccess()
                    }
                    else -> view?.onLoginError(socialPlatform)
                }
            })
            .addTo(compositeDisposable)
    }

    private fun onActionHasSelectedTip(orderAttributeId: String, selectedValue: OrderAttribute.Value) {
        this.orderAttributeId = orderAttributeId
        this.selectedValue = selectedValue
    }

    private fun shouldGoToLauncher(authState: AuthState): Boolean {
        // Safe cast: any state other than Login gives false.
        return (authState as? AuthState.Login)?.goToLauncherAfterSuccess == true
    }

    private fun prefetchOnExit(authState: AuthState): Boolean {
        return (authState as? AuthState.Auth)?.prefetchOnExit == true
    }

    private fun clearMediaCachesOnExit(authState: AuthState): Boolean {
        return (authState as? AuthState.Logout)?.clearMediaCacheOnExit == true
    }
}
