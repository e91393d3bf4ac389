/*
 * Hosts the sign-in, registration, password and phone-verification screens as fragments inside one
 * activity, and turns each fragment callback into a fragment swap, a presenter call or an activity
 * exit. At start-up onCreate hands the AuthState from the launch intent to the base class's
 * presenter, when it is an AuthFlowPresenter, which then drives the screen through the AuthView
 * methods such as initAuthFlow, initLoginFlow and the exitWith methods. Social sign-in and
 * sign-out go through one lazily built delegate per platform, and the Google and Huawei ones may
 * be null. Phone and OTP callbacks are forwarded to a PhoneVerificationPresenter, which also gets
 * the first chance to consume back presses.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import transition.TransitionType
import delegates.SocialDelegate
import app.ui.binding.AuthActivityBinding
import app.verification.PhoneVerificationPresenter
import di.routing.AuthFlowListener
import domain.user.AuthProvider
import logging.Logger
import io.reactivex.rxjava3.core.Completable
import language.Language
import reminders.OrderAttribute
import social.login.SocialLoginResult
import social.login.SocialPlatform
import tracing.CustomTraces
import theme.ThemeHelper
import gr.bribenor.com.clickdelivery.AnimationRes
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.MenuEntry
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment.AuthFullFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentPrompter
import gr.bribenor.com.clickdelivery.presentation.ui.account.language.LanguageChangeDrawer
import gr.bribenor.com.clickdelivery.presentation.ui.account.login.LoginFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.nightMode.NightModeSelectionBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.change.PasswordChangeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderSuccessFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetSuccessFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.register.RegisterFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.AddMobileFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfileFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.signIn.facebook.FacebookSignInDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.ShopInfoView
import gr.bribenor.com.clickdelivery.presentation.ui.webview.WebViewFragment
import gr.bribenor.com.clickdelivery.services.MapAndScanServices
import gr.bribenor.com.clickdelivery.tracker.LoginErrorEvent
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import gr.bribenor.com.clickdelivery.utils.extensions.applyFixForTranslucentOrientationOreoBug
import gr.bribenor.com.clickdelivery.utils.extensions.newTaskOrClearTask
import org.greenrobot.eventbus.EventBus

/**
 * Implements the callback interfaces of the fragments and sheets it hosts, so each of them reports
 * back to this activity rather than navigating on its own.
 */
@AndroidEntryPoint
class AuthActivity : HiltAuthActivity(),
    AuthView,
    AuthFlowListener,
    AddMobileFragment.Callbacks,
    OTPFragment.Callbacks,
    AuthFullFragment.Callbacks,
    LoginFragment.Callbacks,
    PasswordReminderFragment.PasswordReminderListener,
    PasswordReminderSuccessFragment.PasswordReminderSuccessListener,
    RegisterFragment.Callbacks,
    UserProfileFragment.UserProfileCallbacks,
    PasswordResetFragment.Callbacks,
    PasswordResetSuccessFragment.Callbacks,
    LanguageChangeDrawer.LanguageChangeListener,
    ShopInfoView,
    NightModeSelectionBottomSheet.NightModeSelectedListener {

    /**
     * Used both when the language sheet is dismissed and when the presenter asks for cookie
     * consent, so the cookie prompt can follow the language prompt.
     */
    @Inject
    lateinit var cookiesConsentDelegate: CookieConsentPrompter

    /**
     * Receives the language picked in the drawer and opens the drawer when
     * promptUserToChangeLanguage fires.
     */
    @Inject
    lateinit var languageDelegate: LanguageChangePresenter

    /**
     * Lazy, so it is built on the first phone, OTP or back-press callback, when the activity
     * already exists to be passed in.
     */
    private val mobileAndOtpVerificationCallbacksDelegate: PhoneVerificationPresenter by lazy {
        PhoneVerificationPresenter(
            this
        )
    }
    private val facebookSocialDelegate: SocialDelegate by lazy {
        FacebookSignInDelegate(
            this
        )
    }
    /**
     * Nullable: when the factory returns null, Google login does nothing and Google is left out of
     * the logout list; Huawei below follows the same rule.
     */
    private val googleSocialDelegate: SocialDelegate? by lazy { MapAndScanServices.getGoogleSocialDelegate(this) }
    private val huaweiSocialDelegate: SocialDelegate? by lazy { MapAndScanServices.getHuaweiSocialDelegate(this) }

    /*
     |--------------------------------------------------------------------------
     | Private functions
     |--------------------------------------------------------------------------
     */
    private var transitionType: TransitionType = TransitionType.RIGHT_TO_LEFT

    /**
     * The as? cast yields null when the presenter is missing or of another type, and then every
     * getPresenter()?.call in this class is skipped.
     */
    private fun getPresenter() = presenter as? AuthFlowPresenter

    /**
     * Message for a failed social login that was not a network error; onSocialLoginError uses it.
     */
    private fun getErrorMessage(socialPlatform: SocialPlatform): String {
        val msgId = when (socialPlatform) {
            SocialPlatform.Facebook -> StringResources.error_fb_login_failure
            is SocialPlatform.Google -> StringResources.error_google_login_failure
            SocialPlatform.Huawei -> StringResources.error_huawei_login_failure
        }
        return getString(msgId)
    }

    /**
     * Maps the platform to the provider sent along with LoginErrorEvent.
     */
    private fun getLoginType(socialPlatform: SocialPlatform): AuthProvider {
        return when (socialPlatform) {
            SocialPlatform.Facebook -> AuthProvider.FACEBOOK
            SocialPlatform.Google -> AuthProvider.GOOGLE
            SocialPlatform.Huawei -> AuthProvider.HUAWEI
        }
    }

    /**
     * Returns null for Google or Huawei when their lazy delegate is null; Facebook always yields a
     * delegate.
     */
    private fun getSocialDelegate(socialPlatform: SocialPlatform): SocialDelegate? {

        return when (socialPlatform) {
            SocialPlatform.Facebook -> facebookSocialDelegate
            SocialPlatform.Google -> googleSocialDelegate
            SocialPlatform.Huawei -> huaweiSocialDelegate
        }
    }

    /**
     * Google and Huawei entries are null when their delegates are missing, which is why
     * initLogoutFlow filters out nulls; the Facebook entry is always present.
     */
    private fun getSocialLogoutSourcesList(): List<Completable?> {
        return listOf(
            googleSocialDelegate?.logOutAsync(),
            huaweiSocialDelegate?.logOutAsync(),
            facebookSocialDelegate.logOutAsync()
        )
    }

    private fun overrideTransitionType() {
        // A missing "arg_has_transition" extra counts as true, so the slide transition is the
        // default and only an explicit false gives INSTANT.
        transitionType = if (intent.getBooleanExtra("arg_has_transition", true)) {
            TransitionType.RIGHT_TO_LEFT
        } else {
            TransitionType.INSTANT
        }
    }

    private fun resetTransitionType() {
        transitionType = TransitionType.RIGHT_TO_LEFT
    }

    /**
     * A failure while opening the sheet is logged and sent to Crashlytics instead of propagating
     * out of the error handlers that call this.
     */
    private fun showErrorBottomSheet(title: String, message: String) {
        try {
            openErrorBottomSheet(title, message)
        } catch (e: Exception) {
            Logger.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /*
     |--------------------------------------------------------------------------
     | Helper functions
     |--------------------------------------------------------------------------
     */
    override fun exitWithCancel() {
        // RESULT_CANCELED tells the launching screen that no sign-in happened.
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun exitWithSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    override fun exitWithSuccessAndUpdateTipValue(
        orderAttributeId: String?,
        selectedValue: OrderAttribute.Value?
    ) {
        // Carries the tip attribute id and the chosen value back to the caller alongside
        // RESULT_OK; either may be null.
        val intent = Intent().apply {
            putExtra("args_order_attribute_id", orderAttributeId)
            putExtra("args_order_attribute_selected_value", selectedValue)
        }

        setResult(RESULT_OK, intent)
        finish()
    }

    override fun getFragmentActivity(): AuthActivity {
        return this
    }

    override fun getTransitionType(): TransitionType {
        return transitionType
    }

    /**
     * Calls super directly, so unlike onBackPressed this skips the phone-verification delegate's
     * check.
     */
    override fun goBack() {
        super.onBackPressed()
    }

    /**
     * AddAction(false, true) with CLEAR_TOP opens address entry; this activity then finishes so
     * back does not return here.
     */
    override fun goToAddAddress() = run {
        val addAddressIntent =
            AddressActivity.getIntent(
                this,
                AddressAction.AddAction(false, true),
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        overridePendingTransition(AnimationRes.fade_in, AnimationRes.fade_out)
        startActivity(addAddressIntent)
        finish()
    }

    override fun goToLauncher() {
        // Starts the home-loaded trace tagged "login" before leaving for the shop list.
        FirebaseTraceManager.startTrace(CustomTraces.TraceName.ACTION_TO_HOME_LOADED, "login")

        val launcherIntent = Intent(this, ExploreShopsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(launcherIntent)
        finish()
        // Called after finish so the slide animation applies to this exit and the start of the
        // launcher.
        overridePendingTransition(AnimationRes.slide_in_right, AnimationRes.slide_out_left)
    }

    override fun inflate(layoutInflater: LayoutInflater): AuthActivityBinding {
        return AuthActivityBinding.inflate(layoutInflater)
    }

    /**
     * Opens the phone screen in TryAgainState with origin "checkout"; the TAG lets it be looked up
     * later.
     */
    override fun initAddMobileNumberFlow() = run {
        openFragment(
            fragment = AddMobileFragment.newInstance(
                state = AddMobileFragment.State.TryAgainState,
                eventOrigin = "checkout"
            ),
            tag = AddMobileFragment.TAG
        )
    }

    /**
     * Kept off the back stack, so a back press from the first screen leaves the activity instead
     * of showing an empty container.
     */
    override fun initAuthFlow(noTransition: Boolean) = run {
        openFragment(
            AuthFullFragment.newInstance(noTransition),
            addToBackStack = false
        )
    }

    override fun initLoginFlow() = run {
        openFragment(
            LoginFragment.newInstance(),
            addToBackStack = false
        )
    }

    /**
     * The list holds only the social providers that exist; the presenter logs out of them with
     * origin "USER_ACCOUNT" and later calls onLogoutCompleted.
     */
    override fun initLogoutFlow() {
        getPresenter()?.requestLogout(getSocialLogoutSourcesList().filterNotNull(), "USER_ACCOUNT")
    }

    override fun initOtpVerifyFlow() = run {
        openFragment(
            fragment = OTPFragment.newInstance("checkout"),
            addToBackStack = false,
            tag = OTPFragment.TAG
        )
    }

    /**
     * Paints the container with the theme's main background before the reset form appears; if the
     * binding is not an AuthActivityBinding this step is skipped.
     */
    override fun initPasswordResetFlow(resetKey: String) {
        (binding as? AuthActivityBinding)?.contentFrame?.setBackgroundColor(
            ThemeHelper.getThemeColor(
                this,
                ColorResources.colorMainBackground
            )
        )
        openFragment(
            fragment = PasswordResetFragment.newInstance(resetKey),
            addToBackStack = false
        )
    }

    /*
     |--------------------------------------------------------------------------
     | Event handlers
     |--------------------------------------------------------------------------
     */
    override fun onAddMobileBackPressed() {
        // Mobile and OTP events only forward to the verification presenter, which decides the next
        // screen.
        mobileAndOtpVerificationCallbacksDelegate.onAddMobileBackPressed()
    }

    override fun onAddMobileVerifyPhone(eventOrigin: String) {
        mobileAndOtpVerificationCallbacksDelegate.onAddMobileVerifyPhone(eventOrigin)
    }

    override fun onAuthFullBackPressed() {
        // Goes through onBackPressed, not goBack, so the verification delegate still gets its
        // check.
        onBackPressed()
    }

    override fun onAuthFullEmailLogin() = run {
        // Added with openFragment's default back-stack handling, so the login form appears above
        // the full auth screen.
        openFragment(LoginFragment.newInstance())
    }

    override fun onAuthFullRegister() = run {
        openFragment(RegisterFragment.newInstance())
    }

    override fun onAuthFullShowPrivacyPolicy() = run {
        // Put on the back stack so back returns to the auth screen; the MenuEntry supplies title,
        // page address and icon.
        openFragment(
            WebViewFragment.newInstance(
                MenuEntry(
                    StringResources.about_privacy,
                    "https://delivery.example/mobilestaticpages/android/privacy",
                    Drawables.ic_drawer_personal_data
                )
            ),
            addToBackStack = true
        )
    }

    override fun onAuthFullShowTermsOfService() = run {
        // Same pattern as the privacy page, with the terms title and icon.
        openFragment(
            WebViewFragment.newInstance(
                MenuEntry(
                    StringResources.about_terms,
                    "https://delivery.example/mobilestaticpages/android/tos",
                    Drawables.ic_edit_16dp
                )
            ),
            addToBackStack = true
        )
    }

    override fun onAuthFullSocialLogin(socialPlatform: SocialPlatform) {
        // If the platform has no delegate or the presenter is missing, the tap does nothing;
        // otherwise the presenter consumes the async login result.
        getSocialDelegate(socialPlatform)?.let {
            getPresenter()?.socialLogin(it.logInAsync())
        }
    }

    override fun onBackPressed() {
        // The delegate returns true when it has handled the press itself, so the default back
        // behaviour must not also run.
        if (mobileAndOtpVerificationCallbacksDelegate.handledBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // WARN - this must be the first call in current method
        overrideTransitionType()

        applyFixForTranslucentOrientationOreoBug()

        // The transition from the extra holds only while super.onCreate runs; it is reset right
        // after.
        super.onCreate(savedInstanceState)

        obscureActivity()
        // Later fragment swaps slide from right to left whatever the intent said.
        resetTransitionType()

        // Passes the launch AuthState, or null when the extra is absent, so the presenter can pick
        // the first screen.
        getPresenter()?.init(intent.getParcelableExtra(AUTH_ACTION_EXTRA))
    }

    override fun onGoToUserAccountClicked() = run {
        val i = Intent(this, UserAccountActivity::class.java)

        // The result of the account screen is delivered to languageResultCallback.
        activityResultDelegate.startActivityForResult(i, languageResultCallback)
    }

    /**
     * Chains prompts: closing the language sheet is what triggers the cookie consent prompt with
     * origin "home".
     */
    override fun onLanguageBottomSheetDismissed() =
        cookiesConsentDelegate.promptUserToCookieConsent(eventOrigin = "home")

    override fun onLanguageSelected(language: Language?) =
        languageDelegate.onLanguageSelected(language)

    /**
     * Order matters: loading is hidden, the failed provider is logged out through the presenter,
     * the error event is posted, then the sheet is shown.
     */
    override fun onLoginError(socialPlatform: SocialPlatform) = run {
        dismissLoading()

        val errorResId = when (socialPlatform) {
            SocialPlatform.Facebook -> StringResources.error_fb_login_failure
            SocialPlatform.Google -> StringResources.error_google_login_failure
            SocialPlatform.Huawei -> StringResources.error_huawei_login_failure
        }
        getSocialDelegate(socialPlatform)?.let {
            getPresenter()?.socialLogout(it.logOutAsync())
        }

        // publish the login error event
        EventBus.getDefault().post(LoginErrorEvent(getString(errorResId), getLoginType(socialPlatform)))

        val title = getString(StringResources.failure)
        val message = getString(errorResId)
        showErrorBottomSheet(title, message)
    }

    override fun onLoginFragmentBackPressed() {
        onBackPressed()
    }

    override fun onLoginFragmentForgotPasswordClicked(email: String) = run {
        // Tag "tag_password_reminder_fragment" is the name onPasswordReminderSuccessOkClicked pops
        // back to.
        openFragment(
            fragment = PasswordReminderFragment.newInstance(email),
            addToBackStack = true,
            tag = "tag_password_reminder_fragment"
        )
    }

    /**
     * Email login and the generic login callback converge on the same presenter call.
     */
    override fun onLoginFragmentUserLoggedIn() {
        getPresenter()?.onLoginSuccess()
    }

    override fun onLoginSuccess() {
        getPresenter()?.onLoginSuccess()
    }

    override fun onLogoutCompleted() = run {
        // Restarts this activity in a fresh task with AuthState.Auth(false, true), so nothing of
        // the signed-in stack stays behind.
        val authIntent = Intent(this, AuthActivity::class.java)
            .putExtra(
                AUTH_ACTION_EXTRA,
                AuthState.Auth(false, true)
            )

        authIntent.newTaskOrClearTask()

        startActivity(authIntent)
        finish()
    }

    override fun onNightModeSelected() {
        // Recreating reapplies the theme after a night-mode choice.
        recreate()
    }

    override fun onOTPBackPressed() {
        mobileAndOtpVerificationCallbacksDelegate.onOTPBackPressed()
    }

    override fun onOTPRetry(eventOrigin: String) {
        mobileAndOtpVerificationCallbacksDelegate.onOTPRetry(eventOrigin)
    }

    override fun onOTPUserVerified(eventOrigin: String) {
        mobileAndOtpVerificationCallbacksDelegate.onOTPUserVerified(eventOrigin)
    }

    override fun onPasswordReminderBackPressed() {
        onBackPressed()
    }

    override fun onPasswordReminderSuccess() = run {
        openFragment(
            fragment = PasswordReminderSuccessFragment.newInstance(),
            addToBackStack = true
        )
    }

    override fun onPasswordReminderSuccessOkClicked() {
        // Pops down through the entry with that name; POP_BACK_STACK_INCLUSIVE removes that entry
        // too, so both reminder screens go and the login form shows again. If no entry has that
        // name nothing is popped.
        supportFragmentManager.popBackStack("tag_password_reminder_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onPasswordResetSuccess() = run {
        // The presenter is told first, then the success screen replaces the form.
        getPresenter()?.onPasswordResetSuccess()

        openFragment(
            fragment = PasswordResetSuccessFragment.newInstance()
        )
    }

    override fun onPasswordResetSuccessOkClicked() {
        // Relaunches this activity in Login(true) state; CLEAR_TOP plus finish leaves one auth
        // screen instead of stacking them.
        val authIntent = AuthActivity.getIntent(
            this,
            AuthState.Login(true)
        )

        authIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        startActivity(authIntent)
        finish()
    }

    fun onRefreshProvisioning() {
        // Refreshes only the first AuthFullFragment found; when none is attached this is a no-op.
        supportFragmentManager.fragments.filterIsInstance(AuthFullFragment::class.java).firstOrNull()?.refreshForDarkModeChange()
    }

    override fun onRegisterFragmentBackPressed() {
        onBackPressed()
    }

    override fun onRegisterFragmentUserRegistered() {
        // Registration ends through exitWithResult rather than onLoginSuccess.
        getPresenter()?.exitWithResult()
    }

    override fun onSocialLoginError(actionResult: SocialLoginResult.Error) {
        // A network error gives the connection title and description; any other error gives the
        // generic failure title and the platform's message, e.g. Huawei shows
        // error_huawei_login_failure.
        val title = getString(
            when {
                actionResult.isNetworkError -> StringResources.connection_error
                else -> StringResources.failure
            }
        )
        val message = if (actionResult.isNetworkError) getString(StringResources.connection_error_desc) else getErrorMessage(
            actionResult.platform
        )

        showErrorBottomSheet(title, message)
    }

    override fun onUserProfileBackPressed() {
        onBackPressed()
    }

    override fun onUserProfileChangePassword() = run {
        openFragment(
            fragment = PasswordChangeFragment.newInstance()
        )
    }

    override fun onUserProfileSavePhone(eventOrigin: String?) = run {
        // Opens the phone screen in VerifyState with origin "account", the profile counterpart of
        // initAddMobileNumberFlow.
        openFragment(
            fragment = AddMobileFragment.newInstance(
                state = AddMobileFragment.State.VerifyState,
                eventOrigin = "account"
            ),
            tag = AddMobileFragment.TAG
        )
    }

    override fun openThemeChangeDrawer() {
        // The sheet's simple class name serves as its fragment tag.
        NightModeSelectionBottomSheet.newInstance().show(
            supportFragmentManager,
            NightModeSelectionBottomSheet::class.java.simpleName
        )
    }

    override fun promptUserToChangeLanguage() {
        // Opens the language drawer LANGUAGE_DRAWER_DELAY milliseconds later on the main thread
        // rather than at once.
        Handler(Looper.getMainLooper()).postDelayed({
            languageDelegate.onLanguageClicked()
        }, LANGUAGE_DRAWER_DELAY)
    }

    override fun promptUserToCookieConsentIfNeeded() {
        cookiesConsentDelegate.promptUserToCookieConsent("home")
    }

    /*
     |--------------------------------------------------------------------------
     | Companion object
     |--------------------------------------------------------------------------
     */
    companion object {
        /**
         * Key under which getIntent stores the AuthState and onCreate reads it back.
         */
        private const val AUTH_ACTION_EXTRA = "auth_action_extra"
        /**
         * Delay in milliseconds before the language drawer opens.
         */
        private const val LANGUAGE_DRAWER_DELAY: Long = 300

        /**
         * Entry point for callers: the AuthState given here becomes the argument of presenter.init
         * in onCreate, and it must be Parcelable since onCreate reads it with getParcelableExtra.
         */
        fun getIntent(context: Context, authAction: AuthState): Intent {
            return Intent(
                context,
                AuthActivity::class.java
            ).apply {
                putExtra(AUTH_ACTION_EXTRA, authAction)
            }
        }
    }
}
